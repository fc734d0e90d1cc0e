/*
 * Deletes the LocalComment row whose commentGuid equals the DTO's guid;
 * CommentDaoImpl.deleteLocalComment calls its handle inside a transaction.
 */
package app.comment.db;

import app.db.converters.UuidConverters;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class LocalCommentDeleter extends EntityDeletionOrUpdateAdapter {
    @Override
    public final String createQuery() {
        return "DELETE FROM `LocalComment` WHERE `commentGuid` = ?";
    }

    public LocalCommentDeleter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        String uuidFormat = UuidConverters.formatUuid(((DeleteLocalCommentLocalDto) entity).commentGuid);
        // A null formatted guid binds SQL NULL, which equals no row, so nothing is deleted.
        if (uuidFormat == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, uuidFormat);
        }
    }
}
