/*
 * Saves a Conference through AppDao, switching to the IO dispatcher so that a caller on the main
 * thread does not block during the insert.
 */
package telsalin.ameet.app.repository

import telsalin.ameet.app.db.AppDao
import telsalin.ameet.app.model.Conference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MainRepository(private val appDao: AppDao) {

    suspend fun addMeetingToDb(conference: Conference) = withContext(Dispatchers.IO) {
        appDao.insertMeeting(conference)
    }
}
