/*
 * Binds a draft DTO to an INSERT OR REPLACE into DraftComment, for the insertion adapter that
 * CommentDaoImpl.saveDraftComment calls inside a transaction.
 */
package app.comment.db;

import app.db.converters.UuidConverters;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DraftCommentInserter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `DraftComment` (`promptGuid`,`commentText`) VALUES (?,?)";
    }

    public DraftCommentInserter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        DraftCommentLocalDto localDto = (DraftCommentLocalDto) entity;
        String promptGuid = UuidConverters.formatUuid(localDto.promptGuid);
        // Placeholders are 1-based and follow the column list: promptGuid is 1 and commentText is
        // 2, and a null value becomes SQL NULL.
        if (promptGuid == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, promptGuid);
        }
        String commentText = localDto.commentText;
        if (commentText == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, commentText);
        }
    }
}
