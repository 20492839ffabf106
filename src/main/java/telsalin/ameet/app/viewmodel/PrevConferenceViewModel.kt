/*
 * Backs the history screen. Reads come straight from the repository as LiveData, and inserts run
 * on viewModelScope without the caller waiting.
 */
package telsalin.ameet.app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import telsalin.ameet.app.model.Conference
import telsalin.ameet.app.repository.prevConferenceRepository

class PrevConferenceViewModel(private val repository: prevConferenceRepository) : ViewModel() {

    /**
     * Each call returns whatever the repository returns, with no caching in between.
     */
    fun getMeetingHistory(): LiveData<List<Conference>> = repository.getMeetingHistory()

    fun addMeetingToDb(conference: Conference) {
        viewModelScope.launch { repository.addMeetingToDb(conference) }
    }
}
