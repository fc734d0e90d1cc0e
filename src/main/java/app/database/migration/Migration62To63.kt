/*
 * Room migration 62 to 63 that adds promptRelatedConnectionGuids to Template; existing rows get an
 * empty string.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration62To63 : Migration(62, 63) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE Template ADD COLUMN promptRelatedConnectionGuids TEXT NOT NULL DEFAULT ''")
    }
}
