/*
 * Supplies a reusable Room statement that deletes every DocumentExplicitTag row whose documentGuid
 * equals the single bound argument.
 */
package app.documents.local;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteDocumentExplicitTagsQuery extends SharedSQLiteStatement {
    public DeleteDocumentExplicitTagsQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM DocumentExplicitTag WHERE documentGuid = ?";
    }
}
