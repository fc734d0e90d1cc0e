package app.card;

import app.dto.CommentLocalDto;
import f4.RoomDatabase;
import ir.Unit;

import java.util.concurrent.Callable;

/**
 * Writes one comment through commentDao and returns Unit.INSTANCE, so the result carries no data.
 */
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
        roomDatabase.c();
        try {
            // If this throws, s() is skipped, while n() still runs in the finally block.
            this.database.commentDao.g(this.item);
            roomDatabase.s();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.n();
        }
    }
}
