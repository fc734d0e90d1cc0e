/*
 * A Room migration that adds one boolean column to person connections.
 */
package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 70 to 71: a person connection records whether its email address may be edited.
 */
class Migration3 : Migration(70, 71) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Existing connections get 0, which means not editable.
        db.execSQL("ALTER TABLE `PersonConnection` ADD COLUMN `isEmailEditable` INTEGER NOT NULL DEFAULT 0")
    }
}
