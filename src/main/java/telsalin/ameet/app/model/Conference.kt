/*
 * Room entity for the conferences table, keyed by code, with a timestamp in milliseconds.
 */
package telsalin.ameet.app.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "conferences")
data class Conference(
        @field:PrimaryKey
        val code: String,
        val timeInMillis: Long
)
