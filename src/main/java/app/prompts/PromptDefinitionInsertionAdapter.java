/*
 * Maps PromptDefinitionLocalDto fields onto the eleven placeholders of an insert-or-replace
 * statement that Room's EntityInsertionAdapter prepares and runs for each entity.
 */
package app.prompts;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;



public final class PromptDefinitionInsertionAdapter extends EntityInsertionAdapter {
    public PromptDefinitionInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // With INSERT OR REPLACE, a row that conflicts with an existing one replaces it instead of
        // failing, so inserting the same prompts again acts as an upsert.
        return "INSERT OR REPLACE INTO `PromptDefinition` (`promptType`,`assignmentType`,`showTitle`,`showComment`,`showSeedComment`,`showAttachments`,`allowMultipleParticipants`,`allowPersonal`,`allowUnassigned`,`showTeamVisibilityToggle`,`showDueDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Bind indexes start at 1 and must follow the column order in createQuery. The two text
     * columns bind SQL NULL when their value is null. The nine int flags are bound as longs with
     * no null check.
     */
    public void bind(SupportSQLiteStatement statement, PromptDefinitionLocalDto entity) {
        String promptType = entity.promptType;
        if (promptType == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, promptType);
        }

        String assignmentType = entity.assignmentType;
        if (assignmentType == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, assignmentType);
        }

        statement.bindLong(3, entity.showTitle);
        statement.bindLong(4, entity.showComment);
        statement.bindLong(5, entity.showSeedComment);
        statement.bindLong(6, entity.showAttachments);
        statement.bindLong(7, entity.allowMultipleParticipants);
        statement.bindLong(8, entity.allowPersonal);
        statement.bindLong(9, entity.allowUnassigned);
        statement.bindLong(10, entity.showTeamVisibilityToggle);
        statement.bindLong(11, entity.showDueDate);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        // Room's base class calls this untyped overload. Any value that is not a
        // PromptDefinitionLocalDto fails at this cast with a ClassCastException.
        this.bind(statement, (PromptDefinitionLocalDto)value);
    }
}
