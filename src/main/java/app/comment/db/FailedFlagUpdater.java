/*
 * Holds the shared UPDATE that sets the failed flag on all LocalComment rows of one prompt;
 * MarkCommentsFailedCall acquires, binds and releases it.
 */
package app.comment.db;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;


public final class FailedFlagUpdater extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE LocalComment SET failed = ? WHERE promptGuid = ?";
    }

    public FailedFlagUpdater(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
