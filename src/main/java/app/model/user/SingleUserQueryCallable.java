/*
 * Reads the first row of a prepared User query and turns it into a UserLocalDto, or returns null
 * when the query matches nothing. UserDao.observeUser builds the query and hands this callable to
 * Room's Flow builder. That builder calls call() again each time the User table changes, so the
 * bound query must stay usable for as long as the callable lives.
 */
package app.model.user;

import android.database.Cursor;


import app.db.converters.UuidConverters;


import java.util.UUID;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class SingleUserQueryCallable implements Callable {
    public final UserDao userDao;
    public final RoomSQLiteQuery query;

    public SingleUserQueryCallable(UserDao userDao, RoomSQLiteQuery sqlQuery) {
        this.userDao = userDao;
        this.query = sqlQuery;
    }

    @Override
    public final Object call() throws Exception {
        Cursor cursor = DBUtil.query(this.userDao.database, this.query, false);
        Object user;
        try {
            // Column positions are looked up by name, so the lookup does not depend on column
            // order. A missing column throws IllegalArgumentException before any row is read, and
            // the finally block still closes the cursor.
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
            // Only the first row is used. With an empty result moveToFirst is false, and user
            // keeps its null value.
            boolean moveToFirst = cursor.moveToFirst();
            String avatarPath = null;
            user = null;
            if (moveToFirst) {
                // A NULL guid column is passed on to parseUuid as null rather than read as a
                // string.
                UUID guid = UuidConverters.parseUuid(cursor.isNull(guidIndex) ? null : cursor.getString(guidIndex));
                String displayName = cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex);
                String firstName = cursor.isNull(firstNameIndex) ? null : cursor.getString(firstNameIndex);
                String lastName = cursor.isNull(lastNameIndex) ? null : cursor.getString(lastNameIndex);
                String initials = cursor.isNull(initialsIndex) ? null : cursor.getString(initialsIndex);
                String emailAddress = cursor.isNull(emailAddressIndex) ? null : cursor.getString(emailAddressIndex);
                // avatarPath starts as null and is assigned only for a non-NULL column; this
                // method reads a single row, so the value cannot carry over from another row.
                if (!cursor.isNull(avatarPathIndex)) {
                    avatarPath = cursor.getString(avatarPathIndex);
                }
                // Flags are stored as integers: any nonzero value, for example 1 or 2, becomes
                // true, and 0 becomes false. A NULL column is read through getInt, which returns 0
                // and so gives false.
                boolean isBot = cursor.getInt(isBotIndex) != 0;
                boolean isCurrentUser = cursor.getInt(isCurrentUserIndex) != 0;
                boolean isInTeam = cursor.getInt(isInTeamIndex) != 0;
                boolean isDeactivated = cursor.getInt(isDeactivatedIndex) != 0;
                user = new UserLocalDto(guid, displayName, firstName, lastName, initials, emailAddress, avatarPath, isBot, isCurrentUser, isInTeam, isDeactivated);
            }
        } finally {
            // Closing in finally releases the cursor even when a column lookup or a conversion
            // throws.
            cursor.close();
        }
        return user;
    }

    @Override
    public final void finalize() {
        // Releasing the query here, instead of after call(), keeps its bound arguments in place
        // for every re-run of the Flow until the callable is garbage collected.
        this.query.release();
    }
}
