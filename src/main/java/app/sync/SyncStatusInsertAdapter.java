/*
 * Supplies the insert SQL and the value binding that Room's insertion adapter uses to write a
 * SyncStatusLocalDto into the SyncStatus table.
 */
package app.sync;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;



public final class SyncStatusInsertAdapter extends EntityInsertionAdapter {
    public SyncStatusInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // OR IGNORE skips a row that would break a table constraint instead of throwing.
        return "INSERT OR IGNORE INTO `SyncStatus` (`identifier`) VALUES (?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        String identifier = ((SyncStatusLocalDto) entity).identifier;
        if (identifier == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, identifier);
        }
    }
}
