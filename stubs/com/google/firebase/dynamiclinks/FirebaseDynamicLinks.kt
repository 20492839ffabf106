// Stand-in for Firebase Dynamic Links, whose link server can't be had: short links are made (see
// ktx.shortLinkAsync) and resolved in memory by this process; nothing is sent anywhere.
package com.google.firebase.dynamiclinks

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseDynamicLinks internal constructor() {
    /** The long link behind each short link made so far. */
    internal val longLinks = HashMap<Uri, Uri>()

    /** The long link behind the intent's data when that is one of our short links, else null. */
    fun getDynamicLink(intent: Intent): Task<PendingDynamicLinkData?> =
        Tasks.forResult(intent.data?.let { longLinks[it] }?.let(::PendingDynamicLinkData))
}

class DynamicLink {
    class Builder {
        var link: Uri? = null
        var domainUriPrefix: String? = null
    }

    class AndroidParameters { class Builder }
    class NavigationInfoParameters { class Builder { var forcedRedirectEnabled = false } }
}

class ShortDynamicLink internal constructor(val shortLink: Uri)

/**
 * Only the link is kept; the SDK's data also gives the click time and minimum app version.
 */
class PendingDynamicLinkData internal constructor(val link: Uri?)
