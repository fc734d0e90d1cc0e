/*
 * Supplies a reusable Room statement that deletes every DocumentPromptRelation row whose
 * documentGuid equals the single bound argument.
 */
package app.documents.local;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteDocumentPromptsQuery extends SharedSQLiteStatement {
    public DeleteDocumentPromptsQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM DocumentPromptRelation WHERE documentGuid = ?";
    }
}
