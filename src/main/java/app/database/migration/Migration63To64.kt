/*
 * Room migration 63 to 64 that adds a NOT NULL isLocked flag to DocumentVersion, set to 0 on
 * existing rows.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration63To64 : Migration(63, 64) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE DocumentVersion ADD COLUMN isLocked INTEGER NOT NULL DEFAULT 0")
    }
}
