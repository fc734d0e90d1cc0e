/*
 * Builds a database at schema version 80 by hand, inserts one DocumentVersion row, runs
 * Migration80To81 on it directly and reads the row back. The check shows the name now under
 * documentTitle, fileName also copied to uploadedFileName, an empty fileCore and isLocked kept.
 */
package storage

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import app.data.database.Migration80To81
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MigrationTest {

    @Test
    fun `version 81 keeps a version-80 document version, renamed and with its uploaded file name`() {
        val db = openVersion80()
        // With no column list, the values bind by position in the column order of the CREATE TABLE
        // in onCreate, so the twelve placeholders must match its twelve columns.
        db.execSQL(
            "INSERT INTO DocumentVersion VALUES (?,?,?,?,?,?,?,?,?,?,?,?)",
            arrayOf<Any>("d1", "v1", "Lease", "lease.pdf", ".pdf", 1024, "application/pdf", "2024-03-01T10:15:30Z", "u1", "[]", "{}", 1),
        )
        Migration80To81().migrate(db)
        db.query("SELECT documentTitle, fileName, uploadedFileName, fileCore, isLocked FROM DocumentVersion WHERE versionGuid = 'v1'").use { c ->
            c.moveToFirst()
            // getString reads every column as text, so the integer isLocked of 1 compares as the
            // string 1.
            assertEquals(listOf("Lease", "lease.pdf", "lease.pdf", "", "1"), (0..4).map { c.getString(it) })
        }
    }

    private fun openVersion80(): SupportSQLiteDatabase {
        val callback = object : SupportSQLiteOpenHelper.Callback(80) {
            override fun onCreate(db: SupportSQLiteDatabase) {
                // DocumentVersion as version 80 had it (Migration60To61 and Migration63To64).
                db.execSQL("CREATE TABLE `DocumentVersion` (`documentGuid` TEXT NOT NULL, `versionGuid` TEXT NOT NULL, `documentName` TEXT NOT NULL, `fileName` TEXT NOT NULL, `fileExtension` TEXT NOT NULL, `fileSize` INTEGER NOT NULL, `mimeType` TEXT, `uploadedAtTime` TEXT NOT NULL, `uploadedByUserGuid` TEXT NOT NULL, `filterTags` TEXT NOT NULL, `sortingProperties` TEXT NOT NULL, `isLocked` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`documentGuid`, `versionGuid`))")
            }

            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
        // No database name is set, so the helper opens an in-memory database. Each call starts
        // empty, onCreate builds the version-80 table, and onUpgrade is never reached.
        val config = SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication()).callback(callback).build()
        return FrameworkSQLiteOpenHelperFactory().create(config).writableDatabase
    }
}
