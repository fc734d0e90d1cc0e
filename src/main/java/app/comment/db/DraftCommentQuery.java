package app.comment.db;

import android.database.Cursor;

import androidx.compose.ui.platform.l4_2;

import app.db.converters.UuidConverters;
import app.util2.ResultKt;
import room.RoomDatabase;
import room.SqlQuery;

import java.util.concurrent.Callable;

/**
 * Reads at most one DraftComment row and returns null when the query yields none.
 */
public final class DraftCommentQuery implements Callable {
    public final CommentDaoImpl dao;
    public final SqlQuery statement;

    public DraftCommentQuery(CommentDaoImpl commentDaoImpl, SqlQuery sqlQuery) {
        this.dao = commentDaoImpl;
        this.statement = sqlQuery;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase roomDatabase = this.dao.database;
        SqlQuery sqlQuery = this.statement;
        Cursor c = ResultKt.query(roomDatabase, sqlQuery, false);
        try {
            // Columns are looked up by name, so the mapping does not depend on the column order of
            // SELECT *.
            int promptGuidIndex = l4_2.k(c, "promptGuid");
            int commentTextIndex = l4_2.k(c, "commentText");
            return c.moveToFirst() ? 
                    new DraftCommentLocalDto(c.isNull(commentTextIndex) ? null : c.getString(commentTextIndex), UuidConverters.parseUuid(c.isNull(promptGuidIndex) ? null : c.getString(promptGuidIndex))) :
                    null;
        } finally {
            // The query is single-use here: both the cursor and the bound SqlQuery are released
            // once the row is read.
            c.close();
            sqlQuery.release();
        }
    }
}
