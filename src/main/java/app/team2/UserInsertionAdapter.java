/*
 * Writes UserLocalDto objects to the User table, one row per entity, binding the eleven fields to
 * the statement's eleven placeholders in column order. Because of INSERT OR IGNORE, a user that
 * conflicts with an existing row on a unique key is skipped and the existing row keeps its old
 * values.
 */
package app.team2;

import app.db.converters.UuidConverters;
import app.model.user.UserLocalDto;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;


public final class UserInsertionAdapter extends EntityInsertionAdapter {
    public UserInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `User` (`guid`,`displayName`,`firstName`,`lastName`,`initials`,`emailAddress`,`avatarPath`,`isBot`,`isCurrentUser`,`isInTeam`,`isDeactivated`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // Every entity passed in must be a UserLocalDto; anything else makes this cast throw
        // ClassCastException.
        UserLocalDto user = (UserLocalDto) entity;
        // Parameter indices are 1-based and must match the column order in createQuery. Each
        // nullable text field binds SQL NULL instead of a string.
        String guid = UuidConverters.formatUuid(user.guid);
        if (guid == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, guid);
        }
        String displayName = user.displayName;
        if (displayName == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, displayName);
        }
        String firstName = user.firstName;
        if (firstName == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, firstName);
        }
        String lastName = user.lastName;
        if (lastName == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, lastName);
        }
        String initials = user.initials;
        if (initials == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, initials);
        }
        String emailAddress = user.emailAddress;
        if (emailAddress == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, emailAddress);
        }
        String avatarPath = user.avatarPath;
        if (avatarPath == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, avatarPath);
        }
        // Booleans are stored as 1 or 0, which TeamMemberDao.fetchUsers reads back with getInt !=
        // 0.
        statement.bindLong(8, (long) (user.isBot ? 1 : 0));
        statement.bindLong(9, (long) (user.isCurrentUser ? 1 : 0));
        statement.bindLong(10, (long) (user.isInTeam ? 1 : 0));
        statement.bindLong(11, (long) (user.isDeactivated ? 1 : 0));
    }
}
