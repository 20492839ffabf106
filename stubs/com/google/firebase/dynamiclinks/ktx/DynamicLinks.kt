// Stand-in for Firebase Dynamic Links' Kotlin extensions: the builder DSL over the in-memory link shortener.
package com.google.firebase.dynamiclinks.ktx

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.ktx.Firebase
import kotlin.random.Random

private val instance = FirebaseDynamicLinks()

val Firebase.dynamicLinks: FirebaseDynamicLinks get() = instance

/** Makes domainUriPrefix/<random token> stand for the link; fails when either is missing. */
fun FirebaseDynamicLinks.shortLinkAsync(init: DynamicLink.Builder.() -> Unit): Task<ShortDynamicLink> {
    val builder = DynamicLink.Builder().apply(init)
    val link = builder.link
    val prefix = builder.domainUriPrefix
    if (link == null || prefix.isNullOrBlank())
        return Tasks.forException(IllegalArgumentException("A dynamic link needs a link and a domainUriPrefix"))
    // The suffix is made here from a random non-negative Long in base 36, at most 13 characters;
    // the real service assigns it on its server.
    val shortLink = Uri.parse("${prefix.trimEnd('/')}/${(Random.nextLong() ushr 1).toString(36)}")
    longLinks[shortLink] = link
    return Tasks.forResult(ShortDynamicLink(shortLink))
}

// These only steer how a link server redirects; with none, they change nothing.
fun DynamicLink.Builder.androidParameters(init: DynamicLink.AndroidParameters.Builder.() -> Unit) =
    DynamicLink.AndroidParameters.Builder().init()

fun DynamicLink.Builder.navigationInfoParameters(init: DynamicLink.NavigationInfoParameters.Builder.() -> Unit) =
    DynamicLink.NavigationInfoParameters.Builder().init()
