package app.database.migration

import migration.SchemaMigration
import sql.SqlDatabase

class Migration66To67 : SchemaMigration(66, 67) {
    override fun migrate(db: SqlDatabase) {
        // The composite key stops a tag being attached twice to one document version.
        db.execute("CREATE TABLE IF NOT EXISTS `TaggedDocumentVersionEntry` (\n    `tagGuid` TEXT NOT NULL,\n    `versionGuid` TEXT NOT NULL,\n    PRIMARY KEY(`tagGuid`, `versionGuid`)\n)")
        // The index serves lookups of tags by versionGuid, which is not the leading key column.
        db.execute("CREATE INDEX IF NOT EXISTS `index_TaggedDocumentVersionEntry_versionGuid`\nON `TaggedDocumentVersionEntry` (`versionGuid`)")
    }
}
