/*
 * A Room migration that adds one tag counter column, where a single class serves two schema steps
 * chosen by step.
 */
package storage

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The two steps that add a tag counter: 71 to 72 (all prompts) and 79 to 80 (active prompts).
 */
class VersionedMigration(private val step: Int) : Migration(if (step == 1) 71 else 79, if (step == 1) 72 else 80) {
    override fun migrate(db: SupportSQLiteDatabase) {
        when (step) {
            // Step 1 adds count, and any other step value adds activeCount on 79 to 80; DEFAULT 0
            // gives existing rows the value NOT NULL requires.
            1 -> db.execSQL("ALTER TABLE `Tag` ADD COLUMN `count` INTEGER NOT NULL DEFAULT 0")
            else -> db.execSQL("ALTER TABLE `Tag` ADD COLUMN `activeCount` INTEGER NOT NULL DEFAULT 0")
        }
    }
}
