/*
 * Runs the PromptDefinition select for the DAO's Flow and turns each cursor row into a
 * PromptDefinitionLocalDto, returning the rows as a list. Column indexes are looked up by name
 * once, before iterating. The cursor is closed even when mapping throws. The shared query
 * statement is released only when this callable is finalized, so the same statement can run again
 * on every table change.
 */
package app.prompts;

import android.database.Cursor;




import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class QueryPromptsCallable implements Callable {
    public final PromptDefinitionDao owner;
    public final RoomSQLiteQuery statement;

    public QueryPromptsCallable(PromptDefinitionDao owner, RoomSQLiteQuery statement) {
        this.owner = owner;
        this.statement = statement;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase db = this.owner.database;
        // The cursor is opened before the try, so if the query itself fails there is nothing to
        // close.
        Cursor cursor = DBUtil.query(db, this.statement, false);

        List result;
        try {
            // getColumnIndexOrThrow throws if the result lacks any of these named columns, before
            // any row is read.
            int promptTypeCI = CursorUtil.getColumnIndexOrThrow(cursor, "promptType");
            int assignmentTypeCI = CursorUtil.getColumnIndexOrThrow(cursor, "assignmentType");
            int showTitleCI = CursorUtil.getColumnIndexOrThrow(cursor, "showTitle");
            int showCommentCI = CursorUtil.getColumnIndexOrThrow(cursor, "showComment");
            int showSeedCommentCI = CursorUtil.getColumnIndexOrThrow(cursor, "showSeedComment");
            int showAttachmentsCI = CursorUtil.getColumnIndexOrThrow(cursor, "showAttachments");
            int allowMultipleParticipantsCI = CursorUtil.getColumnIndexOrThrow(cursor, "allowMultipleParticipants");
            int allowPersonalCI = CursorUtil.getColumnIndexOrThrow(cursor, "allowPersonal");
            int allowUnassignedCI = CursorUtil.getColumnIndexOrThrow(cursor, "allowUnassigned");
            int showTeamVisibilityToggleCI = CursorUtil.getColumnIndexOrThrow(cursor, "showTeamVisibilityToggle");
            int showDueDateCI = CursorUtil.getColumnIndexOrThrow(cursor, "showDueDate");
            // The list is sized to the row count up front. An empty table yields an empty list,
            // not null.
            ArrayList list = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                // Text columns are checked with isNull first so that SQL NULL becomes Java null;
                // the int flags below are read with getInt and no null check.
                String promptType = cursor.isNull(promptTypeCI) ? null : cursor.getString(promptTypeCI);
                String assignmentType = cursor.isNull(assignmentTypeCI) ? null : cursor.getString(assignmentTypeCI);
                int showTitle = cursor.getInt(showTitleCI);
                int showComment = cursor.getInt(showCommentCI);
                int showSeedComment = cursor.getInt(showSeedCommentCI);
                int showAttachments = cursor.getInt(showAttachmentsCI);
                int allowMultipleParticipants = cursor.getInt(allowMultipleParticipantsCI);
                int allowPersonal = cursor.getInt(allowPersonalCI);
                int allowUnassigned = cursor.getInt(allowUnassignedCI);
                int showTeamVisibilityToggle = cursor.getInt(showTeamVisibilityToggleCI);
                int showDueDate = cursor.getInt(showDueDateCI);
                list.add(new PromptDefinitionLocalDto(promptType, assignmentType, showTitle, showComment, showSeedComment, showAttachments, allowMultipleParticipants, allowPersonal, allowUnassigned, showTeamVisibilityToggle, showDueDate));
            }

            result = list;
        } finally {
            cursor.close();
        }

        return result;
    }

    @Override
    public final void finalize() {
        // Releasing returns the statement to Room's shared pool. Doing it here rather than at the
        // end of call keeps the statement usable for each re-query.
        RoomSQLiteQuery query = this.statement;
        query.release();
    }
}
