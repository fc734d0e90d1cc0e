package app.comment.db;

import room.RoomDatabase;
import room.SharedStatement;

/**
 * Shared statement for setting failed on all comments of one prompt; callers must acquire and
 * release it.
 */
public final class FailedFlagUpdater extends SharedStatement {
    @Override
    public final String createQuery() {
        return "UPDATE LocalComment SET failed = ? WHERE promptGuid = ?";
    }

    public FailedFlagUpdater(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
