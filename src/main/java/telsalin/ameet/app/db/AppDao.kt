/*
 * Room access to the conferences table: a list sorted newest first, an insert that replaces any
 * row with the same key, and a bulk delete by code.
 */
package telsalin.ameet.app.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query

import telsalin.ameet.app.model.Conference

@Dao
interface AppDao {

    /**
     * LiveData sends a new list after each insert or delete.
     */
    @Query("SELECT * FROM conferences ORDER BY timeInMillis DESC")
    fun getAllMeetings() : LiveData<List<Conference>>

    @Insert(onConflict = REPLACE)
    suspend fun insertMeeting(conference: Conference) : Long

    /**
     * Codes that are not in the table are ignored.
     */
    @Query("DELETE FROM conferences WHERE code IN (:meetingCodeList)")
    suspend fun deleteMultipleMeetings(meetingCodeList: List<String>)
}
