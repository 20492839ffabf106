/*
 * Opens a meeting room by its code, with a toast first and then a browser tab.
 */
package telsalin.ameet.app.utils

import android.content.Context
import telsalin.ameet.app.R
import telsalin.core.extensions.openUrl
import telsalin.core.extensions.toast

object ConferenceUtils {

    /**
     * Toasts the message, then opens the meeting's room on the conference server in a Custom Tab.
     */
    fun startMeeting(context: Context, meetingCode: String, messageRes: Int) {
        context.toast(context.getString(messageRes))
        // The code is appended to the server url with no separator, so abcdefghij becomes the
        // url's last path part.
        context.openUrl(context.getString(R.string.conference_server_url) + meetingCode, R.color.white)
    }
}
