/*
 * Reads the saved conference history as LiveData straight from AppDao and inserts new conferences
 * on the IO dispatcher. The read is not a suspend call, so observers get the DAO's LiveData
 * directly.
 */
package telsalin.ameet.app.repository

import androidx.lifecycle.LiveData
import telsalin.ameet.app.db.AppDao
import telsalin.ameet.app.model.Conference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class prevConferenceRepository(private val appDao: AppDao) {

    fun getMeetingHistory(): LiveData<List<Conference>> = appDao.getAllMeetings()

    suspend fun addMeetingToDb(conference: Conference) = withContext(Dispatchers.IO) {
        appDao.insertMeeting(conference)
    }
}
