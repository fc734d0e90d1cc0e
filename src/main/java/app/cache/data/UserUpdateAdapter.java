/*
 * Binds a UserLocalDto into an UPDATE of every User column, matched by guid. It is the update half
 * of the repository's User upsertion pair and runs when the plain insert hits an existing row. The
 * guid is bound both as a SET value and as the WHERE key, so the statement changes the other ten
 * columns of that row and writes the key back unchanged.
 */
package app.cache.data;

import app.db.converters.UuidConverters;
import app.model.user.UserLocalDto;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class UserUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public UserUpdateAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE `User` SET `guid` = ?,`displayName` = ?,`firstName` = ?,`lastName` = ?,`initials` = ?,`emailAddress` = ?,`avatarPath` = ?,`isBot` = ?,`isCurrentUser` = ?,`isInTeam` = ?,`isDeactivated` = ? WHERE `guid` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        // Positions 1 to 11 mirror UserInsertionAdapter exactly, and position 12 is the WHERE key.
        UserLocalDto user = (UserLocalDto) obj;
        String guid = UuidConverters.formatUuid(user.guid);
        if (guid == null) {
            sqliteStatement.bindNull(1);
        } else {
            sqliteStatement.bindString(1, guid);
        }
        String displayName = user.displayName;
        if (displayName == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindString(2, displayName);
        }
        String firstName = user.firstName;
        if (firstName == null) {
            sqliteStatement.bindNull(3);
        } else {
            sqliteStatement.bindString(3, firstName);
        }
        String lastName = user.lastName;
        if (lastName == null) {
            sqliteStatement.bindNull(4);
        } else {
            sqliteStatement.bindString(4, lastName);
        }
        String initials = user.initials;
        if (initials == null) {
            sqliteStatement.bindNull(5);
        } else {
            sqliteStatement.bindString(5, initials);
        }
        String emailAddress = user.emailAddress;
        if (emailAddress == null) {
            sqliteStatement.bindNull(6);
        } else {
            sqliteStatement.bindString(6, emailAddress);
        }
        String avatarPath = user.avatarPath;
        if (avatarPath == null) {
            sqliteStatement.bindNull(7);
        } else {
            sqliteStatement.bindString(7, avatarPath);
        }
        // Flags are stored as 1 or 0, the same encoding the insert adapters use.
        sqliteStatement.bindLong(8, user.isBot ? 1 : 0);
        sqliteStatement.bindLong(9, user.isCurrentUser ? 1 : 0);
        sqliteStatement.bindLong(10, user.isInTeam ? 1 : 0);
        sqliteStatement.bindLong(11, user.isDeactivated ? 1 : 0);
        // Formatted again from the same field, so the WHERE key equals the value bound at position
        // 1; if it is NULL, guid = NULL matches no row and nothing is updated.
        String whereGuid = UuidConverters.formatUuid(user.guid);
        if (whereGuid == null) {
            sqliteStatement.bindNull(12);
        } else {
            sqliteStatement.bindString(12, whereGuid);
        }
    }
}
