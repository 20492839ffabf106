/*
 * Keeps one boolean in its own private preferences file, read afresh on every call.
 */
package telsalin.ameet.app.utils

import android.content.Context

/**
 * The subscription flag. Only a successful purchase sets it, and nothing clears it.
 */
object ProUtils {
    private const val PREFS_NAME = "pro_prefs"
    private const val KEY_IS_PRO = "is_pro"

    private fun prefs(context: Context) =
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * False until setPro has run on this install.
     */
    fun isPro(context: Context): Boolean = prefs(context).getBoolean(KEY_IS_PRO, false)

    fun setPro(context: Context) {
        // apply updates the in-memory value at once and writes it to disk in the background, so
        // isPro sees true straight away.
        prefs(context).edit().putBoolean(KEY_IS_PRO, true).apply()
    }
}
