package app.comment.db;

import android.database.Cursor;

import androidx.compose.ui.platform.l4_2;

import app.db.converters.InstantConverters;
import app.db.converters.UuidConverters;
import app.util2.ResultKt;
import room.SqlQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Backs an observed flow, so call runs again each time the LocalComment table changes, reusing the
 * same bound query.
 */
public final class LocalCommentListQuery implements Callable {
    public final CommentDaoImpl dao;
    public final SqlQuery statement;

    public LocalCommentListQuery(CommentDaoImpl commentDaoImpl, SqlQuery sqlQuery) {
        this.dao = commentDaoImpl;
        this.statement = sqlQuery;
    }

    @Override
    public final Object call() throws Exception {
        // Only the cursor is closed per call; the query must stay bound for later re-runs.
        Cursor c = ResultKt.query(this.dao.database, this.statement, false);
        try {
            int commentGuidIndex = l4_2.k(c, "commentGuid");
            int promptGuidIndex = l4_2.k(c, "promptGuid");
            int commentTextIndex = l4_2.k(c, "commentText");
            int typeIndex = l4_2.k(c, "type");
            int createdAtIndex = l4_2.k(c, "createdAt");
            int failedIndex = l4_2.k(c, "failed");
            // Sized to the row count, so an empty result gives an empty list, never null.
            ArrayList arrayList = new ArrayList(c.getCount());
            // moveToNext starts before the first row, so every row is visited once, in query
            // order.
            while (c.moveToNext()) {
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
            c.close();
        }
    }

    // The query is reused across calls, so it is released only on finalization.
    @Override
    public final void finalize() {
        this.statement.release();
    }
}
