/*
 * Returns one joined person connection, pairing the first row of a prepared query with the user
 * found for its userGuid, or null when the query returns nothing. In a transaction, call collects
 * every row's non-null userGuid as a map key and lets the repository's loadUsers fill the map. It
 * then rewinds and builds only the first row. The database and converters come from the
 * repository, and the statement is released at the end of call.
 */
package app.cache.data;

import android.database.Cursor;


import app.db.converters.JsonConverters;
import app.db.converters.UuidConverters;
import app.model.user.UserLocalDto;



import java.util.concurrent.Callable;
import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class UserProfileQuery implements Callable {
    public final PersonConnectionRepositoryImpl repository;
    public final RoomSQLiteQuery _statement;

    public UserProfileQuery(PersonConnectionRepositoryImpl personConnectionRepositoryImpl, RoomSQLiteQuery statement) {
        this.repository = personConnectionRepositoryImpl;
        this._statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        RoomDatabase db;
        JsonConverters converters;
        RoomDatabase database;
        RoomSQLiteQuery statement;
        db = this.repository.database;
        converters = this.repository.converters;
        db.beginTransaction();
        try {
            // Closing the cursor and releasing the statement in the inner finally, before
            // endTransaction in the outer one, keeps cleanup ordered even when reading throws.
            Cursor cursor = DBUtil.query(this.repository.database, this._statement, true);
            try {
                int connectionGuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "connectionGuid");
                int displayNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
                int firstNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "firstName");
                int lastNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastName");
                int initialsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "initials");
                int avatarPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatarPath");
                int userGuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userGuid");
                int isEmailEditableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isEmailEditable");
                int activeCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "activeCount");
                int unreadCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unreadCount");
                int promptsCreatedCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "promptsCreatedCount");
                int promptsReceivedCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "promptsReceivedCount");
                int isHiddenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isHidden");
                int filterTagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filterTags");
                int sortingPropertiesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sortingProperties");
                ArrayMap<String, UserLocalDto> userMap = new ArrayMap<>();
                // Every row contributes its userGuid, not only the first, so rows with users U and
                // V load both although only U's row is returned.
                while (cursor.moveToNext()) {
                    if (!cursor.isNull(userGuidIndex)) {
                        userMap.put(cursor.getString(userGuidIndex), null);
                    }
                }
                // Rewind so the rows can be read again once the users are loaded.
                cursor.moveToPosition(-1);
                // The user map must be loaded before the row is built, since the user is read from
                // it afterwards.
                this.repository.loadUsers(userMap);
                PersonConnectionJoinedLocalDto personConnectionJoinedLocalDto = null;
                // After the rewind, moveToFirst selects row 0; with no rows the result stays null
                // but success is still marked.
                if (cursor.moveToFirst()) {
                    // Text columns stored as NULL become null. The count columns are read as ints,
                    // and the two flag columns are true for any nonzero value.
                    PersonConnectionLocalDto personConnectionLocalDto = new PersonConnectionLocalDto(UuidConverters.parseUuid(cursor.isNull(connectionGuidIndex) ? null : cursor.getString(connectionGuidIndex)), cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex), cursor.isNull(firstNameIndex) ? null : cursor.getString(firstNameIndex), cursor.isNull(lastNameIndex) ? null : cursor.getString(lastNameIndex), cursor.isNull(initialsIndex) ? null : cursor.getString(initialsIndex), cursor.isNull(avatarPathIndex) ? null : cursor.getString(avatarPathIndex), UuidConverters.parseUuid(cursor.isNull(userGuidIndex) ? null : cursor.getString(userGuidIndex)), cursor.getInt(isEmailEditableIndex) != 0, cursor.getInt(activeCountIndex), cursor.getInt(unreadCountIndex), cursor.getInt(promptsCreatedCountIndex), cursor.getInt(promptsReceivedCountIndex), cursor.getInt(isHiddenIndex) != 0, converters.fromJsonStringList(cursor.isNull(filterTagsIndex) ? null : cursor.getString(filterTagsIndex)), converters.fromJsonStringMap(cursor.isNull(sortingPropertiesIndex) ? null : cursor.getString(sortingPropertiesIndex)));
                    // A NULL userGuid, or a key that still holds null after loading, gives a
                    // joined object with a null user.
                    personConnectionJoinedLocalDto = new PersonConnectionJoinedLocalDto(personConnectionLocalDto, cursor.isNull(userGuidIndex) ? null : userMap.getOrDefault(cursor.getString(userGuidIndex), null));
                }
                this.repository.database.setTransactionSuccessful();
                return personConnectionJoinedLocalDto;
            } finally {
                cursor.close();
                statement = this._statement;
                // Releasing here ends the statement's use with this call.
                statement.release();
            }
        } finally {
            database = this.repository.database;
            database.endTransaction();
        }
    }
}
