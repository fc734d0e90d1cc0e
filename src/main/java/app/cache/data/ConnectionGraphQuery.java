/*
 * Runs a prepared Room query over person connections and returns an ArrayList of
 * PersonWithDetailLocalDto. Each element joins one connection row with its user, its
 * relationships, its relationship properties and its project relations. call() reads one cursor
 * twice inside a transaction. The first pass fills four ArrayMaps: one keyed by userGuid, and
 * three keyed by connectionGuid that each start with an empty list. The repository's four load
 * methods then run once each on those maps, before the cursor is rewound. The second pass builds
 * each connection and picks its related data out of the maps. The repository also supplies the
 * RoomDatabase and the JsonConverters.
 */
package app.cache.data;


import app.db.converters.JsonConverters;
import app.db.converters.UuidConverters;
import app.db.ProjectConnectionRelationLocalDto;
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
 * Raw Callable whose call() returns an Object: an ArrayList with one PersonWithDetailLocalDto per
 * cursor row, in cursor order.
 */
public final class ConnectionGraphQuery implements Callable {
  /**
   * Prepared query with its arguments already bound; it is run by call() and released in finalize.
   */
  public final RoomSQLiteQuery statement;

  /**
   * Repository object: call() takes its database and converters fields and calls its loadUsers,
   * loadRelationships, loadRelationshipProperties and loadProjectRelations.
   */
  public final PersonConnectionRepositoryImpl database;

