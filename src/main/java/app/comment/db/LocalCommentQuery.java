/*
 * Runs a one-shot query for a single LocalComment row and maps the first row to a
 * LocalCommentLocalDto, returning null when nothing matches. The column mapping is the same as in
 * LocalCommentListQuery.
 */
package app.comment.db;

import android.database.Cursor;


import app.db.converters.InstantConverters;
import app.db.converters.UuidConverters;

import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class LocalCommentQuery implements Callable {
    public final CommentDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public LocalCommentQuery(CommentDaoImpl commentDaoImpl, RoomSQLiteQuery sqlQuery) {
        this.dao = commentDaoImpl;
        this.statement = sqlQuery;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase roomDatabase = this.dao.database;
        RoomSQLiteQuery sqlQuery = this.statement;
        // The query was bound by CommentDaoImpl.getLocalComment with the comment guid before this
        // Callable was built.
        Cursor c = DBUtil.query(roomDatabase, sqlQuery, false);
        try {
            // Each lookup throws if its column is absent, so a schema change shows up as an
            // exception instead of a misread field.
            int commentGuidIndex = CursorUtil.getColumnIndexOrThrow(c, "commentGuid");
            int promptGuidIndex = CursorUtil.getColumnIndexOrThrow(c, "promptGuid");
            int commentTextIndex = CursorUtil.getColumnIndexOrThrow(c, "commentText");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(c, "type");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(c, "createdAt");
            int failedIndex = CursorUtil.getColumnIndexOrThrow(c, "failed");
            // moveToFirst is false on an empty result, giving null; when it succeeds only that row
            // is mapped and any others are ignored.
            return c.moveToFirst() ? new LocalCommentLocalDto(
                    UuidConverters.parseUuid(c.isNull(commentGuidIndex) ? null : c.getString(commentGuidIndex)),
                    UuidConverters.parseUuid(c.isNull(promptGuidIndex) ? null : c.getString(promptGuidIndex)),
                    c.isNull(commentTextIndex) ? null : c.getString(commentTextIndex),
                    c.isNull(typeIndex) ? null : c.getString(typeIndex),
                    InstantConverters.parseInstant(c.isNull(createdAtIndex) ? null : c.getString(createdAtIndex)),
                    c.getInt(failedIndex) != 0) : null;
        } finally {
            c.close();
            // Releasing returns the query to Room's pool, so this Callable is good for one call
            // only.
            sqlQuery.release();
        }
    }
}
