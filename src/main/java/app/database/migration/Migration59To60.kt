/*
 * Room migration 59 to 60 that replaces Attachment with AttachmentVersion, keyed by attachment and
 * version so one attachment can hold several versions. It also lets comments refer to attachment
 * versions and adds two text columns to ConnectionDocument. Attachment rows are dropped, not
 * copied.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import storage.SqlUtil

class Migration59To60 : Migration(59, 60) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // SqlUtil.execute gets the statements in order, and the index needs AttachmentVersion to
        // be created before it.
        SqlUtil.execute(
            db,
            "DROP TABLE Attachment",
            "CREATE TABLE IF NOT EXISTS `AttachmentVersion` (\n    `attachmentGuid` TEXT NOT NULL,\n    `versionGuid` TEXT NOT NULL,\n    `promptGuid` TEXT NOT NULL,\n    `documentGuid` TEXT NOT NULL,\n    `fileName` TEXT NOT NULL,\n    `fileNameCore` TEXT NOT NULL,\n    `fileExtension` TEXT NOT NULL,\n    `fileSize` INTEGER NOT NULL,\n    `mimeType` TEXT,\n    `isSignatureConfigured` INTEGER NOT NULL,\n    `isSigned` INTEGER NOT NULL,\n    `signingMode` TEXT,\n    `addedAtTime` TEXT NOT NULL,\n    `addedByUserGuid` TEXT NOT NULL,\n    PRIMARY KEY(`attachmentGuid`, `versionGuid`)\n)",
            "CREATE INDEX IF NOT EXISTS `index_AttachmentVersion_promptGuid` ON `AttachmentVersion` (`promptGuid`)",
            "ALTER TABLE Comment ADD COLUMN metadata_attachmentVersionGuids TEXT"
        )
        // A NOT NULL column added by ALTER TABLE needs a default; existing rows get an empty
        // string.
        db.execSQL(
            "ALTER TABLE ConnectionDocument ADD COLUMN filterTags TEXT NOT NULL DEFAULT ''"
        )
        db.execSQL(
            "ALTER TABLE ConnectionDocument ADD COLUMN sortingProperties TEXT NOT NULL DEFAULT ''"
        )
    }
}
