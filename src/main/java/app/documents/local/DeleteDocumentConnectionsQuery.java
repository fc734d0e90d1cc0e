/*
 * Supplies a reusable Room statement that deletes every DocumentConnectionRelation row whose
 * documentGuid equals the single bound argument.
 */
package app.documents.local;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteDocumentConnectionsQuery extends SharedSQLiteStatement {
    public DeleteDocumentConnectionsQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM DocumentConnectionRelation WHERE documentGuid = ?";
    }
}
