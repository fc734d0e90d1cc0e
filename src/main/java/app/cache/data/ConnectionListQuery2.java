/*
 * Reads a list of organization connections, each paired with its relationships and relationship
 * properties, from one prepared query run inside a transaction. A first pass over the cursor
 * records every connectionGuid as a key in two maps, and the dao's loader methods are then given
 * those maps. A second pass maps every row to an OrganizationConnectionLocalDto joined with the
 * lists found under its key. The result keeps cursor order and is empty for an empty cursor; the
 * bound query is released only on finalize.
 */
package app.cache.data;

import android.database.Cursor;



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

@SuppressWarnings("unchecked")
public final class ConnectionListQuery2 implements Callable<List<OrganizationWithRelationshipsLocalDto>> {
  /**
   * Bound query reused by every call and released in finalize, not in call.
   */
  public final RoomSQLiteQuery query;

  public final OrganizationConnectionDaoImpl dao;

  public ConnectionListQuery2(final OrganizationConnectionDaoImpl dao, final RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public final List<OrganizationWithRelationshipsLocalDto> call() throws Exception {
    final RoomDatabase _db = this.dao.database;
    // This dao exposes its converters under the field name converter.
    final JsonConverters _converters = this.dao.converter;
    // The transaction covers the main query and both loader calls, so rows and their related lists
    // are read from one database state.
    _db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(_db, query, true);
      try {
        // Lookup by name throws when a column is missing, so the query must project these six
        // columns.
        final int _cursorIndexOfConnectionGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionGuid");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
        final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
        final int _cursorIndexOfFilterTags = CursorUtil.getColumnIndexOrThrow(_cursor, "filterTags");
        final int _cursorIndexOfSortingProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "sortingProperties");
        final ArrayMap<String, ArrayList<RelationshipLocalDto>> _collectionRelationships = new ArrayMap<String, ArrayList<RelationshipLocalDto>>();
        final ArrayMap<String, ArrayList<RelationshipPropertyLocalDto>> _collectionProperties = new ArrayMap<String, ArrayList<RelationshipPropertyLocalDto>>();
        // First pass: each distinct connectionGuid gets one empty list in each map; duplicates
        // reuse the existing list, so two rows sharing a guid share the same lists.
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfConnectionGuid);
          ArrayList<RelationshipLocalDto> _tmpRelationshipsCollection = _collectionRelationships.getOrDefault(_tmpKey, null);
          if (_tmpRelationshipsCollection == null) {
            _tmpRelationshipsCollection = new ArrayList<RelationshipLocalDto>();
            _collectionRelationships.put(_tmpKey, _tmpRelationshipsCollection);
          }
          final String _key = _cursor.getString(_cursorIndexOfConnectionGuid);
          ArrayList<RelationshipPropertyLocalDto> _tmpPropertiesCollection = _collectionProperties.getOrDefault(_key, null);
          if (_tmpPropertiesCollection == null) {
            _tmpPropertiesCollection = new ArrayList<RelationshipPropertyLocalDto>();
            _collectionProperties.put(_key, _tmpPropertiesCollection);
          }
        }
        // Rewinds before the loaders run so the second loop's moveToNext starts again at row 0.
        _cursor.moveToPosition(-1);
        // The loaders must run between the two passes, since the second pass only reads what the
        // maps then hold.
        this.dao.loadRelationships(_collectionRelationships);
        this.dao.loadRelationshipProperties(_collectionProperties);
        final List<OrganizationWithRelationshipsLocalDto> _result;
        // Sized to the row count, as each row yields exactly one item.
        _result = new ArrayList<OrganizationWithRelationshipsLocalDto>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final OrganizationConnectionLocalDto _item;
          final UUID _tmpConnectionGuid;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfConnectionGuid)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfConnectionGuid);
          }
          _tmpConnectionGuid = UuidConverters.parseUuid(_tmp);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpNotes;
          if (_cursor.isNull(_cursorIndexOfNotes)) {
            _tmpNotes = null;
          } else {
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
          }
          final boolean _tmpIsHidden;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsHidden);
          // isHidden is an integer column; 0 maps to false and any other value to true.
          _tmpIsHidden = _tmp_1 != 0;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfFilterTags)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfFilterTags);
          }
          final List<String> _tmpFilterTags;
          // Tags and sorting properties are JSON text decoded by the converters; NULL is passed to
          // them as null.
          _tmpFilterTags = _converters.fromJsonStringList(_tmp_2);
          final Map<String, String> _tmpSortingProperties;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfSortingProperties)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfSortingProperties);
          }
          _tmpSortingProperties = _converters.fromJsonStringMap(_tmp_3);
          _item = new OrganizationConnectionLocalDto(_tmpConnectionGuid,_tmpName,_tmpNotes,_tmpIsHidden,_tmpFilterTags,_tmpSortingProperties);
          final ArrayList<RelationshipLocalDto> _tmpRelationshipsCollection_1;
          final String _tmpKey_1 = _cursor.getString(_cursorIndexOfConnectionGuid);
          _tmpRelationshipsCollection_1 = _collectionRelationships.getOrDefault(_tmpKey_1, null);
          // An absent key falls back to a new empty list, so every item carries non-null lists.
          final ArrayList<RelationshipLocalDto> _tmpRelationshipsCollection = _tmpRelationshipsCollection_1 != null ? _tmpRelationshipsCollection_1 : new ArrayList<RelationshipLocalDto>();
          final ArrayList<RelationshipPropertyLocalDto> _tmpPropertiesCollection_1;
          final String _key_1 = _cursor.getString(_cursorIndexOfConnectionGuid);
          _tmpPropertiesCollection_1 = _collectionProperties.getOrDefault(_key_1, null);
          final ArrayList<RelationshipPropertyLocalDto> _tmpPropertiesCollection = _tmpPropertiesCollection_1 != null ? _tmpPropertiesCollection_1 : new ArrayList<RelationshipPropertyLocalDto>();
          final OrganizationWithRelationshipsLocalDto _item_1;
          _item_1 = new OrganizationWithRelationshipsLocalDto(_item,_tmpRelationshipsCollection,_tmpPropertiesCollection);
          _result.add(_item_1);
        }
        // Reached only after every row is mapped; an earlier exception leaves the transaction
        // unmarked and endTransaction rolls it back.
        _db.setTransactionSuccessful();
        final List<OrganizationWithRelationshipsLocalDto> _result_1 = _result;
        return _result_1;
      } finally {
        _cursor.close();
      }
    } finally {
      _db.endTransaction();
    }
  }

  @Override
  public final void finalize() {
    query.release();
  }
}
