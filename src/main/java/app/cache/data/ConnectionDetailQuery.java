/*
 * Reads one person connection, with its linked user, relationships, relationship properties and
 * project relations, from a single prepared query run inside a database transaction. The cursor is
 * walked twice. The first pass only records lookup keys into maps, and the dao's loader methods
 * are then given those maps. After a rewind, the second pass maps the first row into a
 * PersonConnectionLocalDto and pairs it with whatever the maps hold under that row's keys. When
 * the query returns no rows the result is null, and the bound query is kept across calls and
 * released only when the object is finalized.
 */
package app.cache.data;

import android.database.Cursor;



import app.db.ProjectConnectionRelationLocalDto;

import app.model.user.UserLocalDto;

import java.util.ArrayList;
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
 * Each call repeats the full two-pass read against the same bound query and builds a new result
 * object.
 */
@SuppressWarnings("unchecked")
public final class ConnectionDetailQuery implements Callable<PersonWithDetailLocalDto> {
  /**
   * Prepared statement with its arguments already bound; call never releases it, finalize does.
   */
  public final RoomSQLiteQuery query;

  /**
   * Supplies the database, the JSON converters and the loader methods that are handed the key
   * maps.
   */
  public final PersonConnectionRepositoryImpl dao;

  public ConnectionDetailQuery(final PersonConnectionRepositoryImpl dao, final RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public final PersonWithDetailLocalDto call() throws Exception {
    final RoomDatabase _db = this.dao.database;
    final JsonConverters _converters = this.dao.converters;
    // One transaction spans the main query and all four loader calls, so the connection row and
    // its related rows are read from the same database state.
    _db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(_db, query, true);
      try {
        // Columns are found by name and a missing one throws, so the query must project all
        // fifteen of these columns; their order in the SELECT does not matter.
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
        // Each map is keyed by the text form of a guid: users by userGuid, and the three
        // collections by connectionGuid.
        final ArrayMap<String, UserLocalDto> _collectionUser = new ArrayMap<String, UserLocalDto>();
        final ArrayMap<String, ArrayList<RelationshipLocalDto>> _collectionRelationships = new ArrayMap<String, ArrayList<RelationshipLocalDto>>();
        final ArrayMap<String, ArrayList<RelationshipPropertyLocalDto>> _collectionProperties = new ArrayMap<String, ArrayList<RelationshipPropertyLocalDto>>();
        final ArrayMap<String, ArrayList<ProjectConnectionRelationLocalDto>> _collectionRelatedProjects = new ArrayMap<String, ArrayList<ProjectConnectionRelationLocalDto>>();
        // First pass, keys only. A repeated connectionGuid finds its list already present and adds
        // nothing, so each key maps to one shared list.
        while (_cursor.moveToNext()) {
          // Rows without a userGuid register no user key, so no user is looked up for them.
          if (!_cursor.isNull(_cursorIndexOfUserGuid)) {
            final String _key = _cursor.getString(_cursorIndexOfUserGuid);
            // The null value is a placeholder; loadUsers receives the map with these keys, and the
            // second pass reads the value back.
            _collectionUser.put(_key, null);
          }
          final String _tmpKey = _cursor.getString(_cursorIndexOfConnectionGuid);
          ArrayList<RelationshipLocalDto> _tmpRelationshipsCollection = _collectionRelationships.getOrDefault(_tmpKey, null);
          if (_tmpRelationshipsCollection == null) {
            _tmpRelationshipsCollection = new ArrayList<RelationshipLocalDto>();
            _collectionRelationships.put(_tmpKey, _tmpRelationshipsCollection);
          }
          final String _key_1 = _cursor.getString(_cursorIndexOfConnectionGuid);
          ArrayList<RelationshipPropertyLocalDto> _tmpPropertiesCollection = _collectionProperties.getOrDefault(_key_1, null);
          if (_tmpPropertiesCollection == null) {
            _tmpPropertiesCollection = new ArrayList<RelationshipPropertyLocalDto>();
            _collectionProperties.put(_key_1, _tmpPropertiesCollection);
          }
          final String _key_2 = _cursor.getString(_cursorIndexOfConnectionGuid);
          ArrayList<ProjectConnectionRelationLocalDto> _tmpRelatedProjectsCollection = _collectionRelatedProjects.getOrDefault(_key_2, null);
          if (_tmpRelatedProjectsCollection == null) {
            _tmpRelatedProjectsCollection = new ArrayList<ProjectConnectionRelationLocalDto>();
            _collectionRelatedProjects.put(_key_2, _tmpRelatedProjectsCollection);
          }
        }
        // Rewinds the cursor so it can be read again after the loaders run.
        _cursor.moveToPosition(-1);
        // The loaders run after every key is known and before any row is mapped, since the mapping
        // below reads from these maps.
        this.dao.loadUsers(_collectionUser);
        this.dao.loadRelationships(_collectionRelationships);
        this.dao.loadRelationshipProperties(_collectionProperties);
        this.dao.loadProjectRelations(_collectionRelatedProjects);
        final PersonWithDetailLocalDto _result;
        // Only the first row becomes the result; further rows contributed keys to the loaders but
        // are otherwise ignored, and an empty cursor yields null.
        if (_cursor.moveToFirst()) {
          final PersonConnectionLocalDto _tmpConnection;
          final UUID _tmpConnectionGuid;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfConnectionGuid)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfConnectionGuid);
          }
          // A NULL column reaches parseUuid as null; what comes back in that case is up to the
          // converter.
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
          _tmpUserGuid = UuidConverters.parseUuid(_tmp_1);
          final boolean _tmpIsEmailEditable;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsEmailEditable);
          // Booleans are stored as integers: 0 gives false and any other value, such as 1, gives
          // true.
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
          // filterTags and sortingProperties are stored as JSON text and decoded through the dao's
          // converters; a NULL column is passed on as null.
          _tmpFilterTags = _converters.fromJsonStringList(_tmp_4);
          final Map<String, String> _tmpSortingProperties;
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfSortingProperties)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfSortingProperties);
          }
          _tmpSortingProperties = _converters.fromJsonStringMap(_tmp_5);
          _tmpConnection = new PersonConnectionLocalDto(_tmpConnectionGuid,_tmpDisplayName,_tmpFirstName,_tmpLastName,_tmpInitials,_tmpAvatarPath,_tmpUserGuid,_tmpIsEmailEditable,_tmpActiveCount,_tmpUnreadCount,_tmpPromptsCreatedCount,_tmpPromptsReceivedCount,_tmpIsHidden,_tmpFilterTags,_tmpSortingProperties);
          final UserLocalDto _tmpUser;
          if (!_cursor.isNull(_cursorIndexOfUserGuid)) {
            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfUserGuid);
            // The user is found with the same userGuid text used as the key in the first pass; it
            // is null when that key maps to no user.
            _tmpUser = _collectionUser.getOrDefault(_tmpKey_3, null);
          } else {
            _tmpUser = null;
          }
          final ArrayList<RelationshipLocalDto> _tmpRelationshipsCollection_1;
          final String _tmpKey_4 = _cursor.getString(_cursorIndexOfConnectionGuid);
          _tmpRelationshipsCollection_1 = _collectionRelationships.getOrDefault(_tmpKey_4, null);
          // A missing list is replaced by an empty one, so the result always holds a non-null
          // relationships list even when the key was absent.
          final ArrayList<RelationshipLocalDto> _tmpRelationshipsCollection = _tmpRelationshipsCollection_1 != null ? _tmpRelationshipsCollection_1 : new ArrayList<RelationshipLocalDto>();
          final ArrayList<RelationshipPropertyLocalDto> _tmpPropertiesCollection_1;
          final String _key_3 = _cursor.getString(_cursorIndexOfConnectionGuid);
          _tmpPropertiesCollection_1 = _collectionProperties.getOrDefault(_key_3, null);
          final ArrayList<RelationshipPropertyLocalDto> _tmpPropertiesCollection = _tmpPropertiesCollection_1 != null ? _tmpPropertiesCollection_1 : new ArrayList<RelationshipPropertyLocalDto>();
          final ArrayList<ProjectConnectionRelationLocalDto> _tmpRelatedProjectsCollection_1;
          final String _key_4 = _cursor.getString(_cursorIndexOfConnectionGuid);
          _tmpRelatedProjectsCollection_1 = _collectionRelatedProjects.getOrDefault(_key_4, null);
          final ArrayList<ProjectConnectionRelationLocalDto> _tmpRelatedProjectsCollection = _tmpRelatedProjectsCollection_1 != null ? _tmpRelatedProjectsCollection_1 : new ArrayList<ProjectConnectionRelationLocalDto>();
          // All five parts come from this one row; the three collections are the list objects read
          // from the maps under its connectionGuid.
          _result = new PersonWithDetailLocalDto(_tmpConnection,_tmpUser,_tmpRelationshipsCollection,_tmpPropertiesCollection,_tmpRelatedProjectsCollection);
        } else {
          _result = null;
        }
        // Success is marked only after the result is built; an exception anywhere earlier lets
        // endTransaction roll the transaction back.
        _db.setTransactionSuccessful();
        final PersonWithDetailLocalDto _result_1 = _result;
        return _result_1;
      } finally {
        // The inner finally closes the cursor before the outer one ends the transaction.
        _cursor.close();
      }
    } finally {
      _db.endTransaction();
    }
  }

  @Override
  public final void finalize() {
    // Returns the bound query to Room only when this object is collected, because call leaves it
    // open for reuse.
    query.release();
  }
}
