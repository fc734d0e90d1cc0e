/*
 * Upgrades the schema from version 80 to 81 by rebuilding DocumentVersion through a new table, a
 * row copy, a drop of the old table and a rename, and then restoring its index.
 */
package app.data.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import migrations.Migration80To81Spec;

/**
 * Migration from version 80 to version 81.
 *
 * Rebuilds the 'DocumentVersion' table: 'documentName' becomes 'documentTitle', the new
 * 'uploadedFileName' column is filled from 'fileName' and the 'fileCore' column is added.
 */
public final class Migration80To81 extends Migration {
    public final Migration80To81Spec helper = new Migration80To81Spec();

    public Migration80To81() {
        super(80, 81);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        // fileCore is not in the copy's column list, so every migrated row takes its DEFAULT of an
        // empty string. fileName carries the same empty-string default.
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_DocumentVersion` (`documentGuid` TEXT NOT NULL, `versionGuid` TEXT NOT NULL, `documentTitle` TEXT NOT NULL, `fileCore` TEXT NOT NULL DEFAULT '', `fileExtension` TEXT NOT NULL, `fileName` TEXT NOT NULL DEFAULT '', `uploadedFileName` TEXT NOT NULL, `fileSize` INTEGER NOT NULL, `mimeType` TEXT, `uploadedAtTime` TEXT NOT NULL, `uploadedByUserGuid` TEXT NOT NULL, `isLocked` INTEGER NOT NULL, `filterTags` TEXT NOT NULL, `sortingProperties` TEXT NOT NULL, PRIMARY KEY(`documentGuid`, `versionGuid`))");
        // The old documentName feeds documentTitle, and fileName is selected twice. A row with
        // fileName 'report.pdf' therefore ends up with fileName and uploadedFileName both
        // 'report.pdf', and fileCore ''.
        database.execSQL("INSERT INTO `_new_DocumentVersion` (`documentGuid`,`versionGuid`,`documentTitle`,`fileExtension`,`fileName`,`uploadedFileName`,`fileSize`,`mimeType`,`uploadedAtTime`,`uploadedByUserGuid`,`isLocked`,`filterTags`,`sortingProperties`) SELECT `documentGuid`,`versionGuid`,`documentName`,`fileExtension`,`fileName`,`fileName`,`fileSize`,`mimeType`,`uploadedAtTime`,`uploadedByUserGuid`,`isLocked`,`filterTags`,`sortingProperties` FROM `DocumentVersion`");
        database.execSQL("DROP TABLE `DocumentVersion`");
        database.execSQL("ALTER TABLE `_new_DocumentVersion` RENAME TO `DocumentVersion`");
        // The old table's index went with the drop, so it is recreated on the renamed table.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_DocumentVersion_versionGuid` ON `DocumentVersion` (`versionGuid`)");

        helper.getClass();
    }
}
