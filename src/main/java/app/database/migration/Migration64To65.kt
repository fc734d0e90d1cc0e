/*
 * Room migration 64 to 65 that adds a nullable pause_canEdit column to Prompt, defaulting to 0.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration64To65 : Migration(64, 65) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE Prompt ADD COLUMN pause_canEdit INTEGER DEFAULT 0")
    }
}
