package app.model.user;

import android.database.Cursor;

import androidx.compose.ui.platform.l4_2;

import app.db.converters.UuidConverters;

import f4.z_2;

import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Maps at most one row of the query result to a User, returning null when there is none.
 */
public final class SingleUserQueryCallable implements Callable {
    public final UserDao userDao;
    public final z_2 query;

    public SingleUserQueryCallable(UserDao userDao, z_2 sqlQuery) {
        this.userDao = userDao;
        this.query = sqlQuery;
    }

    @Override
    public final Object call() throws Exception {
        Cursor cursor = k5.a_2.g(this.userDao.database, this.query, false);
        Object user;
        try {
            // Column positions are looked up by name, so the query's column order does not matter.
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
            // Only the first row is read; any more rows the guid query returns are ignored.
            boolean moveToFirst = cursor.moveToFirst();
            String avatarPath = null;
            user = null;
            if (moveToFirst) {
                // A NULL guid column passes null to parseUuid, and nullable text columns stay null
                // instead of becoming empty strings.
                UUID guid = UuidConverters.parseUuid(cursor.isNull(guidIndex) ? null : cursor.getString(guidIndex));
                String displayName = cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex);
                String firstName = cursor.isNull(firstNameIndex) ? null : cursor.getString(firstNameIndex);
                String lastName = cursor.isNull(lastNameIndex) ? null : cursor.getString(lastNameIndex);
                String initials = cursor.isNull(initialsIndex) ? null : cursor.getString(initialsIndex);
                String emailAddress = cursor.isNull(emailAddressIndex) ? null : cursor.getString(emailAddressIndex);
                if (!cursor.isNull(avatarPathIndex)) {
                    avatarPath = cursor.getString(avatarPathIndex);
                }
                // Flags are stored as integers; any nonzero value counts as true, and NULL reads
                // as 0, meaning false.
                boolean isBot = cursor.getInt(isBotIndex) != 0;
                boolean isCurrentUser = cursor.getInt(isCurrentUserIndex) != 0;
                boolean isInTeam = cursor.getInt(isInTeamIndex) != 0;
                boolean isDeactivated = cursor.getInt(isDeactivatedIndex) != 0;
                user = new User(guid, displayName, firstName, lastName, initials, emailAddress, avatarPath, isBot, isCurrentUser, isInTeam, isDeactivated);
            }
        } finally {
            // The cursor is closed even when mapping throws; the statement itself is released
            // separately in finalize.
            cursor.close();
        }
        return user;
    }

    @Override
    public final void finalize() {
        this.query.f();
    }
}
