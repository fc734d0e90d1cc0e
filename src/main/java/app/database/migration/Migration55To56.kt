/*
 * Room migration 55 to 56 that adds a nullable lastRead column to Participant; existing rows hold
 * null.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration55To56 : Migration(55, 56) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE Participant ADD COLUMN lastRead TEXT")
    }
}
