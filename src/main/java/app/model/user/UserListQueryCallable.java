/*
 * Reads every row of a prepared User query into a list of UserLocalDto, in the order the cursor
 * returns them, for UserDao.users. Room's Flow builder calls call() again after each change to the
 * User table. A fresh list is built on each run, and the query is released only when the callable
 * is collected.
 */
package app.model.user;

import android.database.Cursor;


import app.db.converters.UuidConverters;


import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class UserListQueryCallable implements Callable {
    public final UserDao userDao;
    public final RoomSQLiteQuery query;

    public UserListQueryCallable(UserDao userDao, RoomSQLiteQuery sqlQuery) {
        this.userDao = userDao;
        this.query = sqlQuery;
    }

    @Override
    public final Object call() throws Exception {
        Cursor cursor = DBUtil.query(this.userDao.database, this.query, false);
        ArrayList users;
        try {
            // Columns are found by name. A missing one throws IllegalArgumentException before any
            // row is read, and the cursor is still closed by the finally block.
            int guidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "guid");
            int displayNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
            int firstNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "firstName");
            int lastNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastName");
            int initialsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "initials");
            int emailAddressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "emailAddress");
            int avatarPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatarPath");
            int isBotIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isBot");
            int isCurrentUserIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isCurrentUser");
            int isInTeamIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isInTeam");
            int isDeactivatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDeactivated");
            // The list is sized from the cursor's row count. An empty result gives an empty list,
            // not null, so callers never see null from this method.
            users = new ArrayList<>(cursor.getCount());
            // moveToNext starts before the first row, so every row is visited once, including the
            // first.
            while (cursor.moveToNext()) {
                boolean guidIsNull = cursor.isNull(guidIndex);
                // avatarPath is reset to null inside the loop. Without that, a row whose avatar
                // column is NULL would keep the previous row's path.
                String avatarPath = null;
                // A NULL guid column reaches parseUuid as null instead of being read as a string.
                UUID guid = UuidConverters.parseUuid(guidIsNull ? null : cursor.getString(guidIndex));
                String displayName = cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex);
                String firstName = cursor.isNull(firstNameIndex) ? null : cursor.getString(firstNameIndex);
                String lastName = cursor.isNull(lastNameIndex) ? null : cursor.getString(lastNameIndex);
                String initials = cursor.isNull(initialsIndex) ? null : cursor.getString(initialsIndex);
                String emailAddress = cursor.isNull(emailAddressIndex) ? null : cursor.getString(emailAddressIndex);
                if (!cursor.isNull(avatarPathIndex)) {
                    avatarPath = cursor.getString(avatarPathIndex);
                }
                // Integer flags become booleans by comparing with 0. A stored 1 becomes true, and
                // a NULL column reads as 0 through getInt and becomes false.
                boolean isBot = cursor.getInt(isBotIndex) != 0;
                boolean isCurrentUser = cursor.getInt(isCurrentUserIndex) != 0;
                boolean isInTeam = cursor.getInt(isInTeamIndex) != 0;
                boolean isDeactivated = cursor.getInt(isDeactivatedIndex) != 0;
                users.add(new UserLocalDto(guid, displayName, firstName, lastName, initials, emailAddress, avatarPath, isBot, isCurrentUser, isInTeam, isDeactivated));
            }
        } finally {
            // Closing in finally frees the cursor even when a lookup or a conversion inside the
            // loop throws.
            cursor.close();
        }
        return users;
    }

    @Override
    public final void finalize() {
        // Tying release to this callable's lifetime keeps the bound guid arguments in place for
        // every re-run of the Flow.
        this.query.release();
    }
}
