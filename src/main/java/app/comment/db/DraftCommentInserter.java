package app.comment.db;

import app.db.converters.UuidConverters;
import room.EntityAdapter;
import room.RoomDatabase;
import db.sqlite.SqliteStatement;

/**
 * Writes a DraftComment row keyed by promptGuid; an existing row for that prompt is replaced.
 */
public final class DraftCommentInserter extends EntityAdapter {
    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `DraftComment` (`promptGuid`,`commentText`) VALUES (?,?)";
    }

    public DraftCommentInserter(RoomDatabase roomDatabase) {
        super(roomDatabase, 1);
    }

    @Override
    public final void bind(SqliteStatement statement, Object entity) {
        // Parameter order follows the column list: 1 is promptGuid, 2 is commentText.
        DraftCommentLocalDto localDto = (DraftCommentLocalDto) entity;
        String promptGuid = UuidConverters.formatUuid(localDto.promptGuid);
        if (promptGuid == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, promptGuid);
        }
        String commentText = localDto.commentText;
        // A null text is stored as SQL NULL and reads back as null.
        if (commentText == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, commentText);
        }
    }
}
