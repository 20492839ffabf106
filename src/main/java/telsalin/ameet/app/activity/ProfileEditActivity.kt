/*
 * Lets the signed-in Firebase user see their photo, name and email, and change their display name.
 * onCreate reads the current user once into currentUser. displayProfileIcon then fills the views
 * from that field, and updatebtnclick wires the update button, which reads the same field. On
 * click, a progress dialog shows while the trimmed name is checked and a UserProfileChangeRequest
 * is sent. Success opens MainActivity, finishes this screen and shows a toast.
 */
package telsalin.ameet.app.activity

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import coil.api.load
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.UserProfileChangeRequest
import telsalin.ameet.app.R
import telsalin.ameet.app.databinding.ActivityProfileEditBinding
import telsalin.core.extensions.toast

class ProfileEditActivity : AppCompatActivity() {
    private lateinit var binding: ActivityProfileEditBinding
    /**
     * Set once in onCreate before either helper runs; when no one is signed in it is null, so the
     * views stay empty and the safe calls below skip updateProfile.
     */
    private var currentUser: FirebaseUser? = null

    companion object {
        /**
         * No extras are passed because the user is read from FirebaseAuth, not from the intent.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, ProfileEditActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileEditBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val mAuth = FirebaseAuth.getInstance()
        currentUser = mAuth.currentUser
        displayProfileIcon()
        updatebtnclick()


    }

    private fun displayProfileIcon() {
        val user = currentUser
        if (user != null) {
            val profileImageUrl = user.photoUrl
            if (profileImageUrl != null) {
                // Coil loads the URL asynchronously and shows ic_profile until the image arrives;
                // with no photo URL the image view is not touched.
                binding.edtProfile.load(profileImageUrl) {
                    placeholder(R.drawable.ic_profile)
                }
            }
            val userNameEd: EditText = findViewById(R.id.useredittext)
            userNameEd.setText(currentUser?.displayName)
            val userEmailEd = findViewById<MaterialTextView>(R.id.edEmail)
            userEmailEd.text = user.email
        }
    }

    private fun updatebtnclick() {
        val btnUpdateName = findViewById<MaterialButton>(R.id.updateBtn)
        btnUpdateName.setOnClickListener {
            val progressDialogEdt = ProgressDialog(this)
            progressDialogEdt.setTitle("Updating Profile Name") // Showing Progress Dialog.
            progressDialogEdt.setMessage("Please Wait While Updating Profile Name")
            progressDialogEdt.show()

            val edNameEd = findViewById<EditText>(R.id.useredittext)
            // Trimming makes a blank entry count as empty, and " Ann " is saved as "Ann".
            val newname = edNameEd.text.toString().trim()
            if (newname.isEmpty()) {
                // The dialog is dismissed before returning so it doesn't cover the field error and
                // focus.
                progressDialogEdt.dismiss()
                edNameEd.error = "Name Required"
                edNameEd.requestFocus()
                return@setOnClickListener
            }

            if (currentUser == null) {
                progressDialogEdt.dismiss()
                toast("You have no User, please sign in first")
            }

            val profileUpdates = UserProfileChangeRequest.Builder()
                .setDisplayName(newname)
                .build()

            currentUser?.updateProfile(profileUpdates)
                ?.addOnCompleteListener {
                    if (it.isSuccessful) {
                        progressDialogEdt.dismiss()
                        MainActivity.startActivity(this)
                        // Finishing removes the edit form from the back stack once MainActivity
                        // has been started.
                        finish()

                        toast(getString(R.string.profile_update_toast))
                    } else {
                        toast("something went wrong")
                    }
                }
                ?.addOnFailureListener {
                    progressDialogEdt.dismiss()
                }




        }

    }
}
