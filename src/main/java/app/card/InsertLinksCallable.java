/*
 * Inserts a list through recordDao inside one Room transaction and returns Unit.INSTANCE, since it
 * has no value to give back.
 */
package app.card;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import kotlin.Unit;

public final class InsertLinksCallable implements Callable {
    public final AppDatabase database;

    public final List items;

    public InsertLinksCallable(AppDatabase database, ArrayList list) {
        this.database = database;
        this.items = list;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase roomDatabase = this.database.roomDatabase;
        roomDatabase.beginTransaction();
        try {
            this.database.recordDao.insert(this.items);
            // The transaction is marked successful only once the insert has returned, so if the
            // insert throws, the finally block ends the transaction without committing.
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
