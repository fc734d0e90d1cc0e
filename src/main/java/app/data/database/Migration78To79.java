/*
 * Upgrades the schema from version 78 to 79 by dropping the ConnectionProject table together with
 * its rows and indexes.
 */
package app.data.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import migrations.Migration78To79Spec;

/**
 * Migration from version 78 to version 79.
 *
 * The migration drops the table `ConnectionProject`.
 */
public final class Migration78To79 extends Migration {
    public final Migration78To79Spec helper = new Migration78To79Spec();

    public Migration78To79() {
        super(78, 79);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        // Without IF EXISTS, this statement fails if the table is absent.
        database.execSQL("DROP TABLE `ConnectionProject`");

        helper.getClass();
    }
}
