/*
 * Holds a reusable Room statement with no parameters that deletes every row of the
 * OrganizationConnection table.
 */
package app.cache.data;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllConnectionsAdapter extends SharedSQLiteStatement {
    public DeleteAllConnectionsAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM OrganizationConnection";
    }
}
