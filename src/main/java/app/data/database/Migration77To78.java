/*
 * Upgrades the schema from version 77 to 78 by adding the ConnectionProject table, keyed on the
 * connection and project pair, with an index on each of the two columns.
 */
package app.data.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Migration from version 77 to version 78.
 *
 * The migration creates tables: `ConnectionProject`.
 */
public final class Migration77To78 extends Migration {
    public Migration77To78() {
        super(77, 78);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        // IF NOT EXISTS lets the statement succeed when the table is already present.
        database.execSQL("CREATE TABLE IF NOT EXISTS `ConnectionProject` (`connectionGuid` TEXT NOT NULL, `projectGuid` TEXT NOT NULL, PRIMARY KEY(`connectionGuid`, `projectGuid`))");
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_ConnectionProject_connectionGuid` ON `ConnectionProject` (`connectionGuid`)");
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_ConnectionProject_projectGuid` ON `ConnectionProject` (`projectGuid`)");
    }
}
