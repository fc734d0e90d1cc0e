/*
 * Updates the LocalComment row whose commentGuid equals the DTO's guid. The SET clause writes the
 * same guid back to that column, so in effect only the failed flag changes.
 */
package app.comment.db;

import app.db.converters.UuidConverters;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class LocalCommentUpdater extends EntityDeletionOrUpdateAdapter {
    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint violation abort this statement and throw, undoing only this
        // statement's changes.
        return "UPDATE OR ABORT `LocalComment` SET `commentGuid` = ?,`failed` = ? WHERE `commentGuid` = ?";
    }

    public LocalCommentUpdater(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        UpdateLocalCommentLocalDto localDto = (UpdateLocalCommentLocalDto) entity;
        String uuidFormat = UuidConverters.formatUuid(localDto.commentGuid);
        if (uuidFormat == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, uuidFormat);
        }
        // The flag is stored as 1 for true and 0 for false, matching how the readers decode it.
        statement.bindLong(2, localDto.failed ? 1L : 0L);
        // The guid is bound again as the key of the WHERE clause.
        String uuidFormat2 = UuidConverters.formatUuid(localDto.commentGuid);
        if (uuidFormat2 == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, uuidFormat2);
        }
    }
}
