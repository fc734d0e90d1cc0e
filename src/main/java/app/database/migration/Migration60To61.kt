/*
 * Room migration 60 to 61 that drops and recreates AccountSku, AttachmentVersion, Benefit,
 * ConnectionDocument and Template, while Slot is dropped and not rebuilt. File metadata moves into
 * the new DocumentVersion table, keyed by document and version. That leaves ConnectionDocument as
 * a plain join of connection and document. Prompt gains selected-slot and attachment-count
 * columns. No rows from the dropped tables are copied.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import storage.SqlUtil

class Migration60To61 : Migration(60, 61) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Each DROP comes before its CREATE, so IF NOT EXISTS does not keep the old layout.
        SqlUtil.execute(
            db,
            "DROP TABLE AccountSku",
            "CREATE TABLE IF NOT EXISTS AccountSku (\n    `accountSkuId` TEXT NOT NULL,\n    `channelId` INTEGER NOT NULL,\n    `isPaidPlan` INTEGER NOT NULL,\n    `hasTrial` INTEGER NOT NULL,\n    `termEnd` TEXT,\n    PRIMARY KEY(`accountSkuId`)\n)",
            "DROP TABLE AttachmentVersion",
            "CREATE TABLE IF NOT EXISTS `AttachmentVersion` (\n    `attachmentGuid` TEXT NOT NULL,\n    `versionGuid` TEXT NOT NULL,\n    `documentGuid` TEXT NOT NULL,\n    `promptGuid` TEXT NOT NULL,\n    `isSignatureConfigured` INTEGER NOT NULL,\n    `isSigned` INTEGER NOT NULL,\n    `signingMode` TEXT,\n    `addedAtTime` TEXT NOT NULL,\n    PRIMARY KEY(`attachmentGuid`, `versionGuid`)\n)"
        )
        // The index is rebuilt right after AttachmentVersion, because dropping that table also
        // removed its old index.
        SqlUtil.execute(
            db,
            "CREATE INDEX IF NOT EXISTS `index_AttachmentVersion_promptGuid` ON `AttachmentVersion` (`promptGuid`)",
            "DROP TABLE Benefit",
            "CREATE TABLE IF NOT EXISTS `Benefit` (\n    `key` TEXT NOT NULL,\n    `limit` INTEGER,\n    `quotaTotal` INTEGER,\n    `quotaUsed` INTEGER,\n    `isEnabled` INTEGER,\n    PRIMARY KEY(`key`)\n)",
            "DROP TABLE ConnectionDocument"
        )
        // ConnectionDocument now holds only the join keys; names, sizes, tags and sort data are
        // stored per version in DocumentVersion.
        SqlUtil.execute(
            db,
            "CREATE TABLE IF NOT EXISTS `ConnectionDocument` (\n    `connectionGuid` TEXT NOT NULL,\n    `documentGuid` TEXT NOT NULL,\n    PRIMARY KEY(`connectionGuid`, `documentGuid`)\n)",
            "CREATE TABLE IF NOT EXISTS `DocumentVersion` (\n    `documentGuid` TEXT NOT NULL,\n    `versionGuid` TEXT NOT NULL,\n    `documentName` TEXT NOT NULL,\n    `fileName` TEXT NOT NULL,\n    `fileExtension` TEXT NOT NULL,\n    `fileSize` INTEGER NOT NULL,\n    `mimeType` TEXT,\n    `uploadedAtTime` TEXT NOT NULL,\n    `uploadedByUserGuid` TEXT NOT NULL,\n    `filterTags` TEXT NOT NULL,\n    `sortingProperties` TEXT NOT NULL,\n    PRIMARY KEY(`documentGuid`, `versionGuid`)\n)",
            "CREATE INDEX IF NOT EXISTS `index_DocumentVersion_versionGuid` ON `DocumentVersion` (`versionGuid`)",
            "ALTER TABLE Prompt ADD COLUMN selectedSlotStartTime TEXT"
        )
        // attachmentCount is NOT NULL, so it needs the default 0 before it can be added to
        // existing Prompt rows.
        SqlUtil.execute(
            db,
            "ALTER TABLE Prompt ADD COLUMN selectedSlotOffsetMinutes INTEGER",
            "ALTER TABLE Prompt ADD COLUMN attachmentCount INTEGER NOT NULL DEFAULT 0",
            "DROP TABLE Slot",
            "DROP TABLE Template"
        )
        // Template is rebuilt with prompt defaults; list fields such as participant, project and
        // tag GUIDs are stored as NOT NULL text.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `Template` (\n    `guid` TEXT NOT NULL,\n    `name` TEXT NOT NULL,\n    `isTeamShared` INTEGER NOT NULL,\n    `createdByUserGuid` TEXT NOT NULL,\n    `createdAt` TEXT NOT NULL,\n    `promptType` TEXT NOT NULL,\n    `promptTitle` TEXT NOT NULL,\n    `promptParticipantUserGuids` TEXT NOT NULL,\n    `promptAssignee` TEXT,\n    `promptComment` TEXT,\n    `promptProjectGuids` TEXT NOT NULL,\n    `promptTagGuids` TEXT NOT NULL,\n    `promptIsTeamVisible` INTEGER,\n    PRIMARY KEY(`guid`)\n)"
        )
    }
}
