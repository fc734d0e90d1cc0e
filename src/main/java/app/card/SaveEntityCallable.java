/*
 * Inserts one tagged-prompt entry through taggedPromptDao inside a Room transaction and returns
 * Unit.INSTANCE, since it has no value to give back.
 */
package app.card;

import app.model.tag.TaggedPromptEntryLocalDto;

import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import kotlin.Unit;

public final class SaveEntityCallable implements Callable {
    public final AppDatabase database;

    public final TaggedPromptEntryLocalDto entity;

    public SaveEntityCallable(AppDatabase database, TaggedPromptEntryLocalDto entity) {
        this.database = database;
        this.entity = entity;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase roomDatabase = this.database.roomDatabase;
        roomDatabase.beginTransaction();
        try {
            this.database.taggedPromptDao.insert(this.entity);
            // The transaction is marked successful only once the insert has returned, so if the
            // insert throws, the finally block ends the transaction without committing.
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
