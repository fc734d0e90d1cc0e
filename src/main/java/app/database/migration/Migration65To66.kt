/*
 * Room migration 65 to 66 that rebuilds Tag with only four columns and then adds a type column.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import storage.SqlUtil

class Migration65To66 : Migration(65, 66) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Copying the kept columns into Tag_Backup, dropping Tag and renaming the copy removes
        // every other column while keeping each tag row.
        SqlUtil.execute(
            db,
            "CREATE TABLE Tag_Backup (\n    tagGuid TEXT NOT NULL,\n    label TEXT NOT NULL,\n    count INTEGER NOT NULL DEFAULT 0,\n    activeCount INTEGER NOT NULL DEFAULT 0,\n    PRIMARY KEY(`tagGuid`)\n)",
            "INSERT INTO Tag_Backup SELECT tagGuid, label, count, activeCount FROM Tag",
            "DROP TABLE Tag",
            "ALTER TABLE Tag_Backup RENAME to Tag"
        )
        // Existing tags get the type 'Private'.
        db.execSQL("ALTER TABLE Tag ADD COLUMN type TEXT NOT NULL DEFAULT 'Private'")
    }
}
