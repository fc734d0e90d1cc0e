/*
 * Runs a prepared Room query over person connections and returns an ArrayList of
 * PersonConnectionJoinedLocalDto, each pairing one connection row with its user. call() reads a
 * single cursor twice inside one transaction. The first pass gathers the distinct userGuid strings
 * into an ArrayMap, which is handed to the repository's loadUsers in one call. The cursor is then
 * rewound, and the second pass builds one PersonConnectionLocalDto per row and looks its user up
 * in that same map. The repository object supplies the RoomDatabase and the JsonConverters, and
 * the prepared statement stays alive until finalize releases it.
 */
package app.cache.data;


import app.db.converters.JsonConverters;
import app.db.converters.UuidConverters;
import app.model.user.UserLocalDto;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.collection.ArrayMap;

/**
 * Raw Callable whose call() returns an Object; the value is an ArrayList with exactly one entry
 * per cursor row, in cursor order.
 */
public final class ConnectionDetailsQuery implements Callable {
  /**
   * Prepared query with its arguments already bound; this class only runs it and, in finalize,
   * releases it.
   */
  public final RoomSQLiteQuery statement;

  /**
   * Holds the repository rather than a database: call() reads its database and converters fields
   * and calls its loadUsers method.
   */
  public final PersonConnectionRepositoryImpl database;

  public ConnectionDetailsQuery(PersonConnectionRepositoryImpl personConnectionRepositoryImpl, RoomSQLiteQuery roomSQLiteQuery) {
    super();
    this.database = personConnectionRepositoryImpl;
    this.statement = roomSQLiteQuery;
  }

  @java.lang.Override()
  public final void finalize() {
    statement.release();
  }

  @java.lang.Override()
  public final Object call() throws Exception {
    final PersonConnectionRepositoryImpl _this = database;
    final RoomDatabase _db = _this.database;
    final JsonConverters __converters = _this.converters;
    // The row query and the user batch load in loadUsers run in one transaction, so both read the
    // same database state.
    _db.beginTransaction();
    try {
      final var _cursor = DBUtil.query(_db, statement, true);
      try {
        // Column positions are resolved once by name and reused for every row; a result set that
        // lacks any of these columns throws here, before any row is read.
        final var _cursorIndexOfConnectionGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionGuid");
        final var _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
        final var _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
        final var _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
        final var _cursorIndexOfInitials = CursorUtil.getColumnIndexOrThrow(_cursor, "initials");
        final var _cursorIndexOfAvatarPath = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarPath");
        final var _cursorIndexOfUserGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "userGuid");
        final var _cursorIndexOfIsEmailEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEmailEditable");
        final var _cursorIndexOfActiveCount = CursorUtil.getColumnIndexOrThrow(_cursor, "activeCount");
        final var _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
        final var _cursorIndexOfPromptsCreatedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "promptsCreatedCount");
        final var _cursorIndexOfPromptsReceivedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "promptsReceivedCount");
        final var _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
        final var _cursorIndexOfFilterTags = CursorUtil.getColumnIndexOrThrow(_cursor, "filterTags");
        final var _cursorIndexOfSortingProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "sortingProperties");
        // Keys are raw userGuid strings and values start as null; the second pass reads users back
        // out of this map, so it relies on loadUsers filling it in.
        final var _collectionUser = new ArrayMap<java.lang.String, UserLocalDto>();
        // First pass: collect user keys so the users can be loaded in one batch
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfUserGuid)) {
            final var _tmpKey = _cursor.getString(_cursorIndexOfUserGuid);
            // Repeated keys collapse into one entry: rows with userGuid "a", null and "a" leave
            // one key, "a", and both "a" rows later get the same user.
            _collectionUser.put(_tmpKey, null);
          }
        }
        // Rewinds to before the first row, so the next moveToNext lands on row 0 again.
        _cursor.moveToPosition(-1);
        // Must run between the two passes: the key set has to be complete first, and the second
        // pass only reads from the map afterwards.
        _this.loadUsers(_collectionUser);
        // Pre-sized to the row count, because each row adds exactly one element.
        final var _result = new ArrayList<PersonConnectionJoinedLocalDto>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          UUID _tmpConnectionGuid;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfConnectionGuid)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfConnectionGuid);
          }
          // A null column passes null to parseUuid, and the result then depends on UuidConverters.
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
          UUID _tmpUserGuid;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfUserGuid)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfUserGuid);
          }
          _tmpUserGuid = UuidConverters.parseUuid(_tmp_1);
          final boolean _tmpIsEmailEditable;
          // Any non-zero stored value counts as true: 1 and 2 both give true, and 0 gives false.
          _tmpIsEmailEditable = _cursor.getInt(_cursorIndexOfIsEmailEditable) != 0;
          final int _tmpActiveCount;
          _tmpActiveCount = _cursor.getInt(_cursorIndexOfActiveCount);
          final int _tmpUnreadCount;
          _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
          final int _tmpPromptsCreatedCount;
          _tmpPromptsCreatedCount = _cursor.getInt(_cursorIndexOfPromptsCreatedCount);
          final int _tmpPromptsReceivedCount;
          _tmpPromptsReceivedCount = _cursor.getInt(_cursorIndexOfPromptsReceivedCount);
          final boolean _tmpIsHidden;
          _tmpIsHidden = _cursor.getInt(_cursorIndexOfIsHidden) != 0;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfFilterTags)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfFilterTags);
          }
          final java.util.List<java.lang.String> _tmpFilterTags;
          // A null column passes null to the converter, so the resulting list depends on
          // JsonConverters.
          _tmpFilterTags = __converters.fromJsonStringList(_tmp_3);
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfSortingProperties)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfSortingProperties);
          }
          final java.util.Map<java.lang.String, java.lang.String> _tmpSortingProperties;
          _tmpSortingProperties = __converters.fromJsonStringMap(_tmp_4);
          final var connection = new PersonConnectionLocalDto(
              _tmpConnectionGuid,
              _tmpDisplayName,
              _tmpFirstName,
              _tmpLastName,
              _tmpInitials,
              _tmpAvatarPath,
              _tmpUserGuid,
              _tmpIsEmailEditable,
              _tmpActiveCount,
              _tmpUnreadCount,
              _tmpPromptsCreatedCount,
              _tmpPromptsReceivedCount,
              _tmpIsHidden,
              _tmpFilterTags,
              _tmpSortingProperties
          );
          final UserLocalDto user;
          final boolean _tmp_5;
          // The raw string is read again rather than the parsed UUID, because the map keys are
          // stored in that raw form.
          _tmp_5 = !_cursor.isNull(_cursorIndexOfUserGuid);
          final java.lang.String _tmp_6;
          if (_tmp_5) {
            _tmp_6 = _cursor.getString(_cursorIndexOfUserGuid);
            // getOrDefault yields null when loadUsers stored no user for this key, so user can be
            // null even when userGuid is set.
            user = _collectionUser.getOrDefault(_tmp_6, null);
          } else {
            user = null;
          }
          _result.add(new PersonConnectionJoinedLocalDto(connection, user));
        }
        // The transaction is marked successful only after every row is mapped; an exception thrown
        // earlier skips this line.
        _db.setTransactionSuccessful();
        return _result;
      } finally {
        // The inner finally closes the cursor before the outer finally ends the transaction.
        _cursor.close();
      }
    } finally {
      // This runs on failure too; if setTransactionSuccessful was never reached, the transaction
      // is rolled back rather than committed.
      _db.endTransaction();
    }
  }
}
