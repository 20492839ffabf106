/*
 * Drives MainActivity as a user would and checks what it starts, toasts and stores. Each test
 * opens its own MainActivity and acts on views by id. It then checks the next started intent, the
 * latest toast or text in the window, and the meeting history that assertMeetingStarted waits for.
 * A meeting code must hold ten characters once spaces are removed, and several tests probe that
 * rule from both sides.
 */
package telsalin.ameet.app

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import telsalin.ameet.app.activity.AboutActivity
import telsalin.ameet.app.activity.AuthenticationActivity
import telsalin.ameet.app.activity.MainActivity
import telsalin.ameet.app.activity.ProfileEditActivity

class MainTest : AppTest() {
    /**
     * The message both code boxes show when a code is too short.
     */
    private val lengthError = "The code needs at least 10 characters"

    private fun MainActivity.click(id: Int) = findViewById<View>(id).performClick()
    /**
     * The end icon has no id of the app's own, so Material's text_input_end_icon is looked up
     * inside the given layout.
     */
    private fun MainActivity.endIcon(box: Int) = findViewById<TextInputLayout>(box)
        .findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()

    /** Checks that [code]'s meeting was opened, then waits for it in the history. */
    private fun assertMeetingStarted(code: String, message: String) {
        // The room opens as the server url with the code appended.
        assertEquals(Uri.parse("https://meet.jit.si/$code"), started()!!.data)
        assertEquals(message, toast())
        // The insert runs in the background, so the history is polled until it holds the code.
        waitFor { history().any { it.code == code } }
    }

    @Test
    fun signInOutButtonFollowsTheUser() {
        var main = launch<MainActivity>()
        assertEquals("Sign in", main.findViewById<Button>(R.id.signInOutBtn).text)
        main.click(R.id.signInOutBtn)
        assertEquals(AuthenticationActivity::class.java.name, started()!!.component!!.className)
        // When signed out, the button starts sign-in and closes the main screen.
        assertTrue(main.isFinishing)

        signIn()
        main = launch()
        assertEquals("Sign out", main.findViewById<Button>(R.id.signInOutBtn).text)
        main.click(R.id.signInOutBtn)
        // Sign-out completes asynchronously, so the test waits for the screen to finish.
        waitFor { main.isFinishing }
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(AuthenticationActivity::class.java.name, started()!!.component!!.className)
    }

    @Test
    fun profileHeaderShowsTheUser() {
        signIn("Ada Lovelace", "ada@example.com")
        val main = launch<MainActivity>()
        assertEquals("Ada Lovelace", main.findViewById<TextView>(R.id.UserName).text)
        assertEquals("ada@example.com", main.findViewById<TextView>(R.id.Email).text)
    }

    @Test
    fun joinTakesTenCharactersWithoutSpaces() {
        val main = launch<MainActivity>()
        // This is nine characters once the spaces go, one short, so nothing starts and the length
        // error appears.
        main.findViewById<EditText>(R.id.joinBoxCode).setText("abc de fghi")
        main.click(R.id.joinBtn)
        assertNull(started())
        // The error is looked for in the window, not on a field, so every text under the decor
        // view is searched.
        waitFor { texts(main.window.decorView).contains(lengthError) }

        // Spaces at the ends and inside are dropped, so " abc de fghij " becomes abcdefghij,
        // exactly ten characters.
        main.findViewById<EditText>(R.id.joinBoxCode).setText(" abc de fghij ")
        main.click(R.id.joinBtn)
        assertMeetingStarted("abcdefghij", "Joining meeting")
    }

    @Test
    fun createFillsAFreshCodeAndStartsIt() {
        val main = launch<MainActivity>()
        main.click(R.id.tgleGroupCreateBtn)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.createGroup).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.joinGroup).visibility)
        val code = main.findViewById<EditText>(R.id.createBoxCode).text.toString()
        // The fresh code is ten lowercase letters or digits, and the code itself is the failure
        // message.
        assertTrue(code, code.matches(Regex("[a-z0-9]{10}")))
        main.click(R.id.createBtn)
        assertMeetingStarted(code, "Creating meeting")
    }

    @Test
    fun shareTurnsTheCodeIntoALinkThatJoinsIt() {
        val main = launch<MainActivity>()
        main.findViewById<EditText>(R.id.createBoxCode).setText("short")
        main.endIcon(R.id.txtBoxCreate)
        // On the create box the end icon shares, but with "short", five characters, it sets the
        // error instead.
        assertEquals(lengthError, main.findViewById<TextInputLayout>(R.id.txtBoxCreate).error)

        main.findViewById<EditText>(R.id.createBoxCode).setText("abcdefghij")
        // Editing the text clears the error before the icon is tapped again.
        assertNull(main.findViewById<TextInputLayout>(R.id.txtBoxCreate).error)
        main.endIcon(R.id.txtBoxCreate)
        // One waitFor round runs the looper, so the pending work behind the tap finishes before
        // the chooser is read.
        waitFor { true }
        val chooser = started()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The shared text carries a link, and the test takes it out of the text.
        val link = Regex("https://ameet\\.page\\.link/\\S+").find(text)!!.value

        // The one who receives it opens the app from the link.
        launch<MainActivity>(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        // The looper runs once, so the link is turned into the meeting code before the checks.
        waitFor { true }
        assertMeetingStarted("abcdefghij", "Joining meeting")
    }

    @Test
    fun pasteFillsTheJoinBoxFromTheClipboard() {
        val main = launch<MainActivity>()
        // Tapping with nothing on the clipboard only shows a toast.
        main.endIcon(R.id.txtBoxJoin)
        assertEquals("Clipboard is empty", toast())
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("code", "pastedcode1"))
        main.endIcon(R.id.txtBoxJoin)
        assertEquals("pastedcode1", main.findViewById<EditText>(R.id.joinBoxCode).text.toString())
        assertEquals("Code pasted from clipboard", toast())
    }

    @Test
    fun optionsSheetOpensEachPlace() {
        val main = launch<MainActivity>()
        main.click(R.id.optionBtn)
        val sheet = ShadowDialog.getLatestDialog()
        // Each item is tapped in turn while the sheet stays open, and the intent it starts is
        // taken.
        fun open(id: Int): Intent { sheet.findViewById<View>(id).performClick(); return started()!! }
        assertEquals(AboutActivity::class.java.name, open(R.id.about).component!!.className)
        assertEquals("market://details?id=telsalin.ameet.app", open(R.id.appRating).dataString)
        assertEquals(Intent.ACTION_CHOOSER, open(R.id.shareApp).action)
        assertEquals(ProfileEditActivity::class.java.name, open(R.id.profileEdit).component!!.className)
        assertEquals("https://ameet.app/privacy", open(R.id.PrivacyPolicy).dataString)
        assertEquals("https://ameet.app/terms", open(R.id.TermsOfService).dataString)
        // Opening places does not close the sheet.
        assertTrue(sheet.isShowing)
        sheet.findViewById<View>(R.id.closeBtn).performClick()
        // The sheet slides away; the dialog goes once it has (a settling that a window unlaid out here skips).
        val bottomSheet = sheet.findViewById<View>(com.afollestad.materialdialogs.bottomsheets.R.id.md_root_bottom_sheet)
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.from(bottomSheet).state)
    }
}
