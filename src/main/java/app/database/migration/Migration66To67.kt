/*
 * Room migration 66 to 67 that adds TaggedDocumentVersionEntry, which pairs tags with document
 * versions.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration66To67 : Migration(66, 67) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `TaggedDocumentVersionEntry` (\n    `tagGuid` TEXT NOT NULL,\n    `versionGuid` TEXT NOT NULL,\n    PRIMARY KEY(`tagGuid`, `versionGuid`)\n)")
        // The primary key already serves lookups that start with tagGuid; this index covers
        // lookups by version.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_TaggedDocumentVersionEntry_versionGuid`\nON `TaggedDocumentVersionEntry` (`versionGuid`)")
    }
}
