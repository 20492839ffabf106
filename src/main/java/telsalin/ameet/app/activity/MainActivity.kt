/*
 * Runs the home screen of a meeting app: it shows the signed-in user's profile, joins a meeting
 * from a typed, pasted or deep-linked code, creates a meeting from a random code, shares that code
 * as a short dynamic link, and offers an options sheet and sign-in or sign-out. onCreate inflates
 * the binding, reads the current Firebase user once, then attaches every listener, so later
 * handlers rely on both. Codes from the two text boxes are trimmed and stripped of spaces, then
 * checked by isMeetingCodeValid before ConferenceUtils.startMeeting runs and the view model
 * records a Conference. A rewarded ad from RewardedWrapper is shown at start, either at once or
 * when it finishes loading.
 */
package telsalin.ameet.app.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import coil.api.load

import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.firebase.ui.auth.AuthUI
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.navigationInfoParameters
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.ktx.Firebase

import telsalin.ameet.app.R
import telsalin.ameet.app.databinding.ActivityMainBinding
import telsalin.ameet.app.model.Conference
import telsalin.ameet.app.utils.ConferenceUtils
import telsalin.ameet.app.utils.RewardedWrapper
import telsalin.ameet.app.viewmodel.MainViewModel
import telsalin.core.extensions.getTextFromClipboard
import telsalin.core.extensions.makeGone
import telsalin.core.extensions.makeVisible
import telsalin.core.extensions.openAppInGooglePlay
import telsalin.core.extensions.openUrl
import telsalin.core.extensions.startShareTextIntent
import telsalin.core.extensions.toast

