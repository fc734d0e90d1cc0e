package app.data.database;

import app.database.migration.ServiceFlagProviderAlt;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Migration from version 78 to version 79.
 *
 * The migration drops the table `ConnectionProject`.
 */
public final class Migration78To79 extends Migration {
    public final ServiceFlagProviderAlt helper = new ServiceFlagProviderAlt();

    public Migration78To79() {
        super(78, 79);
    }

    @Override
    public final void a(SupportSQLiteDatabase database) {
        // Without IF EXISTS this statement fails if the table is absent, so version 78 must
        // already contain it.
        database.p("DROP TABLE `ConnectionProject`");

        helper.getClass();
    }
}
