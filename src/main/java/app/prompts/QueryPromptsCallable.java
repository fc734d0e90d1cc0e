package app.prompts;

import android.database.Cursor;

import androidx.compose.ui.platform.l4_2;

import persistence.RoomDatabase;
import persistence.SqlQuery;

import app.util2.ResultKt;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads every row of the statement into a list of PromptDefinition.
 */
public final class QueryPromptsCallable implements Callable {
    public final PromptDefinitionDao owner;
    public final SqlQuery statement;

    public QueryPromptsCallable(PromptDefinitionDao owner, SqlQuery statement) {
        this.owner = owner;
        this.statement = statement;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase db = this.owner.database;
        Cursor cursor = ResultKt.query(db, this.statement, false);

        List result;
        try {
            // Each column index is computed once, before the row loop, and reused for every row.
            int promptTypeCI = l4_2.k(cursor, "promptType");
            int assignmentTypeCI = l4_2.k(cursor, "assignmentType");
            int showTitleCI = l4_2.k(cursor, "showTitle");
            int showCommentCI = l4_2.k(cursor, "showComment");
            int showSeedCommentCI = l4_2.k(cursor, "showSeedComment");
            int showAttachmentsCI = l4_2.k(cursor, "showAttachments");
            int allowMultipleParticipantsCI = l4_2.k(cursor, "allowMultipleParticipants");
            int allowPersonalCI = l4_2.k(cursor, "allowPersonal");
            int allowUnassignedCI = l4_2.k(cursor, "allowUnassigned");
            int showTeamVisibilityToggleCI = l4_2.k(cursor, "showTeamVisibilityToggle");
            int showDueDateCI = l4_2.k(cursor, "showDueDate");
            // Sized to the row count. An empty table gives an empty list.
            ArrayList list = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                // The text columns are checked with isNull first, so SQL NULL becomes null.
                String promptType = cursor.isNull(promptTypeCI) ? null : cursor.getString(promptTypeCI);
                String assignmentType = cursor.isNull(assignmentTypeCI) ? null : cursor.getString(assignmentTypeCI);
                // The flag columns are stored with bindLong and read back here as int.
                int showTitle = cursor.getInt(showTitleCI);
                int showComment = cursor.getInt(showCommentCI);
                int showSeedComment = cursor.getInt(showSeedCommentCI);
                int showAttachments = cursor.getInt(showAttachmentsCI);
                int allowMultipleParticipants = cursor.getInt(allowMultipleParticipantsCI);
                int allowPersonal = cursor.getInt(allowPersonalCI);
                int allowUnassigned = cursor.getInt(allowUnassignedCI);
                int showTeamVisibilityToggle = cursor.getInt(showTeamVisibilityToggleCI);
                int showDueDate = cursor.getInt(showDueDateCI);
                // The arguments must follow the parameter order of the PromptDefinition
                // constructor.
                list.add(new PromptDefinition(promptType, assignmentType, showTitle, showComment, showSeedComment, showAttachments, allowMultipleParticipants, allowPersonal, allowUnassigned, showTeamVisibilityToggle, showDueDate));
            }

            result = list;
        } finally {
            // The cursor is closed even if reading a row throws.
            cursor.close();
        }

        return result;
    }

    @Override
    public final void finalize() {
        SqlQuery query = this.statement;
        query.release();
    }
}
