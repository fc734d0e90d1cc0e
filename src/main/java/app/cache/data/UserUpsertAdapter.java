/*
 * Binds a UserLocalDto into an INSERT OR REPLACE on User, so a row whose guid conflicts with an
 * existing row replaces it wholesale rather than being updated in place. The repository keeps one
 * instance as userUpsertAdapter, next to the separate insert-then-update pair held in
 * userUpsertionAdapter. Binding matches UserInsertionAdapter column for column.
 */
package app.cache.data;

import app.db.converters.UuidConverters;
import app.model.user.UserLocalDto;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class UserUpsertAdapter extends EntityInsertionAdapter {
    public UserUpsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `User` (`guid`,`displayName`,`firstName`,`lastName`,`initials`,`emailAddress`,`avatarPath`,`isBot`,`isCurrentUser`,`isInTeam`,`isDeactivated`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        // Text fields fill positions 1 to 7 and bind NULL when absent, and the four booleans fill
        // 8 to 11.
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
        // Each flag binds 1 for true and 0 for false, matching the read side, where any non-zero
        // value means true.
        sqliteStatement.bindLong(8, user.isBot ? 1 : 0);
        sqliteStatement.bindLong(9, user.isCurrentUser ? 1 : 0);
        sqliteStatement.bindLong(10, user.isInTeam ? 1 : 0);
        sqliteStatement.bindLong(11, user.isDeactivated ? 1 : 0);
    }
}
