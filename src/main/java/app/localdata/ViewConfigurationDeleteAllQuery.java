/*
 * Supplies Room with one reusable statement that removes all rows from the ViewConfiguration
 * table.
 */
package app.localdata;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;


public final class ViewConfigurationDeleteAllQuery extends SharedSQLiteStatement {
    public ViewConfigurationDeleteAllQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM ViewConfiguration";
    }
}