import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivity : AppCompatActivity() {
    private var mRewardedAd: RewardedAd? = null

    /**
     * Assigned in onCreate before any listener is attached; any earlier access would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityMainBinding
    private val viewModel by viewModel<MainViewModel>()
    /**
     * Serves as both the length of generated codes and the minimum accepted length, and is the
     * argument of the length error message, so changing it affects all three.
     */
    val minConferenceIdLength = 10
    /**
     * A snapshot taken once in onCreate; sign-in changes made elsewhere are not seen by this
     * activity until it is recreated.
     */
    private var currentUser: FirebaseUser? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MobileAds.initialize(this) {}
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must be set before setProfileIcon and onSignInOutBtnClick run, because both read it.
        currentUser = FirebaseAuth.getInstance().currentUser

        setProfileIcon()
        generateDynamicLink()
        onToggleClick()
        onCreateConfrncCodeChange()
        onCopyClipboardCodeClik()
        onSharebtnClick()
        onJoinBtnClick()
        onCreateBtnClick()
        onSignInOutBtnClick()
        onOptionClik()
        joinPreviousConfBtn()

        // If an ad is already loaded it is shown immediately; otherwise a callback is registered
        // to show the ad as soon as loading completes.
        if (RewardedWrapper.getInstance(this).isLoaded()) RewardedWrapper.getInstance(this).showAd(this, null)
        else {
            // No callback is registered while the activity is finishing, so a late load cannot try
            // to show an ad over a closing screen.
            if (!isFinishing)
            RewardedWrapper.getInstance(this).setRewardedLoadCallback(object :RewardedAdLoadCallback(){
                override fun onRewardedAdLoaded() {
                    RewardedWrapper.getInstance(this@MainActivity).showAd(this@MainActivity, null)
                }

                // A failed load is ignored: no ad is shown and no retry is made here.
                override fun onRewardedAdFailedToLoad(loadAdError: LoadAdError) {

                }
            })
        }

    }

    // The wrapper outlives this screen, so its load callback must not keep it.
    override fun onDestroy() {
        RewardedWrapper.getInstance(this).setRewardedLoadCallback(null)
        super.onDestroy()
    }

    private fun joinPreviousConfBtn() {
        binding.conferenceHistoryBtn.setOnClickListener {
            PrevConferenceActivity.startActivity(this)
        }
    }

    private fun onOptionClik() {
        binding.optionBtn.setOnClickListener {
            // The sheet is built and shown first, and its option_page item views are then looked
            // up on the dialog d itself.
            val d = MaterialDialog(this, BottomSheet(LayoutMode.WRAP_CONTENT)).apply {
                customView(R.layout.option_page)
                show()
            }
            d.apply {
                findViewById<MaterialTextView>(R.id.about).setOnClickListener {
                    AboutActivity.startActivity(this@MainActivity)
                }
                findViewById<MaterialTextView>(R.id.appRating).setOnClickListener {
                    // Opens this app's own store page, using its package name.
                    openAppInGooglePlay(applicationContext.packageName, R.color.white)
                }
                findViewById<MaterialTextView>(R.id.shareApp).setOnClickListener {
                    startShareTextIntent(
                            getString(R.string.App_share_title),
                            getString(
                                    R.string.App_share_txt,
                                    applicationContext.packageName
                            )
                    )
                }
                findViewById<MaterialTextView>(R.id.profileEdit).setOnClickListener {
                    ProfileEditActivity.startActivity(this@MainActivity)
                }
                findViewById<MaterialTextView>(R.id.PrivacyPolicy).setOnClickListener {
                    openUrl(getString(R.string.privacy_policy_url), R.color.white)
                }
                findViewById<MaterialTextView>(R.id.TermsOfService).setOnClickListener {
                    openUrl(getString(R.string.terms_conditions_url), R.color.white)
                }
                findViewById<ImageView>(R.id.closeBtn).setOnClickListener {
                    // Only the close icon dismisses the sheet; the other items leave it open under
                    // the screen they launch.
                    d.dismiss()
                }
            }
        }

    }

    /**
     * The label is chosen once from the snapshot user, and the click handler branches on that same
     * snapshot.
     */
    private fun onSignInOutBtnClick() {
        if (currentUser != null)
            findViewById<MaterialButton>(R.id.signInOutBtn).text =
                    getString(R.string.btn_sign_out)
        else
            findViewById<MaterialButton>(R.id.signInOutBtn).text =
                    getString(R.string.btn_sign_in)

        findViewById<MaterialButton>(R.id.signInOutBtn).setOnClickListener {
            if (currentUser != null)
                // AuthUI's addOnCompleteListener fires whether sign-out succeeds or fails, so
                // navigation to AuthenticationActivity always waits for the task to end.
                AuthUI.getInstance().signOut(this).addOnCompleteListener {
                    AuthenticationActivity.startActivity(this)
                    finish()
                }
            else {
                AuthenticationActivity.startActivity(this)
                finish()
            }
        }
    }

    private fun setProfileIcon() {
        if (currentUser != null) {
            // The photo is loaded with Coil only when a URL exists, with ic_profile shown while it
            // loads; name and email are set even when they are null.
            if (currentUser!!.photoUrl != null) {
                binding.Profile.load(currentUser!!.photoUrl) {
                    placeholder(R.drawable.ic_profile)
                }
            }
            findViewById<MaterialTextView>(R.id.UserName).text = currentUser!!.displayName
            findViewById<MaterialTextView>(R.id.Email).text = currentUser!!.email
        }

    }

    private fun generateDynamicLink() {
        // Reads any dynamic link from the launch intent; the result may be null, and a link
        // without a meetingCode parameter does nothing. A found code goes straight to joinMeeting
        // without the length check.
        Firebase.dynamicLinks.getDynamicLink(intent)
                .addOnSuccessListener { pendingDynamicLinkData ->
                    pendingDynamicLinkData?.link?.getQueryParameter("meetingCode")
                            ?.also { joinMeeting(it) }
                }
                .addOnFailureListener { _ ->
                    toast(getString(R.string.dynamic_link_fetch_error))
                }
    }


    private fun onToggleClick() {
        // Only checked events act. Each switch to the create tab writes a fresh random code,
        // replacing any code the user had edited.
        binding.toggleGroup.addOnButtonCheckedListener { group, checkedId, isChecked ->
            if (isChecked)
                when (checkedId) {
                    R.id.tgleGroupJoinBtn -> {
                        binding.createGroup.makeGone()
                        binding.joinGroup.makeVisible()
                    }
                    R.id.tgleGroupCreateBtn -> {
                        binding.joinGroup.makeGone()
                        binding.createGroup.makeVisible()
                        binding.createBoxCode.setText(generateMeetingCode())
                    }
                }
        }
    }

    private fun onCreateConfrncCodeChange() {
        binding.txtBoxCreate.findViewById<TextInputEditText>(R.id.createBoxCode)
                .addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                    ) {
                    }

                    override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                    ) {
                        // Only clears the error, which onSharebtnClick sets; for example "abc de
                        // fghij" normalises to "abcdefghij", length 10, so the error is removed.
                        if (s.toString().trim().replace(" ", "").length >= minConferenceIdLength)
                            binding.txtBoxCreate.error = null
                    }

                    override fun afterTextChanged(s: Editable?) {
                    }

                })


    }

    private fun generateMeetingCode(): String {
        // A pool of 36 characters with each of the 10 positions drawn independently gives 36^10
        // possible codes.
        val charPool : List<Char> = ('a'..'z') + ('0'..'9')
        return (1..minConferenceIdLength)
                .map { charPool.random() }
                .joinToString("")
    }


    private fun onCopyClipboardCodeClik() {
        binding.txtBoxJoin.setEndIconOnClickListener {
            // A null clipboard result shows the empty-clipboard toast instead. Pasted text is
            // stored as is and is only normalised when getJoinMeetingCode reads it.
            getTextFromClipboard()?.also {
                binding.joinBoxCode.setText(it)
                toast(getString(R.string.conference_code_copy_toast))
            } ?: toast(getString(R.string.empty_clipboard_toast))
        }
    }

    private fun onSharebtnClick() {
        binding.txtBoxCreate.setEndIconOnClickListener {
            // A valid code clears the field error and builds a short link whose deep link embeds
            // the code. An invalid code sets the field error, and isMeetingCodeValid also shows a
            // snackbar.
            if (isMeetingCodeValid(getCreateMeetingCode())) {
                binding.txtBoxCreate.error = null
                toast(getString(R.string.generating_dynamic_link_toast))
                Firebase.dynamicLinks.shortLinkAsync {
                    link =
                            Uri.parse(
                                    getString(
                                            R.string.app_deep_link_url,
                                            getCreateMeetingCode()
                                    )
                            )
                    domainUriPrefix = getString(R.string.app_dynamic_link_url_prefix)

                    // Open links with this app on Android
                    androidParameters {

                    }
                    navigationInfoParameters {
                        // Skips the Dynamic Links preview page when the link is opened.
                        forcedRedirectEnabled = true
                    }
                }.addOnSuccessListener { result ->
                    val uri = result.shortLink.toString()
                    startShareTextIntent(
                            getString(R.string.share_conference_code_title),
                            getString(R.string.share_conference_code_desc, uri)
                    )
                }.addOnFailureListener { e ->
                    toast(getString(R.string.dynamic_link_generate_error))
                }
            } else binding.txtBoxCreate.error = getString(R.string.conference_code_length_error, minConferenceIdLength)
        }
    }

    private fun onJoinBtnClick() {
        binding.joinBtn.setOnClickListener {
            // An invalid code shows only the snackbar from isMeetingCodeValid; no field error is
            // set.
            if (isMeetingCodeValid(getJoinMeetingCode())) {
                joinMeeting(getJoinMeetingCode())
            }
        }
    }


    /**
     * Starts the meeting, then records it with the current epoch time in milliseconds;
     * createMeeting does the same, differing only in the status string passed.
     */
    private fun joinMeeting(meetingCode: String) {
        ConferenceUtils.startMeeting(this,meetingCode,R.string.joining_conference)
        viewModel.addMeetingToDb(Conference(meetingCode,System.currentTimeMillis()))
    }

    /**
     * Trims the ends, then removes every ASCII space, so " ab cd " becomes "abcd"; tabs or
     * newlines inside the text are kept.
     */
    private fun getJoinMeetingCode() =
            binding.joinBoxCode.text.toString().trim().replace(" ", "")


    private fun onCreateBtnClick() {
        binding.createBtn.setOnClickListener {
            if (isMeetingCodeValid(getCreateMeetingCode())) {
                createMeeting(getCreateMeetingCode())

            }
        }
    }

    /**
     * Matches joinMeeting except for the creating_conference message, so both paths record a
     * Conference entry.
     */
    private fun createMeeting(meetingCode: String) {
        ConferenceUtils.startMeeting(this,meetingCode,R.string.creating_conference)
        viewModel.addMeetingToDb(Conference(meetingCode,System.currentTimeMillis()))
        }


     fun getCreateMeetingCode() =
            binding.createBoxCode.text.toString().trim().replace(" ", "")


    /**
     * Checks length only, so any characters pass. Returning false also shows a snackbar, so every
     * call with a short code gives visible feedback.
     */
    internal fun isMeetingCodeValid(meetingCode: String): Boolean {
        if (meetingCode.length >= minConferenceIdLength)
            return true
        else Snackbar.make(
                binding.constrainLayout,
                getString(R.string.conference_code_length_error, minConferenceIdLength),
                Snackbar.LENGTH_SHORT
        ).show()
        return false
    }


    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java))
        }

    }
}