  public ConnectionGraphQuery(PersonConnectionRepositoryImpl personConnectionRepositoryImpl, RoomSQLiteQuery roomSQLiteQuery) {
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
    // All five reads (the row query and the four batch loads) share one transaction, so they see a
    // single database state.
    _db.beginTransaction();
    try {
      final var _cursor = DBUtil.query(_db, statement, true);
      try {
        // Each column index is looked up once by name; a missing column throws here instead of
        // failing partway through the rows.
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
        // userGuid string to user; values start null and are read back after loadUsers.
        final var _collectionUser = new ArrayMap<java.lang.String, UserLocalDto>();
        // The next three maps are keyed by the raw connectionGuid string, and each key maps to a
        // list the matching loader is given to fill.
        final var _collectionRelationships = new ArrayMap<java.lang.String, java.util.ArrayList<RelationshipLocalDto>>();
        final var _collectionProperties = new ArrayMap<java.lang.String, java.util.ArrayList<RelationshipPropertyLocalDto>>();
        final var _collectionProjectRelations = new ArrayMap<java.lang.String, java.util.ArrayList<ProjectConnectionRelationLocalDto>>();
        // First pass: collect keys so each relation can be loaded in one batch
        while (_cursor.moveToNext()) {
          // Only the user lookup skips null keys; the three connectionGuid maps below take the key
          // as read.
          if (!_cursor.isNull(_cursorIndexOfUserGuid)) {
            final var _tmpKey = _cursor.getString(_cursorIndexOfUserGuid);
            _collectionUser.put(_tmpKey, null);
          }
          final var _tmpKey_1 = _cursor.getString(_cursorIndexOfConnectionGuid);
          // A list is created only on the first sighting of a connectionGuid, so rows that repeat
          // a guid share one list. With two rows for "c1", a single entry for "c1" is made.
          var _tmpRelationshipsCollection = _collectionRelationships.getOrDefault(_tmpKey_1, null);
          if (_tmpRelationshipsCollection == null) {
            _tmpRelationshipsCollection = new ArrayList<RelationshipLocalDto>();
            _collectionRelationships.put(_tmpKey_1, _tmpRelationshipsCollection);
          }
          final var _tmpKey_2 = _cursor.getString(_cursorIndexOfConnectionGuid);
          var _tmpPropertiesCollection = _collectionProperties.getOrDefault(_tmpKey_2, null);
          if (_tmpPropertiesCollection == null) {
            _tmpPropertiesCollection = new ArrayList<RelationshipPropertyLocalDto>();
            _collectionProperties.put(_tmpKey_2, _tmpPropertiesCollection);
          }
          final var _tmpKey_3 = _cursor.getString(_cursorIndexOfConnectionGuid);
          var _tmpProjectRelationsCollection = _collectionProjectRelations.getOrDefault(_tmpKey_3, null);
          if (_tmpProjectRelationsCollection == null) {
            _tmpProjectRelationsCollection = new ArrayList<ProjectConnectionRelationLocalDto>();
            _collectionProjectRelations.put(_tmpKey_3, _tmpProjectRelationsCollection);
          }
        }
        // Rewinds so the second pass starts again from row 0.
        _cursor.moveToPosition(-1);
        // The four loaders run after the key sets are complete and before any row is built,
        // because the second pass only reads from the maps.
        _this.loadUsers(_collectionUser);
        _this.loadRelationships(_collectionRelationships);
        _this.loadRelationshipProperties(_collectionProperties);
        _this.loadProjectRelations(_collectionProjectRelations);
        // Sized to the row count, because each row adds exactly one element.
        final var _result = new ArrayList<PersonWithDetailLocalDto>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          UUID _tmpConnectionGuid;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfConnectionGuid)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfConnectionGuid);
          }
          // What a null column turns into here depends on UuidConverters.parseUuid.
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
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsEmailEditable);
          // Non-zero means true: 1 gives true, and 0 gives false.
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
          // Same mapping for isHidden: any value other than 0 is true.
          _tmpIsHidden = _tmp_3 != 0;
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfFilterTags)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfFilterTags);
          }
          final java.util.List<java.lang.String> _tmpFilterTags;
          // A null column reaches the converter as null, so the result depends on JsonConverters.
          _tmpFilterTags = __converters.fromJsonStringList(_tmp_4);
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfSortingProperties)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfSortingProperties);
          }
          final java.util.Map<java.lang.String, java.lang.String> _tmpSortingProperties;
          // A null sortingProperties column likewise reaches fromJsonStringMap as null.
          _tmpSortingProperties = __converters.fromJsonStringMap(_tmp_5);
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
          final boolean _tmp_6;
          // The raw userGuid string is read again because that is the form the map keys use.
          _tmp_6 = !_cursor.isNull(_cursorIndexOfUserGuid);
          final java.lang.String _tmp_7;
          if (_tmp_6) {
            _tmp_7 = _cursor.getString(_cursorIndexOfUserGuid);
            // Returns null when loadUsers left no user for this key, so user can be null even
            // though userGuid is present.
            user = _collectionUser.getOrDefault(_tmp_7, null);
          } else {
            user = null;
          }
          final java.util.ArrayList<RelationshipLocalDto> _tmpRelationshipsCollection_1;
          final java.lang.String _tmpKey_4;
          _tmpKey_4 = _cursor.getString(_cursorIndexOfConnectionGuid);
          // The lookup returns the very list the first pass stored, so two rows with the same
          // connectionGuid hold the same list instance.
          var _tmp_8 = _collectionRelationships.getOrDefault(_tmpKey_4, null);
          if (_tmp_8 == null) {
            // The fresh empty list is a fallback only and is not put into the map, so a detail
            // object never gets a null relationships list.
            _tmp_8 = new ArrayList<RelationshipLocalDto>();
          }
          _tmpRelationshipsCollection_1 = _tmp_8;
          final java.util.ArrayList<RelationshipPropertyLocalDto> _tmpPropertiesCollection_1;
          final java.lang.String _tmpKey_5;
          _tmpKey_5 = _cursor.getString(_cursorIndexOfConnectionGuid);
          // Same lookup for relationship properties: the shared list comes from the map, or a new
          // empty list when no entry exists.
          var _tmp_9 = _collectionProperties.getOrDefault(_tmpKey_5, null);
          if (_tmp_9 == null) {
            _tmp_9 = new ArrayList<RelationshipPropertyLocalDto>();
          }
          _tmpPropertiesCollection_1 = _tmp_9;
          final java.util.ArrayList<ProjectConnectionRelationLocalDto> _tmpProjectRelationsCollection_1;
          final java.lang.String _tmpKey_6;
          _tmpKey_6 = _cursor.getString(_cursorIndexOfConnectionGuid);
          // Same lookup for project relations, again with an empty list as the fallback.
          var _tmp_10 = _collectionProjectRelations.getOrDefault(_tmpKey_6, null);
          if (_tmp_10 == null) {
            _tmp_10 = new ArrayList<ProjectConnectionRelationLocalDto>();
          }
          _tmpProjectRelationsCollection_1 = _tmp_10;
          // Each element carries the connection, a possibly null user and three non-null lists.
          _result.add(new PersonWithDetailLocalDto(connection, user, _tmpRelationshipsCollection_1, _tmpPropertiesCollection_1, _tmpProjectRelationsCollection_1));
        }
        // The transaction is marked successful only after every row has been built.
        _db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor closes before the transaction ends, because this finally is the inner one.
        _cursor.close();
      }
    } finally {
      // Runs even on an exception; without the success mark, the transaction is rolled back.
      _db.endTransaction();
    }
  }
}
