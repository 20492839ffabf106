/*
 * Small Context and View helpers for toasts, visibility, clipboard reads, text sharing and opening
 * web or store pages; openAppInGooglePlay falls back on openUrl.
 */
package telsalin.core.extensions

import android.content.ActivityNotFoundException
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat

fun Context.toast(text: String) = Toast.makeText(this, text, Toast.LENGTH_SHORT).show()

fun View.makeGone() {
    // GONE also removes the view from layout, unlike INVISIBLE.
    visibility = View.GONE
}

fun View.makeVisible() {
    visibility = View.VISIBLE
}

/**
 * Returns null when the clipboard is empty or its first item has no text.
 */
fun Context.getTextFromClipboard(): String? {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = clipboard.primaryClip ?: return null
    if (clip.itemCount == 0) return null
    // Only the first item is read, and an item that holds a URI or an intent but no text yields
    // null.
    return clip.getItemAt(0).text?.toString()
}

fun Context.startShareTextIntent(title: String, text: String) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, text)
    }
    // The chooser asks the user every time, with title as its heading, instead of going to a
    // default app.
    startActivity(Intent.createChooser(intent, title))
}

fun Context.openUrl(url: String, colorRes: Int) {
    CustomTabsIntent.Builder()
            .setToolbarColor(ContextCompat.getColor(this, colorRes))
            .build()
            .launchUrl(this, Uri.parse(url))
}

/**
 * Opens the Play Store app when one is installed, otherwise the store's web page.
 */
fun Context.openAppInGooglePlay(packageName: String, colorRes: Int) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    } catch (e: ActivityNotFoundException) {
        // Reached when no installed app handles market links.
        openUrl("https://play.google.com/store/apps/details?id=$packageName", colorRes)
    }
}
