/*
 * Supplies the one-parameter SQL that deletes all ConnectionDocument rows for a connectionGuid, as
 * a statement Room shares between acquire and release.
 */
package app.connection.local;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;


public final class DeleteConnectionDocumentStatement extends SharedSQLiteStatement {
    public DeleteConnectionDocumentStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM ConnectionDocument WHERE connectionGuid = ?";
    }
}
