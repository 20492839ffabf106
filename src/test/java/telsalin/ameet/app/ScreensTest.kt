/*
 * Covers the other screens end to end: sign-in, meeting history, profile editing and About.
 * Sign-in is run by hand. The request AuthenticationActivity makes is handed to FirebaseUI's
 * KickoffActivity, and its result code is fed back, so the test controls whether an account
 * exists. The history test writes straight to AppDao and watches the list follow.
 */
package telsalin.ameet.app

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.firebase.ui.auth.KickoffActivity
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import telsalin.ameet.app.activity.AboutActivity
import telsalin.ameet.app.activity.AuthenticationActivity
import telsalin.ameet.app.activity.MainActivity
import telsalin.ameet.app.activity.PrevConferenceActivity
import telsalin.ameet.app.activity.ProfileEditActivity
import telsalin.ameet.app.db.AppDao
import telsalin.ameet.app.model.Conference

class ScreensTest : AppTest() {

    /** Opens the sign-in screen, lets FirebaseUI's screen run, and hands its result back. */
    private fun signInThroughTheScreen(): Activity {
        val auth = launch<AuthenticationActivity>()
        // The startActivityForResult call in onCreate is recorded, not run, so the test holds the
        // intent and starts it itself.
        val request = shadowOf(auth).nextStartedActivityForResult
        started() // the same request, taken off the list of started screens too
        val kickoff = Robolectric.buildActivity(KickoffActivity::class.java, request.intent).setup().get()
        // Passing back KickoffActivity's own result code means onActivityResult sees success only
        // when an account signed in.
        shadowOf(auth).receiveResult(request.intent, shadowOf(kickoff).resultCode, null)
        return auth
    }

    @Test
    fun signInGoesToMainOnlyWhenSignedIn() {
        // With no account on the device the reply is not OK, so the screen still finishes but
        // starts nothing.
        assertTrue(signInThroughTheScreen().isFinishing)
        assertNull(started()) // no account: sign-in cancelled

        addAccount("Ada Lovelace", "ada@example.com")
        assertTrue(signInThroughTheScreen().isFinishing)
        assertEquals("ada@example.com", FirebaseAuth.getInstance().currentUser!!.email)
        assertEquals(MainActivity::class.java.name, started()!!.component!!.className)
    }

    @Test
    fun historyListsNewestFirstAndRejoins() {
        val history = launch<PrevConferenceActivity>()
        // Lets the first, empty history arrive so the placeholder is shown.
        waitFor { true }
        assertEquals(View.VISIBLE, history.findViewById<View>(R.id.BlankGroup).visibility)

        val dao = GlobalContext.get().get<AppDao>()
        runBlocking {
            // The times 1000 and 2000 set the row order, so newmeeting, the later one, comes
            // first.
            dao.insertMeeting(Conference("oldmeeting", 1_000))
            dao.insertMeeting(Conference("newmeeting", 2_000))
        }
        val list = history.findViewById<RecyclerView>(R.id.recyclerView)
        // The list updates through LiveData after the inserts, so the test waits for both rows.
        waitFor { list.childCount == 2 }
        assertEquals(View.GONE, history.findViewById<View>(R.id.BlankGroup).visibility)
        val rows = (0..1).map { list.getChildAt(it) }
        assertEquals(listOf("ID = newmeeting", "ID = oldmeeting"),
            rows.map { it.findViewById<TextView>(R.id.conferenceCodeTxt).text.toString() })
        assertTrue(rows[1].findViewById<TextView>(R.id.conferenceTimeTxt).text.startsWith("Last joined"))

        // rows[1] is oldmeeting. Rejoining it stores it with the current time, far past 2000, so
        // it moves to the top.
        rows[1].findViewById<View>(R.id.rejoinBtn).performClick()
        assertEquals("https://meet.jit.si/oldmeeting", started()!!.dataString)
        waitFor { history().first().code == "oldmeeting" }
    }

    @Test
    fun editProfileUpdatesTheName() {
        var edit = launch<ProfileEditActivity>()
        edit.findViewById<EditText>(R.id.useredittext).setText("Grace")
        edit.findViewById<View>(R.id.updateBtn).performClick()
        // When signed out, the update button only shows a toast.
        assertEquals("You have no User, please sign in first", toast())

        signIn("Ada Lovelace", "ada@example.com")
        edit = launch()
        val name = edit.findViewById<EditText>(R.id.useredittext)
        // The name field starts with the signed-in user's display name.
        assertEquals("Ada Lovelace", name.text.toString())
        assertEquals("ada@example.com", edit.findViewById<TextView>(R.id.edEmail).text)
        // A name of only spaces counts as empty and sets the field error.
        name.setText("  ")
        edit.findViewById<View>(R.id.updateBtn).performClick()
        assertEquals("Name Required", name.error)

        name.setText("Grace Hopper")
        // With Firebase offline the update fails: a toast appears and the screen stays open for
        // another try.
        FirebaseAuth.offline = true
        edit.findViewById<View>(R.id.updateBtn).performClick()
        waitFor { toast() == "something went wrong" }
        assertFalse(edit.isFinishing)
        FirebaseAuth.offline = false
        edit.findViewById<View>(R.id.updateBtn).performClick()
        // A successful update finishes the screen and starts MainActivity.
        waitFor { edit.isFinishing }
        assertEquals("Grace Hopper", FirebaseAuth.getInstance().currentUser!!.displayName)
        assertEquals(MainActivity::class.java.name, started()!!.component!!.className)
        assertEquals("Profile updated", toast())
    }

    @Test
    fun aboutScreenOpens() {
        val about = launch<AboutActivity>()
        // The full about_text string must appear somewhere under the window's decor view.
        assertTrue(texts(about.window.decorView).contains(app.getString(R.string.about_text)))
    }
}
