/*
 * Starts FirebaseUI's sign-in flow when first created and acts on its reply. RC_SIGN_IN tags the
 * request so onActivityResult can pick out its own result, and startActivity lets callers open
 * this screen without building the intent.
 */
package telsalin.ameet.app.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.firebase.ui.auth.AuthUI

/**
 * Shows FirebaseUI's sign-in screen; a signed-in user goes on to MainActivity, otherwise the app
 * closes this screen.
 */
class AuthenticationActivity : AppCompatActivity() {

    companion object {
        /**
         * Any request code works as long as the request and the check in onActivityResult use the
         * same one.
         */
        private const val RC_SIGN_IN = 123

        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, AuthenticationActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the sign-in screen is already running, so it is not started again.
        if (savedInstanceState == null)
            startActivityForResult(AuthUI.getInstance().createSignInIntentBuilder().build(), RC_SIGN_IN)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_SIGN_IN) {
            // The screen finishes on every reply, including a cancelled one, so Back never returns
            // to an empty sign-in host.
            if (resultCode == Activity.RESULT_OK) MainActivity.startActivity(this)
            finish()
        }
    }
}
