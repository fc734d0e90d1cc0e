/*
 * Implements the comment data source on a Room database. Each write hands a Callable to
 * CoroutinesRoom.execute, which runs it as a suspending call, and each Callable wraps one adapter
 * call between beginTransaction and endTransaction. Each read binds one guid into a
 * RoomSQLiteQuery and passes it to a query Callable that maps cursor rows to DTOs. The adapters
 * are built once in the constructor and kept in public fields, so the separate Callable classes
 * can reach them and the database through this object.
 */
package app.comment.db;

import android.os.CancellationSignal;

import app.db.converters.UuidConverters;

import java.util.UUID;
import java.util.concurrent.Callable;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;


public final class CommentDaoImpl extends CommentLocalDataSource {
    /**
     * Shared with every Callable in this package, which reads it through its dao field to open
     * transactions and run queries.
     */
    public final RoomDatabase database;
    public final DraftCommentInserter draftInserter;
    public final LocalCommentInserter localInserter;
    public final LocalCommentDeleter localDeleter;
    public final LocalCommentUpdater localUpdater;
    public final FailedFlagUpdater failedUpdater;

    /**
     * Every adapter is bound to the same database, so its statements run inside the transactions
     * the Callables open on it.
     */
    public CommentDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.draftInserter = new DraftCommentInserter(roomDatabase);
        this.localInserter = new LocalCommentInserter(roomDatabase);
        this.localDeleter = new LocalCommentDeleter(roomDatabase);
        this.localUpdater = new LocalCommentUpdater(roomDatabase);
        this.failedUpdater = new FailedFlagUpdater(roomDatabase);
    }

    @Override
    public final Object saveDraftComment(DraftCommentLocalDto draft, Continuation<? super Unit> continuation) {
        // The true argument asks CoroutinesRoom to run this as a transaction call; the Callable
        // still begins and ends its own transaction.
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public final Object call() throws Exception {
                CommentDaoImpl.this.database.beginTransaction();
                try {
                    // The inserter uses INSERT OR REPLACE, so a draft that conflicts on a unique
                    // column replaces the stored row instead of failing.
                    CommentDaoImpl.this.draftInserter.insert(draft);
                    CommentDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // endTransaction commits only if setTransactionSuccessful ran; if insert
                    // throws, the work is rolled back and the exception reaches the caller.
                    CommentDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object insertComment(LocalCommentLocalDto localComment, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new InsertLocalCommentCall(this, localComment), continuation);
    }

    @Override
    public final Object deleteLocalComment(DeleteLocalCommentLocalDto localComment, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public final Object call() throws Exception {
                CommentDaoImpl.this.database.beginTransaction();
                try {
                    // handle binds the DTO's commentGuid into the DELETE; if no row has that guid,
                    // nothing is removed and no error is raised.
                    CommentDaoImpl.this.localDeleter.handle(localComment);
                    CommentDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CommentDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object updateComment(UpdateLocalCommentLocalDto updateComment, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new UpdateLocalCommentCall(this, updateComment), continuation);
    }

    @Override
    public final Object markCommentSent(UUID guid, Continuation continuation) {
        // The guid is passed on as a prompt guid: the Callable sets failed to 1 on every
        // LocalComment row of that prompt, and changes no row if none matches.
        return CoroutinesRoom.execute(this.database, true, new MarkCommentsFailedCall(this, guid), continuation);
    }

    @Override
    public final Object getComment(UUID guid, Continuation continuation) {
        // Reads the DraftComment table, matching the guid against promptGuid; the result is the
        // first row's draft or null.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM DraftComment WHERE promptGuid = ?", 1);
        String uuidString = UuidConverters.formatUuid(guid);
        // A null formatted guid is bound as SQL NULL, and promptGuid = NULL is never true in SQL,
        // so the query then returns no row.
        if (uuidString == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, uuidString);
        }
        // false runs the read outside a transaction; the CancellationSignal lets the query stop
        // when the coroutine is cancelled, and the Callable releases the query after its single
        // run.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new DraftCommentQuery(this, acquire), continuation);
    }

    @Override
    public final Object getLocalComment(UUID guid, Continuation continuation) {
        // Same pattern as getComment, but keyed on commentGuid in LocalComment; the result is one
        // mapped row or null.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM LocalComment WHERE commentGuid = ?", 1);
        String uuidString = UuidConverters.formatUuid(guid);
        if (uuidString == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, uuidString);
        }
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new LocalCommentQuery(this, acquire), continuation);
    }

    @Override
    public final Flow observeComments(UUID promptGuid) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM LocalComment WHERE promptGuid = ?", 1);
        String uuidString = UuidConverters.formatUuid(promptGuid);
        if (uuidString == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, uuidString);
        }
        // createFlow reruns the Callable each time the LocalComment table is invalidated, so every
        // write through this class emits a fresh list for collectors of this prompt.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"LocalComment"}, new LocalCommentListQuery(this, acquire));
    }
}
