/*
 * Writes one LocalCommentLocalDto through the dao's shared inserter inside a transaction;
 * CommentDaoImpl.insertComment hands it to CoroutinesRoom.execute.
 */
package app.comment.db;


import java.util.concurrent.Callable;
import kotlin.Unit;

public final class InsertLocalCommentCall implements Callable {
    public final CommentDaoImpl dao;
    public final LocalCommentLocalDto localComment;

    public InsertLocalCommentCall(CommentDaoImpl commentDaoImpl, LocalCommentLocalDto localCommentLocalDto) {
        this.dao = commentDaoImpl;
        this.localComment = localCommentLocalDto;
    }

    @Override
    public final Object call() throws Exception {
        this.dao.database.beginTransaction();
        try {
            this.dao.localInserter.insert(this.localComment);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // If insert threw, setTransactionSuccessful never ran, so ending here rolls the insert
            // back and the exception reaches the caller.
            this.dao.database.endTransaction();
        }
    }
}
