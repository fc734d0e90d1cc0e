/*
 * Room migration 57 to 58 that adds a nullable temporaryIconStatus column to Prompt; existing rows
 * hold null.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration57To58 : Migration(57, 58) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE Prompt ADD COLUMN temporaryIconStatus TEXT")
    }
}
