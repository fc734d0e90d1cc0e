/*
 * Inserts one comment through commentDao inside a Room transaction and returns Unit.INSTANCE,
 * since it has no value to give back.
 */
package app.card;

import app.dto.CommentLocalDto;

import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import kotlin.Unit;

public final class SaveItemCallable implements Callable {
    public final AppDatabase database;

    public final CommentLocalDto item;

    public SaveItemCallable(AppDatabase database, CommentLocalDto item) {
        this.database = database;
        this.item = item;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase roomDatabase = this.database.roomDatabase;
        roomDatabase.beginTransaction();
        try {
            this.database.commentDao.insert(this.item);
            // The transaction is marked successful only once the insert has returned, so if the
            // insert throws, the finally block ends the transaction without committing.
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
