/*
 * Holds two boolean flags in Kotpref-backed shared preferences, which are false until set.
 */
package telsalin.ameet.app.sharedpref

import com.chibatching.kotpref.KotprefModel

object AppPref : KotprefModel() {
    @JvmStatic
    var isUserAuthenticated by booleanPref()
    @JvmStatic
    var isIntroShown by booleanPref()
}
