/*
 * Shows one stored Conference as a FastAdapter list row through view binding. createBinding
 * inflates the row, bindView fills in the code and a relative join time, and unbindView clears
 * both texts when the row is recycled.
 */
package telsalin.ameet.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.github.marlonlom.utilities.timeago.TimeAgo
import com.mikepenz.fastadapter.binding.AbstractBindingItem

import telsalin.ameet.app.R
import telsalin.ameet.app.databinding.PreviousConferenceItemBinding
import telsalin.ameet.app.model.Conference

class ConferenceHistoryItem(val conference: Conference) :  AbstractBindingItem<PreviousConferenceItemBinding>(){

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): PreviousConferenceItemBinding {

        // Passing false means the row is not attached to parent, because the RecyclerView attaches
        // it itself.
        return PreviousConferenceItemBinding.inflate(inflater, parent, false)
    }

    override fun bindView(
        binding: PreviousConferenceItemBinding,
        payloads: List<Any>
    ) {
        with(binding){
            conferenceCodeTxt.text = "ID = ${conference.code}"
            // TimeAgo turns the stored epoch milliseconds into a relative phrase, which fills the
            // prev_conference_last_joined_time format string.
            conferenceTimeTxt.text = root.context.getString(R.string.prev_conference_last_joined_time,
                TimeAgo.using(conference.timeInMillis))
        }
    }

    override fun unbindView(binding: PreviousConferenceItemBinding) {
        with(binding){
            conferenceCodeTxt.text = null
            conferenceTimeTxt.text = null
        }
    }

    /**
     * This is the view type the adapter uses to tell rows apart.
     */
    override val type: Int
        get() = R.id.fastadapter_prev_conference_item_id

}
