/*
 * A Room migration that adds two JSON text columns to connection documents.
 */
package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 69 to 70: connection documents carry their filter tags and sorting properties as JSON.
 */
class Migration2 : Migration(69, 70) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // The defaults '[]' and '{}' give existing rows an empty array and an empty object, which
        // satisfies NOT NULL.
        db.execSQL("ALTER TABLE `ConnectionDocument` ADD COLUMN `filterTags` TEXT NOT NULL DEFAULT '[]'")
        db.execSQL("ALTER TABLE `ConnectionDocument` ADD COLUMN `sortingProperties` TEXT NOT NULL DEFAULT '{}'")
    }
}
