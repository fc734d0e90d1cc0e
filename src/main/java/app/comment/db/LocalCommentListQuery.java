/*
 * Maps every row of the LocalComment query to a LocalCommentLocalDto and returns them as a list.
 * CommentDaoImpl.observeComments wraps it in a Flow, which calls it again each time the table
 * changes.
 */
package app.comment.db;

import android.database.Cursor;


import app.db.converters.InstantConverters;
import app.db.converters.UuidConverters;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class LocalCommentListQuery implements Callable {
    public final CommentDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public LocalCommentListQuery(CommentDaoImpl commentDaoImpl, RoomSQLiteQuery sqlQuery) {
        this.dao = commentDaoImpl;
        this.statement = sqlQuery;
    }

    @Override
    public final Object call() throws Exception {
        // Each run opens a new cursor on the same bound query, so every emission reflects the
        // table as it is at that moment.
        Cursor c = DBUtil.query(this.dao.database, this.statement, false);
        try {
            // Indexes are looked up once per run, before the loop, and throw if a column is
            // missing; names are used, so the SELECT * column order does not matter.
            int commentGuidIndex = CursorUtil.getColumnIndexOrThrow(c, "commentGuid");
            int promptGuidIndex = CursorUtil.getColumnIndexOrThrow(c, "promptGuid");
            int commentTextIndex = CursorUtil.getColumnIndexOrThrow(c, "commentText");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(c, "type");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(c, "createdAt");
            int failedIndex = CursorUtil.getColumnIndexOrThrow(c, "failed");
            // Sized to the row count; a prompt with no comments yields an empty list, never null.
            ArrayList arrayList = new ArrayList(c.getCount());
            while (c.moveToNext()) {
                // NULL text columns stay null before conversion, so parseUuid and parseInstant
                // receive null for them.
                arrayList.add(new LocalCommentLocalDto(
                        UuidConverters.parseUuid(c.isNull(commentGuidIndex) ? null : c.getString(commentGuidIndex)),
                        UuidConverters.parseUuid(c.isNull(promptGuidIndex) ? null : c.getString(promptGuidIndex)),
                        c.isNull(commentTextIndex) ? null : c.getString(commentTextIndex),
                        c.isNull(typeIndex) ? null : c.getString(typeIndex),
                        InstantConverters.parseInstant(c.isNull(createdAtIndex) ? null : c.getString(createdAtIndex)),
                        c.getInt(failedIndex) != 0));
            }
            return arrayList;
        } finally {
            // Only the cursor is closed here; the query stays bound for the next run.
            c.close();
        }
    }

    // The query is reused across calls, so it is released only on finalization.
    @Override
    public final void finalize() {
        this.statement.release();
    }
}
