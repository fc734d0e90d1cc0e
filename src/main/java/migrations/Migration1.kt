/*
 * A Room migration that replaces the per-version tag table with two document-level tables, one for
 * explicit tags and one for implicit tags, each indexed on both columns.
 */
package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 67 to 68: tags hang on documents, explicitly or implicitly, instead of on document versions.
 */
class Migration1 : Migration(67, 68) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // The old rows are dropped and nothing copies them into the new tables, so every tag link
        // starts empty after this step.
        db.execSQL("DROP TABLE IF EXISTS `TaggedDocumentVersionEntry`")
        // The composite primary key lets a document and tag pair appear at most once per table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DocumentExplicitTag` (`documentGuid` TEXT NOT NULL, `tagGuid` TEXT NOT NULL, PRIMARY KEY(`documentGuid`, `tagGuid`))")
        // Separate indexes on each column serve lookups from either side, such as the tags of a
        // document or the documents of a tag.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_DocumentExplicitTag_documentGuid` ON `DocumentExplicitTag` (`documentGuid`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_DocumentExplicitTag_tagGuid` ON `DocumentExplicitTag` (`tagGuid`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `DocumentImplicitTag` (`documentGuid` TEXT NOT NULL, `tagGuid` TEXT NOT NULL, PRIMARY KEY(`documentGuid`, `tagGuid`))")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_DocumentImplicitTag_documentGuid` ON `DocumentImplicitTag` (`documentGuid`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_DocumentImplicitTag_tagGuid` ON `DocumentImplicitTag` (`tagGuid`)")
    }
}
