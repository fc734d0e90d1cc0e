package app.comment.db;

import android.os.CancellationSignal;

import app.db.converters.UuidConverters;
import coroutines.Continuation;
import room.DatabaseCoroutines;
import room.RoomDatabase;
import room.SqlQuery;
import runtime.Unit;

import java.util.UUID;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.a1_2;

/**
 * Room-style data source for drafts and local comments; every write runs in a transaction through
 * DatabaseCoroutines.
 */
public final class CommentDaoImpl extends CommentLocalDataSource {
    public final RoomDatabase database;
    public final DraftCommentInserter draftInserter;
    public final LocalCommentInserter localInserter;
    public final LocalCommentDeleter localDeleter;
    public final LocalCommentUpdater localUpdater;
    public final FailedFlagUpdater failedUpdater;

    /**
     * The adapters are built once and hold their compiled statements for the life of this dao.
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
        // The draft insert is INSERT OR REPLACE, so saving again for the same prompt overwrites
        // the earlier draft.
        return DatabaseCoroutines.execute(this.database, new Callable() {
            @Override
            public final Object call() throws Exception {
                CommentDaoImpl.this.database.beginTransaction();
                try {
                    CommentDaoImpl.this.draftInserter.insert(draft);
                    CommentDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CommentDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object insertComment(LocalCommentLocalDto localComment, InsertCommentContinuation continuation) {
        return DatabaseCoroutines.execute(this.database, new InsertLocalCommentCall(this, localComment), continuation);
    }

    @Override
    public final Object deleteLocalComment(DeleteLocalCommentLocalDto localComment, Continuation<? super Unit> continuation) {
        return DatabaseCoroutines.execute(this.database, new Callable() {
            @Override
            public final Object call() throws Exception {
                CommentDaoImpl.this.database.beginTransaction();
                try {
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
    public final Object updateComment(UpdateLocalCommentLocalDto updateComment, UpdateCommentContinuation continuation) {
        return DatabaseCoroutines.execute(this.database, new UpdateLocalCommentCall(this, updateComment), continuation);
    }

    /**
     * Despite its name, this marks every comment of the prompt guid as failed, since
     * MarkCommentsFailedCall always binds true.
     */
    @Override
    public final Object markCommentSent(UUID guid, MarkCommentSentContinuation continuation) {
        return DatabaseCoroutines.execute(this.database, new MarkCommentsFailedCall(this, guid), continuation);
    }

    /**
     * Returns the draft for a prompt, or null; the guid is converted to its stored string form
     * before binding.
     */
    @Override
    public final Object getComment(UUID guid, GetCommentContinuation continuation) {
        SqlQuery acquire = SqlQuery.acquire(1, "SELECT * FROM DraftComment WHERE promptGuid = ?");
        String uuidString = UuidConverters.formatUuid(guid);
        if (uuidString == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, uuidString);
        }
        return DatabaseCoroutines.query(this.database, false, new CancellationSignal(), new DraftCommentQuery(this, acquire), continuation);
    }

    /**
     * This only selects the LocalComment row by commentGuid; it deletes nothing, and returns null
     * when the row is absent.
     */
    @Override
    public final Object deleteComment(UUID guid, DeleteCommentContinuation continuation) {
        SqlQuery acquire = SqlQuery.acquire(1, "SELECT * FROM LocalComment WHERE commentGuid = ?");
        String uuidString = UuidConverters.formatUuid(guid);
        if (uuidString == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, uuidString);
        }
        return DatabaseCoroutines.query(this.database, false, new CancellationSignal(), new LocalCommentQuery(this, acquire), continuation);
    }

    /**
     * The flow watches the LocalComment table, so any change to that table, even for another
     * prompt, re-runs the query.
     */
    @Override
    public final a1_2 observeComments(UUID promptGuid) {
        SqlQuery acquire = SqlQuery.acquire(1, "SELECT * FROM LocalComment WHERE promptGuid = ?");
        String uuidString = UuidConverters.formatUuid(promptGuid);
        if (uuidString == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, uuidString);
        }
        // The SqlQuery passes into LocalCommentListQuery, which releases it only on finalization.
        return DatabaseCoroutines.createFlow(this.database, false, new String[]{"LocalComment"}, new LocalCommentListQuery(this, acquire));
    }
}
