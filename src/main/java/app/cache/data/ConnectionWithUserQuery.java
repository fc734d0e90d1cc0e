/*
 * Reads one person connection and the user linked to it, using a prepared query run inside a
 * transaction. A first pass over the cursor registers each non-null userGuid as a key in a map,
 * and the dao's loadUsers is handed that map. After a rewind, the first row is mapped into a
 * PersonConnectionLocalDto and paired with the user found under its userGuid. An empty cursor
 * yields null, and the bound query is kept across calls and released in finalize.
 */
package app.cache.data;

import android.database.Cursor;



import app.model.user.UserLocalDto;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import app.db.converters.JsonConverters;
import app.db.converters.UuidConverters;
import androidx.room.util.DBUtil;
import androidx.collection.ArrayMap;

/**
 * Unlike the detail and summary reads above, this one loads no relationship data, only the user.
 */
@SuppressWarnings("unchecked")
public final class ConnectionWithUserQuery implements Callable<PersonConnectionJoinedLocalDto> {
  /**
   * Bound query, left open by call and released by finalize.
   */
  public final RoomSQLiteQuery query;

  /**
   * Provides the database, the converters and loadUsers.
   */
  public final PersonConnectionRepositoryImpl dao;

  public ConnectionWithUserQuery(final PersonConnectionRepositoryImpl dao, final RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public final PersonConnectionJoinedLocalDto call() throws Exception {
    final RoomDatabase _db = this.dao.database;
    final JsonConverters _converters = this.dao.converters;
    // The transaction keeps the main query and the loadUsers call on one database state.
    _db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(_db, query, true);
      try {
        // Any of these fifteen columns missing from the projection makes the lookup throw.
        final int _cursorIndexOfConnectionGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionGuid");
        final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
        final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
        final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
        final int _cursorIndexOfInitials = CursorUtil.getColumnIndexOrThrow(_cursor, "initials");
        final int _cursorIndexOfAvatarPath = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarPath");
        final int _cursorIndexOfUserGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "userGuid");
        final int _cursorIndexOfIsEmailEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEmailEditable");
        final int _cursorIndexOfActiveCount = CursorUtil.getColumnIndexOrThrow(_cursor, "activeCount");
        final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
        final int _cursorIndexOfPromptsCreatedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "promptsCreatedCount");
        final int _cursorIndexOfPromptsReceivedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "promptsReceivedCount");
        final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
        final int _cursorIndexOfFilterTags = CursorUtil.getColumnIndexOrThrow(_cursor, "filterTags");
        final int _cursorIndexOfSortingProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "sortingProperties");
        // Keyed by userGuid text; values start as null placeholders for loadUsers.
        final ArrayMap<String, UserLocalDto> _collectionUser = new ArrayMap<String, UserLocalDto>();
        while (_cursor.moveToNext()) {
          // Rows without a userGuid are skipped, so they add no key and end up with a null user.
          if (_cursor.isNull(_cursorIndexOfUserGuid)) {
            continue;
          }
          final String _key = _cursor.getString(_cursorIndexOfUserGuid);
          _collectionUser.put(_key, null);
        }
        // Rewinds so the cursor can be read again after loading.
        _cursor.moveToPosition(-1);
        // Must run after every key is registered and before the lookup below, which reads this
        // map.
        this.dao.loadUsers(_collectionUser);
        final PersonConnectionJoinedLocalDto _result;
        // Only the first row is mapped; an empty cursor gives null, and extra rows only contribute
        // user keys.
        if (_cursor.moveToFirst()) {
          final UUID _tmpConnectionGuid;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfConnectionGuid)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfConnectionGuid);
          }
          _tmpConnectionGuid = UuidConverters.parseUuid(_tmp);
          final String _tmpDisplayName;
          if (_cursor.isNull(_cursorIndexOfDisplayName)) {
            _tmpDisplayName = null;
          } else {
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
          }
          final String _tmpFirstName;
          if (_cursor.isNull(_cursorIndexOfFirstName)) {
            _tmpFirstName = null;
          } else {
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
          }
          final String _tmpLastName;
          if (_cursor.isNull(_cursorIndexOfLastName)) {
            _tmpLastName = null;
          } else {
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
          }
          final String _tmpInitials;
          if (_cursor.isNull(_cursorIndexOfInitials)) {
            _tmpInitials = null;
          } else {
            _tmpInitials = _cursor.getString(_cursorIndexOfInitials);
          }
          final String _tmpAvatarPath;
          if (_cursor.isNull(_cursorIndexOfAvatarPath)) {
            _tmpAvatarPath = null;
          } else {
            _tmpAvatarPath = _cursor.getString(_cursorIndexOfAvatarPath);
          }
          final UUID _tmpUserGuid;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfUserGuid)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfUserGuid);
          }
          // A NULL userGuid reaches parseUuid as null.
          _tmpUserGuid = UuidConverters.parseUuid(_tmp_1);
          final boolean _tmpIsEmailEditable;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsEmailEditable);
          // Integer flags: 0 is false, and anything else, such as 1, is true.
          _tmpIsEmailEditable = _tmp_2 != 0;
          final int _tmpActiveCount;
          _tmpActiveCount = _cursor.getInt(_cursorIndexOfActiveCount);
          final int _tmpUnreadCount;
          _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
          final int _tmpPromptsCreatedCount;
          _tmpPromptsCreatedCount = _cursor.getInt(_cursorIndexOfPromptsCreatedCount);
          final int _tmpPromptsReceivedCount;
          _tmpPromptsReceivedCount = _cursor.getInt(_cursorIndexOfPromptsReceivedCount);
          final boolean _tmpIsHidden;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsHidden);
          _tmpIsHidden = _tmp_3 != 0;
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfFilterTags)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfFilterTags);
          }
          final List<String> _tmpFilterTags;
          // JSON text is decoded by the dao's converters; NULL is passed through as null.
          _tmpFilterTags = _converters.fromJsonStringList(_tmp_4);
          final Map<String, String> _tmpSortingProperties;
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfSortingProperties)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfSortingProperties);
          }
          _tmpSortingProperties = _converters.fromJsonStringMap(_tmp_5);
          final PersonConnectionLocalDto _tmpConnection = new PersonConnectionLocalDto(_tmpConnectionGuid,_tmpDisplayName,_tmpFirstName,_tmpLastName,_tmpInitials,_tmpAvatarPath,_tmpUserGuid,_tmpIsEmailEditable,_tmpActiveCount,_tmpUnreadCount,_tmpPromptsCreatedCount,_tmpPromptsReceivedCount,_tmpIsHidden,_tmpFilterTags,_tmpSortingProperties);
          final UserLocalDto _tmpUser_1;
          if (!_cursor.isNull(_cursorIndexOfUserGuid)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfUserGuid);
            // Uses the same userGuid text as the first pass; the user is null when loadUsers left
            // no value for that key.
            _tmpUser_1 = _collectionUser.getOrDefault(_tmpKey, null);
          } else {
            _tmpUser_1 = null;
          }
          // The joined result holds the mapped connection and the user, which may be null.
          _result = new PersonConnectionJoinedLocalDto(_tmpConnection,_tmpUser_1);
        } else {
          _result = null;
        }
        // Set only after the result is built; any earlier exception lets endTransaction roll back.
        _db.setTransactionSuccessful();
        final PersonConnectionJoinedLocalDto _result_1 = _result;
        return _result_1;
      } finally {
        // The cursor is closed before the transaction ends.
        _cursor.close();
      }
    } finally {
      _db.endTransaction();
    }
  }

  @Override
  public final void finalize() {
    // Releases the bound query only when this object is collected, since call does not.
    query.release();
  }
}
