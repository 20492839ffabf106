/*
 * Koin definitions that build the app's single Room database file, vigup-db, and share its AppDao
 * as a singleton for other modules to get().
 */
package telsalin.ameet.app.di

import android.app.Application

import androidx.room.Room

import telsalin.ameet.app.db.AppDB
import telsalin.ameet.app.db.AppDao

import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val appModule = module {

    // single keeps one database instance for the whole process.
    single { provideRoomDatabase(androidApplication()) }

    single { provideConferenceDao(get()) }
}

internal fun provideRoomDatabase(androidApplication: Application): AppDB {
    return Room.databaseBuilder(androidApplication, AppDB::class.java, "vigup-db").build()
}

internal fun provideConferenceDao(vconDB: AppDB): AppDao {
    return vconDB.meetingDao()
}
