// Stand-in for FirebaseUI Auth: no sign-in screens. The sign-in intent opens KickoffActivity (declare it in
// the app manifest), which signs in the first account that a test or the host put on the device through
// android.accounts.AccountManager, as the Firebase Auth stand-in's current user:
//   email       = account.name
//   displayName = AccountManager user data "displayName", else account.name
//   photoUrl    = AccountManager user data "photoUrl" parsed as a Uri, else null
// then ends with RESULT_OK; with no account it ends with RESULT_CANCELED.
package com.firebase.ui.auth

import android.accounts.AccountManager
import android.app.Activity
import android.app.ActivityThread
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser

class AuthUI private constructor() {
    fun createSignInIntentBuilder() = SignInIntentBuilder()

    /**
     * The context is ignored, and the user is cleared at once with a finished task; FirebaseUI's
     * signOut also signs out of the identity providers before its task completes.
     */
    fun signOut(context: Context): Task<Void> {
        FirebaseAuth.getInstance().currentUser = null
        return Tasks.forResult<Void>(null)
    }

    class SignInIntentBuilder internal constructor() {
        // The real one takes the application context from FirebaseApp; here the process gives it.
        fun build() = Intent(ActivityThread.currentApplication(), KickoffActivity::class.java)
    }

    companion object {
        private val instance = AuthUI()
        @JvmStatic fun getInstance() = instance
    }
}

class KickoffActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val manager = AccountManager.get(this)
        val account = manager.accounts.firstOrNull()
        if (account == null) setResult(RESULT_CANCELED) else {
            FirebaseAuth.getInstance().currentUser = FirebaseUser(
                manager.getUserData(account, "displayName") ?: account.name, account.name,
                manager.getUserData(account, "photoUrl")?.let(Uri::parse))
            setResult(RESULT_OK)
        }
        finish()
    }
}
