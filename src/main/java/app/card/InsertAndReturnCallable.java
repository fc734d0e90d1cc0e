/*
 * Inserts a list through insertAndReturnDao inside one Room transaction and returns the list that
 * insertAndReturnIdsList produces for it.
 */
package app.card;


import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;

public final class InsertAndReturnCallable implements Callable {
    public final AppDatabase database;

    public final List items;

    public InsertAndReturnCallable(AppDatabase database, java.util.ArrayList list) {
        this.database = database;
        this.items = list;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase roomDatabase = this.database.roomDatabase;
        roomDatabase.beginTransaction();
        try {
            List result = this.database.insertAndReturnDao.insertAndReturnIdsList(this.items);
            // The transaction is marked successful only after the insert returns, so if the insert
            // throws, endTransaction in the finally block rolls it back.
            roomDatabase.setTransactionSuccessful();
            return result;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
