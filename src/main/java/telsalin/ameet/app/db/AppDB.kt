/*
 * Room database whose only entity is Conference, reached through AppDao.
 */
package telsalin.ameet.app.db

import androidx.room.Database
import androidx.room.RoomDatabase

import telsalin.ameet.app.model.Conference

@Database(entities = [Conference::class] , version = 1)
abstract class AppDB : RoomDatabase() {

    abstract fun  meetingDao() : AppDao


}
