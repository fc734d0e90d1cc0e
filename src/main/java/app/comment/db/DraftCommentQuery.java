/*
 * Runs a one-shot query prepared by CommentDaoImpl and maps its first row to a
 * DraftCommentLocalDto, returning null when no row matches.
 */
package app.comment.db;

import android.database.Cursor;


import app.db.converters.UuidConverters;

import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class DraftCommentQuery implements Callable {
    public final CommentDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public DraftCommentQuery(CommentDaoImpl commentDaoImpl, RoomSQLiteQuery sqlQuery) {
        this.dao = commentDaoImpl;
        this.statement = sqlQuery;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase roomDatabase = this.dao.database;
        RoomSQLiteQuery sqlQuery = this.statement;
        Cursor c = DBUtil.query(roomDatabase, sqlQuery, false);
        try {
            // These lookups throw if the result lacks promptGuid or commentText, so a schema
            // mismatch fails at once instead of reading a wrong column.
            int promptGuidIndex = CursorUtil.getColumnIndexOrThrow(c, "promptGuid");
            int commentTextIndex = CursorUtil.getColumnIndexOrThrow(c, "commentText");
            // Only the first row is mapped; any further matches are ignored, and NULL columns stay
            // null before UUID parsing.
            return c.moveToFirst() ? 
                    new DraftCommentLocalDto(UuidConverters.parseUuid(c.isNull(promptGuidIndex) ? null : c.getString(promptGuidIndex)), c.isNull(commentTextIndex) ? null : c.getString(commentTextIndex)) :
                    null;
        } finally {
            c.close();
            // Releasing returns the query to Room's pool, so this Callable can be run only once.
            sqlQuery.release();
        }
    }
}
