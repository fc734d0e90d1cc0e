/*
 * Sets the failed flag on every LocalComment row of one prompt, using the dao's shared
 * FailedFlagUpdater statement inside a transaction. The statement is acquired and bound before the
 * transaction begins, and released in finally after the transaction ends.
 */
package app.comment.db;

import app.db.converters.UuidConverters;

import java.util.UUID;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

public final class MarkCommentsFailedCall implements Callable {
    public final CommentDaoImpl dao;
    public final boolean failed;
    public final UUID promptGuid;

    public MarkCommentsFailedCall(CommentDaoImpl dao, UUID uuid) {
        this.dao = dao;
        this.promptGuid = uuid;
        // The comments of the prompt are always flagged as failed.
        this.failed = true;
    }

    @Override
    public final Object call() throws Exception {
        FailedFlagUpdater failedFlagUpdater = this.dao.failedUpdater;
        // acquire hands out the adapter's shared statement, which must go back through release;
        // the finally block does so even when the update throws.
        SupportSQLiteStatement statement = failedFlagUpdater.acquire();
        // failed is set to true in the constructor, so 1 is bound here.
        statement.bindLong(1, this.failed ? 1L : 0L);
        String uuidFormat = UuidConverters.formatUuid(this.promptGuid);
        if (uuidFormat == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, uuidFormat);
        }
        RoomDatabase roomDatabase = this.dao.database;
        roomDatabase.beginTransaction();
        try {
            // If the formatted guid was null, NULL is bound and matches no row, so the update
            // changes zero rows without error.
            statement.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
            failedFlagUpdater.release(statement);
        }
    }
}
