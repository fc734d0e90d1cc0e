/*
 * Applies one UpdateLocalCommentLocalDto through the dao's shared updater inside a transaction,
 * for CommentDaoImpl.updateComment.
 */
package app.comment.db;


import java.util.concurrent.Callable;
import kotlin.Unit;

public final class UpdateLocalCommentCall implements Callable {
    public final CommentDaoImpl dao;
    public final UpdateLocalCommentLocalDto status;

    public UpdateLocalCommentCall(CommentDaoImpl commentDaoImpl, UpdateLocalCommentLocalDto updateLocalCommentLocalDto) {
        this.dao = commentDaoImpl;
        this.status = updateLocalCommentLocalDto;
    }

    @Override
    public final Object call() throws Exception {
        this.dao.database.beginTransaction();
        try {
            // handle binds the DTO and runs the update; if no row has the guid, nothing changes
            // and no error is raised, and a thrown error rolls the transaction back.
            this.dao.localUpdater.handle(this.status);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
