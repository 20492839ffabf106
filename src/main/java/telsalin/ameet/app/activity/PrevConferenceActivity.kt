/*
 * Shows the stored meeting history in a RecyclerView and lets a row's rejoin button reopen that
 * meeting. The ViewModel's LiveData feeds itemAdapter, which FastAdapter wraps for the list, and
 * each emission replaces every row and shows or hides the blank placeholder. A rejoin opens the
 * meeting and writes it back through the same ViewModel, which makes the LiveData emit again.
 */
package telsalin.ameet.app.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.binding.listeners.addClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import telsalin.ameet.app.R
import telsalin.ameet.app.adapter.ConferenceHistoryItem
import telsalin.ameet.app.databinding.ActivityPrevConferenceBinding
import telsalin.ameet.app.databinding.PreviousConferenceItemBinding
import telsalin.ameet.app.model.Conference
import telsalin.ameet.app.utils.ConferenceUtils
import telsalin.ameet.app.viewmodel.PrevConferenceViewModel
import telsalin.core.extensions.makeGone
import telsalin.core.extensions.makeVisible

/**
 * Lists previously joined meetings, newest first, each with a button to rejoin it.
 */
class PrevConferenceActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPrevConferenceBinding
    private val viewModel by viewModel<PrevConferenceViewModel>()
    /**
     * Holds the rows for as long as the activity lives, and only the history observer fills it.
     */
    private val itemAdapter = ItemAdapter<ConferenceHistoryItem>()

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, PrevConferenceActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrevConferenceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        val fastAdapter = FastAdapter.with(itemAdapter)
        // Rejoining also saves the meeting again with the current time, moving it to the top.
        fastAdapter.addClickListener({ b: PreviousConferenceItemBinding -> b.rejoinBtn }) { _, _, _, item ->
            val code = item.conference.code
            ConferenceUtils.startMeeting(this, code, R.string.joining_conference)
            viewModel.addMeetingToDb(Conference(code, System.currentTimeMillis()))
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = fastAdapter

        // With the activity as owner, updates stop once it is destroyed, and after recreation the
        // latest list is delivered again.
        viewModel.getMeetingHistory().observe(this) { meetings ->
            if (meetings.isEmpty()) binding.BlankGroup.makeVisible() else binding.BlankGroup.makeGone()
            // set swaps in the whole list in the order given, so the rows keep the order the
            // repository returns.
            itemAdapter.set(meetings.map { ConferenceHistoryItem(it) })
        }
    }
}
