/*
 * A single Room migration class covers two one-column steps, chosen by step: 0 builds the 72 to 73
 * migration, and any other value builds the 81 to 82 one.
 */
package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The two steps that add one column: 72 to 73 (users can be deactivated) and 81 to 82
 * (attachment versions carry the file core that document versions got in 81).
 */
class ColumnMigration(private val step: Int) : Migration(if (step == 0) 72 else 81, if (step == 0) 73 else 82) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // This branch must agree with the constructor's version choice; for example,
        // ColumnMigration(1) is registered as 81 to 82 and adds fileCore.
        when (step) {
            0 -> db.execSQL("ALTER TABLE `User` ADD COLUMN `isDeactivated` INTEGER NOT NULL DEFAULT 0")
            else -> db.execSQL("ALTER TABLE `AttachmentVersion` ADD COLUMN `fileCore` TEXT NOT NULL DEFAULT ''")
        }
    }
}
