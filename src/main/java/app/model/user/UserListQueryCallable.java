package app.model.user;

import android.database.Cursor;

import androidx.compose.ui.platform.l4_2;

import app.db.converters.UuidConverters;

import f4.z_2;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Maps every row of the query result to a User, in cursor order.
 */
public final class UserListQueryCallable implements Callable {
    public final UserDao userDao;
    public final z_2 query;

    public UserListQueryCallable(UserDao userDao, z_2 sqlQuery) {
        this.userDao = userDao;
        this.query = sqlQuery;
    }

    @Override
    public final Object call() throws Exception {
        Cursor cursor = k5.a_2.g(this.userDao.database, this.query, false);
        ArrayList users;
        try {
            int guidIndex = l4_2.k(cursor, "guid");
            int displayNameIndex = l4_2.k(cursor, "displayName");
            int firstNameIndex = l4_2.k(cursor, "firstName");
            int lastNameIndex = l4_2.k(cursor, "lastName");
            int initialsIndex = l4_2.k(cursor, "initials");
            int emailAddressIndex = l4_2.k(cursor, "emailAddress");
            int avatarPathIndex = l4_2.k(cursor, "avatarPath");
            int isBotIndex = l4_2.k(cursor, "isBot");
            int isCurrentUserIndex = l4_2.k(cursor, "isCurrentUser");
            int isInTeamIndex = l4_2.k(cursor, "isInTeam");
            int isDeactivatedIndex = l4_2.k(cursor, "isDeactivated");
            // Capacity comes from the row count; with no rows an empty list is returned, never
            // null.
            users = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Each row is read the same way as the single-user query: NULL text stays null and
                // nonzero flags are true.
                boolean guidIsNull = cursor.isNull(guidIndex);
                String avatarPath = null;
                UUID guid = UuidConverters.parseUuid(guidIsNull ? null : cursor.getString(guidIndex));
                String displayName = cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex);
                String firstName = cursor.isNull(firstNameIndex) ? null : cursor.getString(firstNameIndex);
                String lastName = cursor.isNull(lastNameIndex) ? null : cursor.getString(lastNameIndex);
                String initials = cursor.isNull(initialsIndex) ? null : cursor.getString(initialsIndex);
                String emailAddress = cursor.isNull(emailAddressIndex) ? null : cursor.getString(emailAddressIndex);
                if (!cursor.isNull(avatarPathIndex)) {
                    avatarPath = cursor.getString(avatarPathIndex);
                }
                boolean isBot = cursor.getInt(isBotIndex) != 0;
                boolean isCurrentUser = cursor.getInt(isCurrentUserIndex) != 0;
                boolean isInTeam = cursor.getInt(isInTeamIndex) != 0;
                boolean isDeactivated = cursor.getInt(isDeactivatedIndex) != 0;
                users.add(new User(guid, displayName, firstName, lastName, initials, emailAddress, avatarPath, isBot, isCurrentUser, isInTeam, isDeactivated));
            }
        } finally {
            // Closed in finally so a failure while mapping does not leak the cursor.
            cursor.close();
        }
        return users;
    }

    @Override
    public final void finalize() {
        this.query.f();
    }
}
