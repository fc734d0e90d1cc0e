/*
 * Supplies a reusable Room statement that deletes every DocumentImplicitTag row whose documentGuid
 * equals the single bound argument.
 */
package app.documents.local;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteDocumentImplicitTagsQuery extends SharedSQLiteStatement {
    public DeleteDocumentImplicitTagsQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM DocumentImplicitTag WHERE documentGuid = ?";
    }
}
