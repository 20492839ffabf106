/*
 * Passes a meeting insert to the repository on viewModelScope, so the caller returns at once and
 * the work is cancelled if the ViewModel is cleared first.
 */
package telsalin.ameet.app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import telsalin.ameet.app.model.Conference
import telsalin.ameet.app.repository.MainRepository

class MainViewModel(private val repository: MainRepository) : ViewModel() {

    fun addMeetingToDb(conference: Conference) {
        viewModelScope.launch { repository.addMeetingToDb(conference) }
    }
}
