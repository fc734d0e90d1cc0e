package app.comment.db;

import android.database.Cursor;

import androidx.compose.ui.platform.l4_2;

import app.db.converters.InstantConverters;
import app.db.converters.UuidConverters;
import app.util2.ResultKt;
import room.RoomDatabase;
import room.SqlQuery;

import java.util.concurrent.Callable;

/**
 * Maps the first matching LocalComment row to a LocalCommentLocalDto, or returns null when no row
 * matches.
 */
public final class LocalCommentQuery implements Callable {
    public final CommentDaoImpl dao;
    public final SqlQuery statement;

    public LocalCommentQuery(CommentDaoImpl commentDaoImpl, SqlQuery sqlQuery) {
        this.dao = commentDaoImpl;
        this.statement = sqlQuery;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase roomDatabase = this.dao.database;
        SqlQuery sqlQuery = this.statement;
        Cursor c = ResultKt.query(roomDatabase, sqlQuery, false);
        try {
            int commentGuidIndex = l4_2.k(c, "commentGuid");
            int promptGuidIndex = l4_2.k(c, "promptGuid");
            int commentTextIndex = l4_2.k(c, "commentText");
            int typeIndex = l4_2.k(c, "type");
            int createdAtIndex = l4_2.k(c, "createdAt");
            int failedIndex = l4_2.k(c, "failed");
            // Only the first row is read; any further matches are ignored.
            return c.moveToFirst() ? new LocalCommentLocalDto(
                    UuidConverters.parseUuid(c.isNull(commentGuidIndex) ? null : c.getString(commentGuidIndex)),
                    UuidConverters.parseUuid(c.isNull(promptGuidIndex) ? null : c.getString(promptGuidIndex)),
                    c.isNull(commentTextIndex) ? null : c.getString(commentTextIndex),
                    c.isNull(typeIndex) ? null : c.getString(typeIndex),
                    InstantConverters.parseInstant(c.isNull(createdAtIndex) ? null : c.getString(createdAtIndex)),
                    c.getInt(failedIndex) != 0) : null;
        } finally {
            c.close();
            // The SqlQuery is released here because each call of the dao builds a fresh one.
            sqlQuery.release();
        }
    }
}
