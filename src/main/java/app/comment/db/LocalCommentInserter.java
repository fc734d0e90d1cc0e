/*
 * Binds a LocalCommentLocalDto to an INSERT OR REPLACE into LocalComment. The six placeholders
 * follow the column list in order, and every nullable value becomes SQL NULL when absent.
 */
package app.comment.db;

import app.db.converters.InstantConverters;
import app.db.converters.UuidConverters;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class LocalCommentInserter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // OR REPLACE makes a row that conflicts on a unique column overwrite the stored one, so
        // inserting an existing comment again replaces all six columns.
        return "INSERT OR REPLACE INTO `LocalComment` (`commentGuid`,`promptGuid`,`commentText`,`type`,`createdAt`,`failed`) VALUES (?,?,?,?,?,?)";
    }

    public LocalCommentInserter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        LocalCommentLocalDto localDto = (LocalCommentLocalDto) entity;
        String uuidFormat = UuidConverters.formatUuid(localDto.commentGuid);
        if (uuidFormat == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, uuidFormat);
        }
        String uuidFormat2 = UuidConverters.formatUuid(localDto.promptGuid);
        if (uuidFormat2 == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, uuidFormat2);
        }
        String commentText = localDto.commentText;
        if (commentText == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, commentText);
        }
        String type = localDto.type;
        if (type == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, type);
        }
        // createdAt is stored as the text the instant converter yields, and the query classes read
        // it back with parseInstant.
        String instantFormat = InstantConverters.formatInstant(localDto.createdAt);
        if (instantFormat == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, instantFormat);
        }
        // The boolean is stored as an integer, 1 for true and 0 for false; the readers map any
        // nonzero value back to true.
        statement.bindLong(6, localDto.failed ? 1L : 0L);
    }
}
