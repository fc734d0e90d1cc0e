package app.database.migration

import migration.SchemaMigration
import sql.SqlDatabase
import storage.MigrationHelper

class Migration65To66 : SchemaMigration(65, 66) {
    override fun migrate(db: SqlDatabase) {
        // SQLite's ALTER TABLE cannot drop columns, so Tag is rebuilt by copying only these four
        // columns into a new table and renaming it. Any other columns are lost.
        MigrationHelper.executeAll(
            db,
            "CREATE TABLE Tag_Backup (\n    tagGuid TEXT NOT NULL,\n    label TEXT NOT NULL,\n    count INTEGER NOT NULL DEFAULT 0,\n    activeCount INTEGER NOT NULL DEFAULT 0,\n    PRIMARY KEY(`tagGuid`)\n)",
            "INSERT INTO Tag_Backup SELECT tagGuid, label, count, activeCount FROM Tag",
            "DROP TABLE Tag",
            "ALTER TABLE Tag_Backup RENAME to Tag"
        )
        // Every existing tag becomes 'Private'.
        db.execute("ALTER TABLE Tag ADD COLUMN type TEXT NOT NULL DEFAULT 'Private'")
    }
}
