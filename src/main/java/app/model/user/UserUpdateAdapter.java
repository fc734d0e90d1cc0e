/*
 * Provides the UPDATE statement and its argument binding that Room uses to write an
 * EditAvatarLocalDto into the User table. The row is matched by guid, and only the avatar path
 * effectively changes.
 */
package app.model.user;

import app.db.converters.UuidConverters;


import app.profile.EditAvatarLocalDto;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class UserUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public UserUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint failure abort the statement and throw, which lets
        // InsertUserCallable roll back its transaction.
        return "UPDATE OR ABORT `User` SET `guid` = ?,`avatarPath` = ? WHERE `guid` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        // The cast assumes only EditAvatarLocalDto values are passed; any other type throws
        // ClassCastException.
        EditAvatarLocalDto entity = (EditAvatarLocalDto) value;
        String it = UuidConverters.formatUuid(entity.guid);
        if (it == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, it);
        }
        String it2 = entity.avatarPath;
        if (it2 == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, it2);
        }
        // The guid is bound twice: at slot 1 for SET and at slot 3 for WHERE. The matched row
        // therefore keeps its own guid. A null guid binds NULL to WHERE, which matches no row.
        String it3 = UuidConverters.formatUuid(entity.guid);
        if (it3 == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, it3);
        }
    }
}
