/*
 * Supplies a reusable Room statement that deletes every ProjectExplicitDocument row whose
 * documentGuid equals the single bound argument.
 */
package app.documents.local;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteProjectDocumentsQuery extends SharedSQLiteStatement {
    public DeleteProjectDocumentsQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM ProjectExplicitDocument WHERE documentGuid = ?";
    }
}
