/*
 * Writes a whole list of view configurations through the DAO's insert adapter within a single
 * transaction and returns Unit.
 */
package app.localdata;


import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import kotlin.Unit;

public final class ViewConfigurationInsertCallable implements Callable {
    public final ViewDao dao;
    public final List views;

    public ViewConfigurationInsertCallable(ViewDao viewDao, List list) {
        this.dao = viewDao;
        this.views = list;
    }

    @Override
    public final Object call() throws Exception {
        ViewDao viewDao = this.dao;
        RoomDatabase roomDatabase = viewDao.database;
        roomDatabase.beginTransaction();
        try {
            // All rows go in one transaction, so if any insert throws, none of the list is kept.
            // An empty list changes nothing.
            viewDao.insertAdapter.insert(this.views);
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
