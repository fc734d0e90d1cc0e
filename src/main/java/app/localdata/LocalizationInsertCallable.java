/*
 * Inserts one LocalizationLocalDto through the DAO's insert adapter inside a transaction and
 * returns Unit, as a suspend call run by Room expects.
 */
package app.localdata;


import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import kotlin.Unit;

public final class LocalizationInsertCallable implements Callable {
    public final LocalizationDao dao;
    public final LocalizationLocalDto localization;

    public LocalizationInsertCallable(LocalizationDao localizationDao, LocalizationLocalDto localizationLocalDto) {
        this.dao = localizationDao;
        this.localization = localizationLocalDto;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase database = dao.database;
        database.beginTransaction();
        try {
            dao.insertAdapter.insert(localization);
            // Marking success before endTransaction commits the insert. If the insert throws, this
            // step is skipped and the finally block rolls the work back.
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
