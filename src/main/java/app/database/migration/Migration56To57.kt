/*
 * Room migration 56 to 57 that rebuilds attachment storage. It drops Attachment,
 * ConnectionDocumentAssociation and Document, then recreates Attachment with file metadata keyed
 * by attachmentGuid. It also adds ConnectionDocument, keyed by document and connection. Rows in
 * the dropped tables are not copied, so their data is lost.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import storage.SqlUtil

class Migration56To57 : Migration(56, 57) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // The drops run before the CREATE, so IF NOT EXISTS builds the new Attachment layout
        // instead of skipping it. DROP TABLE has no IF EXISTS, so all three tables must exist at
        // version 56.
        SqlUtil.execute(
            db,
            "DROP TABLE Attachment",
            "DROP TABLE ConnectionDocumentAssociation",
            "DROP TABLE Document",
            "CREATE TABLE IF NOT EXISTS `Attachment` (\n    `attachmentGuid` TEXT NOT NULL,\n    `promptGuid` TEXT NOT NULL,\n    `documentGuid` TEXT NOT NULL,\n    `fileName` TEXT NOT NULL,\n    `fileNameCore` TEXT NOT NULL,\n    `fileExtension` TEXT NOT NULL,\n    `fileSize` INTEGER NOT NULL,\n    `mimeType` TEXT,\n    `isSignatureConfigured` INTEGER NOT NULL,\n    `isSigned` INTEGER NOT NULL,\n    `addedAtTime` TEXT NOT NULL,\n    `addedByUserGuid` TEXT NOT NULL,\n    PRIMARY KEY(`attachmentGuid`)\n)"
        )
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Attachment_promptGuid` ON `Attachment` (`promptGuid`)")
        // This CREATE TABLE has no IF NOT EXISTS, so it throws if ConnectionDocument already
        // exists.
        db.execSQL("CREATE TABLE `ConnectionDocument` (\n    `documentGuid` TEXT NOT NULL,\n    `connectionGuid` TEXT NOT NULL,\n    `fileName` TEXT NOT NULL,\n    `fileNameCore` TEXT NOT NULL,\n    `fileExtension` TEXT NOT NULL,\n    `fileSize` INTEGER NOT NULL,\n    `mimeType` TEXT,\n    `uploadedAtTime` TEXT NOT NULL,\n    `uploadedByUserGuid` TEXT NOT NULL,\n    PRIMARY KEY(`documentGuid`, `connectionGuid`)\n)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ConnectionDocument_connectionGuid`\nON `ConnectionDocument` (`connectionGuid`)")
    }
}
