/*
 * Room migration 54 to 55 that adds a Profile flag column; existing rows get 0 through the
 * default.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration54To55 : Migration(54, 55) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE Profile ADD COLUMN isAccountBrandingEnabled INTEGER NOT NULL DEFAULT 0")
    }
}
