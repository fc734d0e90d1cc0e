/*
 * Reads and writes the ConnectionDocument table on a RoomDatabase and builds full document read
 * models from several related tables. getDocument deletes rows and saveDocuments inserts them,
 * each as a suspending call through CoroutinesRoom.execute in a transaction. observeDocument
 * returns a Flow that re-queries whenever any of ten listed tables changes. The load methods form
 * a tree: loadDocumentRelations queries Document, then calls loadVersions (which calls loadUsers)
 * and five relation loaders. Each loader takes an ArrayMap keyed by GUID strings, splits it into
 * chunks of at most 999 keys, and fills the values, or their lists, in place.
 */
package app.connection.local;

import android.database.Cursor;


import app.db.converters.InstantConverters;
import app.db.converters.JsonConverters;
import app.db.converters.UuidConverters;
import app.documents.local.DocumentLocalDto;
import app.documents.local.DocumentReadLocalDto;
import app.documents.local.DocumentVersionLocalDto;
import app.documents.local.DocumentVersionReadLocalDto;
import app.model.tag.TagLocalDto;
import app.model.user.UserLocalDto;




import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;



import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlinx.coroutines.flow.Flow;
import app.util3.CollectionUtils;
import org.threeten.bp.Instant;

public final class ConnectionDocumentDao extends DocumentLocalSource {
    /**
     * Turns filterTags lists and sortingProperties maps into JSON text when binding inserts, and
     * back when loadVersions reads DocumentVersion rows; the insert adapter and loadVersions share
     * this one instance.
     */
    public final JsonConverters __jsonConverters = new JsonConverters();

    public final RoomDatabase __db;

    /**
     * Built once in the constructor; its bind positions follow the column list in its createQuery.
     */
    public final EntityInsertionAdapter __insertionAdapterOfConnectionDocumentLocalDto;

    /**
     * Shared delete statement that getDocument acquires before use and releases afterwards.
     */
    public final DeleteConnectionDocumentStatement __preparedStmtOfDeleteDocument;

    /**
     * Only wires the fields; no SQL runs until a method is called.
     */
    public ConnectionDocumentDao(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfConnectionDocumentLocalDto = new EntityInsertionAdapter(__db) {
            @Override
            public final String createQuery() {
                // OR REPLACE makes an insert that hits an existing row's key constraint replace
                // that row instead of failing, so saving again overwrites filterTags and
                // sortingProperties.
                return "INSERT OR REPLACE INTO `ConnectionDocument` (`connectionGuid`,`documentGuid`,`filterTags`,`sortingProperties`) VALUES (?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object value) {
                // Positions 1 to 4 must match the column order in createQuery; reordering either
                // side would store values in the wrong columns.
                final ConnectionDocumentLocalDto entity = (ConnectionDocumentLocalDto) value;
                // UUIDs are stored as their string form; a null result from formatUuid is bound as
                // SQL NULL instead of as a string.
                final String _tmp = UuidConverters.formatUuid(entity.connectionGuid);
                if (_tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, _tmp);
                }
                final String _tmp_1 = UuidConverters.formatUuid(entity.documentGuid);
                if (_tmp_1 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp_1);
                }
                // Both collection fields are stored as JSON text produced by the shared converter.
                statement.bindString(3, __jsonConverters.toJsonStringList(entity.filterTags));
                statement.bindString(4, __jsonConverters.toJsonStringMap(entity.sortingProperties));
            }
        };
        this.__preparedStmtOfDeleteDocument = new DeleteConnectionDocumentStatement(__db);
    }

    /**
     * Deletes every ConnectionDocument row whose connectionGuid matches and suspends until that
     * finishes; a null guid binds NULL, which the = comparison never matches, so nothing is
     * deleted.
     */
    @Override
    public final Object getDocument(final UUID connectionGuid, Continuation<? super Unit> $completion) {
        // Wraps the delete so that CoroutinesRoom can run it as a suspending call.
        final class _CallableQueryImpl implements Callable<Unit> {

            public _CallableQueryImpl() {
            }

            @Override
            public Unit call() throws Exception {
                // Acquire is paired with the release in finally, so the shared statement is handed
                // back even when the delete throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDocument.acquire();
                final String _tmp = UuidConverters.formatUuid(connectionGuid);
                if (_tmp == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, _tmp);
                }
                // The transaction starts only after binding, so a failure while binding never
                // leaves one open.
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    // If executeUpdateDelete throws, this line is never reached and endTransaction
                    // rolls the delete back, leaving the table as it was.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // endTransaction runs before the statement is released, so the transaction has
                    // ended by the time the statement is handed back.
                    __db.endTransaction();
                    __preparedStmtOfDeleteDocument.release(_stmt);
                }
            }
        }

        // true selects Room's transactional path; the result comes back through the Continuation,
        // as it would for a Kotlin suspend function.
        return CoroutinesRoom.execute(__db, true, new _CallableQueryImpl(), $completion);
    }

    /**
     * Hands the raw list, together with this DAO, to InsertConnectionDocumentsCallable and runs it
     * as a suspending transactional call; this method does not check the list's element type.
     */
    @Override
    public final Object saveDocuments(ArrayList value, Continuation $completion) {
        final InsertConnectionDocumentsCallable _callable = new InsertConnectionDocumentsCallable(this, value);
        return CoroutinesRoom.execute(__db, true, _callable, $completion);
    }

    /**
     * Builds the query once and returns a Flow that runs ConnectionDocumentsQueryCallable against
     * it, and runs it again after any write to a table in _tables.
     */
    @Override
    public final Flow observeDocument(final UUID connectionGuid) {
        // Reads three of the four columns, since connectionGuid is only used as the filter; the
        // trailing 1 is the argument count for the single placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n"
                + "            SELECT documentGuid, filterTags, sortingProperties\n"
                + "            FROM ConnectionDocument\n"
                + "            WHERE connectionGuid = ?\n"
                + "        ", 1);
        // A null guid binds NULL, which never equals a stored value, so the query then matches no
        // rows.
        final String _tmp = UuidConverters.formatUuid(connectionGuid);
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, _tmp);
        }
        // Invalidation set: besides ConnectionDocument it lists every table the load methods read,
        // so edits to users, versions, tags or relation tables also re-run the query.
        final String[] _tables = new String[]{"User","DocumentVersion",
                "DocumentExplicitTag","Tag","DocumentImplicitTag",
                "DocumentConnectionRelation","ProjectExplicitDocument",
                "DocumentPromptRelation","Document","ConnectionDocument"};
        final ConnectionDocumentsQueryCallable _callable = new ConnectionDocumentsQueryCallable(this, _statement);
        // true runs each query of the Flow inside a transaction, so its reads happen together.
        return CoroutinesRoom.createFlow(__db, true, _tables, _callable);
    }

    /**
     * Fills map, whose keys are documentGuid strings and whose values are ignored on entry, with
     * one DocumentReadLocalDto per key found in Document. Keys with no Document row keep their old
     * value in this single-query path. A call runs one Document query, then each child loader,
     * which makes no query when it has no keys.
     */
    public final void loadDocumentRelations(final ArrayMap<String, DocumentReadLocalDto> map) {
        final Set<String> it = map.keySet();
        // Empty input returns before any query is built.
        if (it.isEmpty()) {
            return;
        }
        // 999 is SQLite's long-standing default cap on bound parameters, and each key uses one, so
        // larger maps are split. Example: 2500 keys run as chunks of 999, 999 and 502, each
        // through the single-query path below.
        if (map.size() > 999) {
            ArrayMap<String, DocumentReadLocalDto> _tmpInnerMap = new ArrayMap<String, DocumentReadLocalDto>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = map.size();
            while (_mapIndex < _limit) {
                // Chunk maps carry keys only; the values filled by each recursive call are copied
                // back into map by putAll.
                _tmpInnerMap.put(map.keyAt(_mapIndex), null);
                _tmpIndex++;
                _mapIndex++;
                if (_tmpIndex == 999) {
                    loadDocumentRelations(_tmpInnerMap);
                    // putAll overwrites every key in the chunk, so a key that the chunk call did
                    // not find becomes null here even if map held a value for it.
                    map.putAll((Map<? extends String, ? extends DocumentReadLocalDto>) _tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, DocumentReadLocalDto>(999);
                    _tmpIndex = 0;
                }
            }
            // Flushes the last partial chunk; when the size is an exact multiple of 999 the
            // counter was just reset, so this is skipped.
            if (_tmpIndex > 0) {
                loadDocumentRelations(_tmpInnerMap);
                map.putAll((Map<? extends String, ? extends DocumentReadLocalDto>) _tmpInnerMap);
            }
            return;
        }
        // The column order fixes the hard-coded indexes below: documentGuid is 0 and
        // latestVersionGuid is 1.
        final StringBuilder _stringBuilder = CollectionUtils.createBuilder("SELECT `documentGuid`,`latestVersionGuid` FROM `Document` WHERE `documentGuid` IN (");
        final int _inputSize = map.size();
        final int _argCount = 0 + _inputSize;
        // _argCount, one per key, sizes the query's argument array to match the placeholders
        // appended for _inputSize keys.
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(QueryPlaceholders.appendPlaceholders(_inputSize, _stringBuilder, ")"), _argCount);
        // SQLite argument positions start at 1; keys are bound in key-set order, one per
        // placeholder.
        int _argIndex = 1;
        final Iterator<String> _iterator = it.iterator();
        while (_iterator.hasNext()) {
            final String _item = _iterator.next();
            // A null key binds NULL, which IN never matches, so that key gets no result.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // true is passed here and in loadVersions, the two loaders that walk their cursor twice;
        // the other loaders pass false.
        final Cursor _cursor = DBUtil.query(__db, _stmt, true);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "documentGuid");
            // If the key column is missing, the method returns with map untouched; the finally
            // block still closes the cursor.
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfVersionGuid = 1;
            final int _cursorIndexOfDocumentGuid = 0;
            // Six child maps, one per loader: versions are keyed by latestVersionGuid, and the
            // other five are keyed by documentGuid.
            final ArrayMap<String, DocumentVersionReadLocalDto> _collectionRelation = new ArrayMap<String, DocumentVersionReadLocalDto>();
            final ArrayMap<String, ArrayList<TagLocalDto>> _collectionRelation_1 = new ArrayMap<String, ArrayList<TagLocalDto>>();
            final ArrayMap<String, ArrayList<TagLocalDto>> _collectionRelation_2 = new ArrayMap<String, ArrayList<TagLocalDto>>();
            final ArrayMap<String, ArrayList<UUID>> _collectionRelation_3 = new ArrayMap<String, ArrayList<UUID>>();
            final ArrayMap<String, ArrayList<UUID>> _collectionRelation_4 = new ArrayMap<String, ArrayList<UUID>>();
            final ArrayMap<String, ArrayList<UUID>> _collectionRelation_5 = new ArrayMap<String, ArrayList<UUID>>();
            // The first pass only gathers keys. Version keys start as null for loadVersions to
            // fill, and each list map gets one empty list per documentGuid, so a repeated guid
            // does not replace a list that already exists.
            while (_cursor.moveToNext()) {
                // A NULL latestVersionGuid gives a null key, which loadVersions binds as NULL and
                // never finds, so that document's latestVersion stays null.
                final String _tmpKey = _cursor.getString(_cursorIndexOfVersionGuid);
                _collectionRelation.put(_tmpKey, null);
                final String _tmpKey_1 = _cursor.getString(_cursorIndexOfDocumentGuid);
                if (_collectionRelation_1.getOrDefault(_tmpKey_1, null) == null) {
                    _collectionRelation_1.put(_tmpKey_1, new ArrayList<TagLocalDto>());
                }
                final String _tmpKey_2 = _cursor.getString(_cursorIndexOfDocumentGuid);
                if (_collectionRelation_2.getOrDefault(_tmpKey_2, null) == null) {
                    _collectionRelation_2.put(_tmpKey_2, new ArrayList<TagLocalDto>());
                }
                final String _tmpKey_3 = _cursor.getString(_cursorIndexOfDocumentGuid);
                if (_collectionRelation_3.getOrDefault(_tmpKey_3, null) == null) {
                    _collectionRelation_3.put(_tmpKey_3, new ArrayList<UUID>());
                }
                final String _tmpKey_4 = _cursor.getString(_cursorIndexOfDocumentGuid);
                if (_collectionRelation_4.getOrDefault(_tmpKey_4, null) == null) {
                    _collectionRelation_4.put(_tmpKey_4, new ArrayList<UUID>());
                }
                final String _tmpKey_5 = _cursor.getString(_cursorIndexOfDocumentGuid);
                if (_collectionRelation_5.getOrDefault(_tmpKey_5, null) == null) {
                    _collectionRelation_5.put(_tmpKey_5, new ArrayList<UUID>());
                }
            }
            // Rewinds to before the first row so the build loop starts again at row 0; without
            // this the loop would find no rows left.
            _cursor.moveToPosition(-1);
            // Every child load finishes before the second pass, which reads their results out of
            // these maps.
            loadVersions(_collectionRelation);
            loadExplicitTags(_collectionRelation_1);
            loadImplicitTags(_collectionRelation_2);
            // The list loaders append to the lists already stored in these maps rather than
            // replacing them, so the same list objects end up inside the DTOs built below.
            loadConnectionRelations(_collectionRelation_3);
            loadProjectRelations(_collectionRelation_4);
            loadPromptRelations(_collectionRelation_5);
            while (_cursor.moveToNext()) {
                // Rows whose documentGuid is not a requested key are skipped; since the IN list
                // already limits the rows, this acts as a guard.
                final String _tmpKey_6 = _cursor.getString(_itemKeyIndex);
                if (map.containsKey(_tmpKey_6)) {
                    final UUID _tmpDocumentGuid;
                    final String _tmpDocumentGuid_1;
                    if (_cursor.isNull(_cursorIndexOfDocumentGuid)) {
                        _tmpDocumentGuid_1 = null;
                    } else {
                        _tmpDocumentGuid_1 = _cursor.getString(_cursorIndexOfDocumentGuid);
                    }
                    // Guid columns are read as text and then parsed; isNull is checked first so
                    // that a NULL column reaches parseUuid as null.
                    _tmpDocumentGuid = UuidConverters.parseUuid(_tmpDocumentGuid_1);
                    final UUID _tmpLatestVersionGuid;
                    final String _tmpLatestVersionGuid_1;
                    if (_cursor.isNull(_cursorIndexOfVersionGuid)) {
                        _tmpLatestVersionGuid_1 = null;
                    } else {
                        _tmpLatestVersionGuid_1 = _cursor.getString(_cursorIndexOfVersionGuid);
                    }
                    _tmpLatestVersionGuid = UuidConverters.parseUuid(_tmpLatestVersionGuid_1);
                    // Plain entity built from the two columns; the related data is attached next
                    // to it in the read DTO.
                    final DocumentLocalDto _tmpDocument = new DocumentLocalDto(_tmpDocumentGuid, _tmpLatestVersionGuid);
                    // latestVersion stays null when latestVersionGuid is NULL or has no
                    // DocumentVersion row, whereas the lists below fall back to a new empty list.
                    final DocumentVersionReadLocalDto _collectionlatestVersion =_collectionRelation.getOrDefault(_cursor.getString(_cursorIndexOfVersionGuid), null);
                    final ArrayList<TagLocalDto> _collectionexplicitTags =_collectionRelation_1.getOrDefault(_cursor.getString(_cursorIndexOfDocumentGuid), null);
                    final ArrayList<TagLocalDto> _tmpExplicitTagsCollection;
                    // The first pass registered a list for every documentGuid it read, so this
                    // fallback is a guard that keeps the constructor argument non-null.
                    if (_collectionexplicitTags != null) {
                        _tmpExplicitTagsCollection = _collectionexplicitTags;
                    } else {
                        _tmpExplicitTagsCollection = new ArrayList<TagLocalDto>();
                    }
                    final ArrayList<TagLocalDto> _collectionimplicitTags =_collectionRelation_2.getOrDefault(_cursor.getString(_cursorIndexOfDocumentGuid), null);
                    final ArrayList<TagLocalDto> _tmpImplicitTagsCollection;
                    if (_collectionimplicitTags != null) {
                        _tmpImplicitTagsCollection = _collectionimplicitTags;
                    } else {
                        _tmpImplicitTagsCollection = new ArrayList<TagLocalDto>();
                    }
                    final ArrayList<UUID> _collectionconnectionGuids =_collectionRelation_3.getOrDefault(_cursor.getString(_cursorIndexOfDocumentGuid), null);
                    final ArrayList<UUID> _tmpConnectionGuidsCollection;
                    if (_collectionconnectionGuids != null) {
                        _tmpConnectionGuidsCollection = _collectionconnectionGuids;
                    } else {
                        _tmpConnectionGuidsCollection = new ArrayList<UUID>();
                    }
                    final ArrayList<UUID> _collectionprojectGuids =_collectionRelation_4.getOrDefault(_cursor.getString(_cursorIndexOfDocumentGuid), null);
                    final ArrayList<UUID> _tmpProjectGuidsCollection;
                    if (_collectionprojectGuids != null) {
                        _tmpProjectGuidsCollection = _collectionprojectGuids;
                    } else {
                        _tmpProjectGuidsCollection = new ArrayList<UUID>();
                    }
                    final ArrayList<UUID> _collectionpromptGuids =_collectionRelation_5.getOrDefault(_cursor.getString(_cursorIndexOfDocumentGuid), null);
                    final ArrayList<UUID> _tmpPromptGuidsCollection;
                    if (_collectionpromptGuids != null) {
                        _tmpPromptGuidsCollection = _collectionpromptGuids;
                    } else {
                        _tmpPromptGuidsCollection = new ArrayList<UUID>();
                    }
                    // Argument order: entity, latest version, explicit tags, implicit tags, then
                    // connection, project and prompt guids, each taken from its matching child
                    // map.
                    final DocumentReadLocalDto _tmpDocumentReadLocalDto_1=new DocumentReadLocalDto(_tmpDocument,_collectionlatestVersion,_tmpExplicitTagsCollection,_tmpImplicitTagsCollection,_tmpConnectionGuidsCollection,_tmpProjectGuidsCollection,_tmpPromptGuidsCollection);
                    // Results reach the caller only through this put, which replaces the value the
                    // caller passed in for this key.
                    map.put(_tmpKey_6, _tmpDocumentReadLocalDto_1);
                }
            }
        } finally {
            // Closes the cursor on every exit, including the early return above.
            _cursor.close();
        }
    }

    /**
     * Appends the connectionGuid of each DocumentConnectionRelation row to its document's list in
     * map; the caller must put a non-null list under each key, as loadDocumentRelations does, or
     * the rows for that key are dropped.
     */
    public final void loadConnectionRelations(final ArrayMap<String, ArrayList<UUID>> map) {
        final Set<String> it = map.keySet();
        if (it.isEmpty()) {
            return;
        }
        // Example: 1200 keys run as one chunk of 999 and one of 201.
        if (map.size() > 999) {
            ArrayMap<String, ArrayList<UUID>> _tmpInnerMap = new ArrayMap<String, ArrayList<UUID>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = map.size();
            while (_mapIndex < _limit) {
                // Unlike the loaders that fill values, each chunk reuses the caller's list
                // objects, so appends land in map directly and nothing is copied back.
                _tmpInnerMap.put(map.keyAt(_mapIndex), map.valueAt(_mapIndex));
                _tmpIndex++;
                _mapIndex++;
                if (_tmpIndex == 999) {
                    loadConnectionRelations(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, ArrayList<UUID>>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                loadConnectionRelations(_tmpInnerMap);
            }
            return;
        }
        // connectionGuid is column 0 and documentGuid column 1; the key column is still looked up
        // by name below.
        final StringBuilder _stringBuilder = CollectionUtils.createBuilder("SELECT `connectionGuid`,`documentGuid` FROM `DocumentConnectionRelation` WHERE `documentGuid` IN (");
        final int _inputSize = map.size();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(QueryPlaceholders.appendPlaceholders(_inputSize, _stringBuilder, ")"), _argCount);
        int _argIndex = 1;
        final Iterator<String> _iterator = it.iterator();
        while (_iterator.hasNext()) {
            final String _item = _iterator.next();
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // false: this cursor is read in a single pass.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false);
        try {
            // Returning early leaves every list as it was, which is empty if the caller has just
            // created it.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "documentGuid");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfConnectionGuid = 0;
            while (_cursor.moveToNext()) {
                final String _tmpKey = _cursor.getString(_itemKeyIndex);
                // One row per relation: a document with several rows gets several guids, and a
                // document with none keeps its empty list.
                final ArrayList<UUID> _tmpRelation = map.getOrDefault(_tmpKey, null);
                if (_tmpRelation != null) {
                    final String _tmpChild;
                    if (_cursor.isNull(_cursorIndexOfConnectionGuid)) {
                        _tmpChild = null;
                    } else {
                        _tmpChild = _cursor.getString(_cursorIndexOfConnectionGuid);
                    }
                    // A NULL connectionGuid is passed to parseUuid as null, and whatever that
                    // returns is added to the list.
                    final UUID _item_1 = UuidConverters.parseUuid(_tmpChild);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Same shape as loadConnectionRelations, reading promptGuid from DocumentPromptRelation into
     * the lists of map, keyed by documentGuid.
     */
    public final void loadPromptRelations(final ArrayMap<String, ArrayList<UUID>> map) {
        final Set<String> it = map.keySet();
        if (it.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            ArrayMap<String, ArrayList<UUID>> _tmpInnerMap = new ArrayMap<String, ArrayList<UUID>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = map.size();
            while (_mapIndex < _limit) {
                // Chunks share the caller's lists, so nothing is copied back afterwards.
                _tmpInnerMap.put(map.keyAt(_mapIndex), map.valueAt(_mapIndex));
                _tmpIndex++;
                _mapIndex++;
                if (_tmpIndex == 999) {
                    loadPromptRelations(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, ArrayList<UUID>>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                loadPromptRelations(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = CollectionUtils.createBuilder("SELECT `promptGuid`,`documentGuid` FROM `DocumentPromptRelation` WHERE `documentGuid` IN (");
        final int _inputSize = map.size();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(QueryPlaceholders.appendPlaceholders(_inputSize, _stringBuilder, ")"), _argCount);
        int _argIndex = 1;
        final Iterator<String> _iterator = it.iterator();
        while (_iterator.hasNext()) {
            final String _item = _iterator.next();
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "documentGuid");
            if (_itemKeyIndex == -1) {
                return;
            }
            // promptGuid is column 0 by the SELECT order; only documentGuid is found by name.
            final int _cursorIndexOfPromptGuid = 0;
            while (_cursor.moveToNext()) {
                final String _tmpKey = _cursor.getString(_itemKeyIndex);
                final ArrayList<UUID> _tmpRelation = map.getOrDefault(_tmpKey, null);
                if (_tmpRelation != null) {
                    final String _tmpChild;
                    if (_cursor.isNull(_cursorIndexOfPromptGuid)) {
                        _tmpChild = null;
                    } else {
                        _tmpChild = _cursor.getString(_cursorIndexOfPromptGuid);
                    }
                    final UUID _item_1 = UuidConverters.parseUuid(_tmpChild);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills map, keyed by versionGuid strings, with a DocumentVersionReadLocalDto for each version
     * row, pairing it with its uploader from User. Keys with no row keep their value in the
     * single-query path, and become null through putAll in the chunked path.
     */
    public final void loadVersions(final ArrayMap<String, DocumentVersionReadLocalDto> map) {
        final Set<String> it = map.keySet();
        if (it.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            ArrayMap<String, DocumentVersionReadLocalDto> _tmpInnerMap = new ArrayMap<String, DocumentVersionReadLocalDto>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = map.size();
            while (_mapIndex < _limit) {
                // Keys only, as in loadDocumentRelations; the putAll calls copy the filled values
                // back.
                _tmpInnerMap.put(map.keyAt(_mapIndex), null);
                _tmpIndex++;
                _mapIndex++;
                if (_tmpIndex == 999) {
                    loadVersions(_tmpInnerMap);
                    map.putAll((Map<? extends String, ? extends DocumentVersionReadLocalDto>) _tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, DocumentVersionReadLocalDto>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                loadVersions(_tmpInnerMap);
                map.putAll((Map<? extends String, ? extends DocumentVersionReadLocalDto>) _tmpInnerMap);
            }
            return;
        }
        // Fourteen columns; the fixed indexes 0 to 13 below follow this order, so adding or moving
        // a column means renumbering them.
        final StringBuilder _stringBuilder = CollectionUtils.createBuilder("SELECT `documentGuid`,`versionGuid`,`documentTitle`,`fileCore`,`fileExtension`,`fileName`,`uploadedFileName`,`fileSize`,`mimeType`,`uploadedAtTime`,`uploadedByUserGuid`,`isLocked`,`filterTags`,`sortingProperties` FROM `DocumentVersion` WHERE `versionGuid` IN (");
        final int _inputSize = map.size();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(QueryPlaceholders.appendPlaceholders(_inputSize, _stringBuilder, ")"), _argCount);
        int _argIndex = 1;
        final Iterator<String> _iterator = it.iterator();
        while (_iterator.hasNext()) {
            final String _item = _iterator.next();
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // true, to match the two passes over this cursor below.
        final Cursor _cursor = DBUtil.query(__db, _stmt, true);
        try {
            // The key is versionGuid, found by name at index 1; the indexes of the other fields
            // are hard-coded.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "versionGuid");
            if (_itemKeyIndex == -1) {
                return;
            }
            // uploadedByUserGuid is column 10 in the SELECT; users for all rows are gathered
            // before any DTO is built.
            final int _cursorIndexOfUploadedByUserGuid = 10;
            final int _cursorIndexOfDocumentGuid = 0;
            final ArrayMap<String, UserLocalDto> _collectionRelation = new ArrayMap<String, UserLocalDto>();
            while (_cursor.moveToNext()) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfUploadedByUserGuid);
                // A repeated uploader collapses to one key, so each user is queried once; a NULL
                // uploader becomes a null key that matches no User row.
                _collectionRelation.put(_tmpKey, null);
            }
            // Rewinds so the build loop revisits every row after loadUsers has filled
            // _collectionRelation.
            _cursor.moveToPosition(-1);
            loadUsers(_collectionRelation);
            final int _cursorIndexOfVersionGuid = 1;
            final int _cursorIndexOfDocumentTitle = 2;
            final int _cursorIndexOfFileCore = 3;
            final int _cursorIndexOfFileExtension = 4;
            final int _cursorIndexOfFileName = 5;
            final int _cursorIndexOfUploadedFileName = 6;
            final int _cursorIndexOfFileSize = 7;
            final int _cursorIndexOfMimeType = 8;
            final int _cursorIndexOfUploadedAtTime = 9;
            final int _cursorIndexOfIsLocked = 11;
            final int _cursorIndexOfFilterTags = 12;
            final int _cursorIndexOfSortingProperties = 13;
            while (_cursor.moveToNext()) {
                final String _tmpKey_1 = _cursor.getString(_itemKeyIndex);
                // Only requested versionGuids are built; the IN list already limits the rows to
                // these.
                if (map.containsKey(_tmpKey_1)) {
                    final String _tmpDocumentGuid;
                    final UUID _tmpDocumentGuid_1;
                    final String _tmpVersionGuid_1;
                    final UUID _tmpVersionGuid;
                    final String _tmpDocumentTitle;
                    final String _tmpFileCore;
                    final String _tmpFileExtension;
                    final String _tmpFileName;
                    final String _tmpUploadedFileName;
                    final long _tmpFileSize;
                    final String _tmpMimeType;
                    final Instant _tmpUploadedAtTime;
                    final UUID _tmpUploadedByUserGuid_1;
                    final int _tmp;
                    final boolean _tmpIsLocked;
                    if (_cursor.isNull(_cursorIndexOfDocumentGuid)) {
                        _tmpDocumentGuid = null;
                    } else {
                        _tmpDocumentGuid = _cursor.getString(_cursorIndexOfDocumentGuid);
                    }
                    _tmpDocumentGuid_1 = UuidConverters.parseUuid(_tmpDocumentGuid);
                    if (_cursor.isNull(_cursorIndexOfVersionGuid)) {
                        _tmpVersionGuid_1 = null;
                    } else {
                        _tmpVersionGuid_1 = _cursor.getString(_cursorIndexOfVersionGuid);
                    }
                    _tmpVersionGuid = UuidConverters.parseUuid(_tmpVersionGuid_1);
                    if (_cursor.isNull(_cursorIndexOfDocumentTitle)) {
                        _tmpDocumentTitle = null;
                    } else {
                        _tmpDocumentTitle = _cursor.getString(_cursorIndexOfDocumentTitle);
                    }
                    if (_cursor.isNull(_cursorIndexOfFileCore)) {
                        _tmpFileCore = null;
                    } else {
                        _tmpFileCore = _cursor.getString(_cursorIndexOfFileCore);
                    }
                    if (_cursor.isNull(_cursorIndexOfFileExtension)) {
                        _tmpFileExtension = null;
                    } else {
                        _tmpFileExtension = _cursor.getString(_cursorIndexOfFileExtension);
                    }
                    if (_cursor.isNull(_cursorIndexOfFileName)) {
                        _tmpFileName = null;
                    } else {
                        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                    }
                    if (_cursor.isNull(_cursorIndexOfUploadedFileName)) {
                        _tmpUploadedFileName = null;
                    } else {
                        _tmpUploadedFileName = _cursor.getString(_cursorIndexOfUploadedFileName);
                    }
                    _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
                    if (_cursor.isNull(_cursorIndexOfMimeType)) {
                        _tmpMimeType = null;
                    } else {
                        _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                    }
                    final String _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfUploadedAtTime)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getString(_cursorIndexOfUploadedAtTime);
                    }
                    // uploadedAtTime is stored as text and parsed into a threeten Instant; a NULL
                    // column is passed to the parser as null.
                    _tmpUploadedAtTime = InstantConverters.parseInstant(_tmp_1);
                    final String _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfUploadedByUserGuid)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getString(_cursorIndexOfUploadedByUserGuid);
                    }
                    _tmpUploadedByUserGuid_1 = UuidConverters.parseUuid(_tmp_2);
                    // isLocked is stored as an integer and any nonzero value reads as true, so 1
                    // gives true and 0 gives false.
                    _tmp = _cursor.getInt(_cursorIndexOfIsLocked);
                    _tmpIsLocked = _tmp != 0;
                    final List<String> _tmpFilterTags;
                    final String _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfFilterTags)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getString(_cursorIndexOfFilterTags);
                    }
                    // Both JSON columns are decoded by the shared converter, and a NULL column
                    // reaches it as null.
                    _tmpFilterTags = __jsonConverters.fromJsonStringList(_tmp_3);
                    final Map<String, String> _tmpSortingProperties;
                    final String _tmp_4;
                    if (_cursor.isNull(_cursorIndexOfSortingProperties)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _cursor.getString(_cursorIndexOfSortingProperties);
                    }
                    _tmpSortingProperties = __jsonConverters.fromJsonStringMap(_tmp_4);
                    final DocumentVersionLocalDto _tmpDocumentVersionLocalDto_1=new DocumentVersionLocalDto(_tmpDocumentGuid_1, _tmpVersionGuid, _tmpDocumentTitle, _tmpFileCore, _tmpFileExtension, _tmpFileName, _tmpUploadedFileName, _tmpFileSize, _tmpMimeType, _tmpUploadedAtTime, _tmpUploadedByUserGuid_1, _tmpIsLocked, _tmpFilterTags, _tmpSortingProperties);
                    // The uploader is null when no User row matched the guid or the guid was NULL.
                    final UserLocalDto _collectionuploadedByUser =_collectionRelation.getOrDefault(_cursor.getString(_cursorIndexOfUploadedByUserGuid), null);
                    final DocumentVersionReadLocalDto _tmpDocumentVersionReadLocalDto_1=new DocumentVersionReadLocalDto(_tmpDocumentVersionLocalDto_1,_collectionuploadedByUser);
                    // Replaces the value the caller passed in for this key with the built DTO.
                    map.put(_tmpKey_1, _tmpDocumentVersionReadLocalDto_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Same shape as loadConnectionRelations, appending each projectGuid from
     * ProjectExplicitDocument to the list that map holds for its documentGuid.
     */
    public final void loadProjectRelations(final ArrayMap<String, ArrayList<UUID>> map) {
        final Set<String> it = map.keySet();
        if (it.isEmpty()) {
            return;
        }
        // As in the other list loaders, the caller's lists are passed into each chunk.
        if (map.size() > 999) {
            ArrayMap<String, ArrayList<UUID>> _tmpInnerMap = new ArrayMap<String, ArrayList<UUID>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(map.keyAt(_mapIndex), map.valueAt(_mapIndex));
                _tmpIndex++;
                _mapIndex++;
                if (_tmpIndex == 999) {
                    loadProjectRelations(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, ArrayList<UUID>>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                loadProjectRelations(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = CollectionUtils.createBuilder("SELECT `projectGuid`,`documentGuid` FROM `ProjectExplicitDocument` WHERE `documentGuid` IN (");
        final int _inputSize = map.size();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(QueryPlaceholders.appendPlaceholders(_inputSize, _stringBuilder, ")"), _argCount);
        int _argIndex = 1;
        final Iterator<String> _iterator = it.iterator();
        while (_iterator.hasNext()) {
            final String _item = _iterator.next();
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "documentGuid");
            if (_itemKeyIndex == -1) {
                return;
            }
            // projectGuid is column 0 by the SELECT order.
            final int _cursorIndexOfProjectGuid = 0;
            while (_cursor.moveToNext()) {
                final String _tmpKey = _cursor.getString(_itemKeyIndex);
                final ArrayList<UUID> _tmpRelation = map.getOrDefault(_tmpKey, null);
                if (_tmpRelation != null) {
                    final String _tmpChild;
                    if (_cursor.isNull(_cursorIndexOfProjectGuid)) {
                        _tmpChild = null;
                    } else {
                        _tmpChild = _cursor.getString(_cursorIndexOfProjectGuid);
                    }
                    final UUID _item_1 = UuidConverters.parseUuid(_tmpChild);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Appends a TagLocalDto to a document's list for each DocumentExplicitTag junction row joined
     * with Tag; the inner join drops any junction row whose tagGuid has no Tag row.
     */
    public final void loadExplicitTags(final ArrayMap<String, ArrayList<TagLocalDto>> map) {
        final Set<String> it = map.keySet();
        if (it.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            ArrayMap<String, ArrayList<TagLocalDto>> _tmpInnerMap = new ArrayMap<String, ArrayList<TagLocalDto>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(map.keyAt(_mapIndex), map.valueAt(_mapIndex));
                _tmpIndex++;
                _mapIndex++;
                if (_tmpIndex == 999) {
                    loadExplicitTags(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, ArrayList<TagLocalDto>>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                loadExplicitTags(_tmpInnerMap);
            }
            return;
        }
        // The junction's documentGuid is selected last, at index 3, and serves as the grouping
        // key; the tag fields sit at indexes 0 to 2.
        final StringBuilder _stringBuilder = CollectionUtils.createBuilder("SELECT `Tag`.`tagGuid` AS `tagGuid`,`Tag`.`type` AS `type`,`Tag`.`label` AS `label`,_junction.`documentGuid` FROM `DocumentExplicitTag` AS _junction INNER JOIN `Tag` ON (_junction.`tagGuid` = `Tag`.`tagGuid`) WHERE _junction.`documentGuid` IN (");
        final int _inputSize = map.size();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(QueryPlaceholders.appendPlaceholders(_inputSize, _stringBuilder, ")"), _argCount);
        int _argIndex = 1;
        final Iterator<String> _iterator = it.iterator();
        while (_iterator.hasNext()) {
            final String _item = _iterator.next();
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false);
        try {
            // There is no lookup by column name here: the key is read straight from index 3, so
            // the SELECT order must stay as it is.
            while (_cursor.moveToNext()) {
                final String _tmpKey = _cursor.getString(3);
                final ArrayList<TagLocalDto> _tmpRelation = map.getOrDefault(_tmpKey, null);
                if (_tmpRelation != null) {
                    final UUID _tmpTagGuid;
                    final String _tmpType;
                    final String _tmpTagGuid_1;
                    final String _tmpLabel;
                    if (_cursor.isNull(0)) {
                        _tmpTagGuid_1 = null;
                    } else {
                        _tmpTagGuid_1 = _cursor.getString(0);
                    }
                    _tmpTagGuid = UuidConverters.parseUuid(_tmpTagGuid_1);
                    if (_cursor.isNull(1)) {
                        _tmpType = null;
                    } else {
                        _tmpType = _cursor.getString(1);
                    }
                    if (_cursor.isNull(2)) {
                        _tmpLabel = null;
                    } else {
                        _tmpLabel = _cursor.getString(2);
                    }
                    // Each joined row becomes a new TagLocalDto, so a tag shared by two documents
                    // yields two separate objects.
                    final TagLocalDto _tmpTagLocalDto = new TagLocalDto(_tmpTagGuid, _tmpType, _tmpLabel);
                    _tmpRelation.add(_tmpTagLocalDto);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Same as loadExplicitTags, but over the DocumentImplicitTag junction; results go into the
     * lists of map, keyed by documentGuid.
     */
    public final void loadImplicitTags(final ArrayMap<String, ArrayList<TagLocalDto>> map) {
        final Set<String> it = map.keySet();
        if (it.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            ArrayMap<String, ArrayList<TagLocalDto>> _tmpInnerMap = new ArrayMap<String, ArrayList<TagLocalDto>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(map.keyAt(_mapIndex), map.valueAt(_mapIndex));
                _tmpIndex++;
                _mapIndex++;
                if (_tmpIndex == 999) {
                    loadImplicitTags(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, ArrayList<TagLocalDto>>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                loadImplicitTags(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = CollectionUtils.createBuilder("SELECT `Tag`.`tagGuid` AS `tagGuid`,`Tag`.`type` AS `type`,`Tag`.`label` AS `label`,_junction.`documentGuid` FROM `DocumentImplicitTag` AS _junction INNER JOIN `Tag` ON (_junction.`tagGuid` = `Tag`.`tagGuid`) WHERE _junction.`documentGuid` IN (");
        final int _inputSize = map.size();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(QueryPlaceholders.appendPlaceholders(_inputSize, _stringBuilder, ")"), _argCount);
        int _argIndex = 1;
        final Iterator<String> _iterator = it.iterator();
        while (_iterator.hasNext()) {
            final String _item = _iterator.next();
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false);
        try {
            while (_cursor.moveToNext()) {
                // Index 3 is _junction.documentGuid, following the SELECT order.
                final String _tmpKey = _cursor.getString(3);
                final ArrayList<TagLocalDto> _tmpRelation = map.getOrDefault(_tmpKey, null);
                if (_tmpRelation != null) {
                    final UUID _tmpTagGuid;
                    final String _tmpType;
                    final String _tmpTagGuid_1;
                    final String _tmpLabel;
                    if (_cursor.isNull(0)) {
                        _tmpTagGuid_1 = null;
                    } else {
                        _tmpTagGuid_1 = _cursor.getString(0);
                    }
                    _tmpTagGuid = UuidConverters.parseUuid(_tmpTagGuid_1);
                    if (_cursor.isNull(1)) {
                        _tmpType = null;
                    } else {
                        _tmpType = _cursor.getString(1);
                    }
                    if (_cursor.isNull(2)) {
                        _tmpLabel = null;
                    } else {
                        _tmpLabel = _cursor.getString(2);
                    }
                    final TagLocalDto _tmpTagLocalDto = new TagLocalDto(_tmpTagGuid, _tmpType, _tmpLabel);
                    _tmpRelation.add(_tmpTagLocalDto);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills map, keyed by User guid strings, with UserLocalDto values; loadVersions calls it with
     * every uploader guid gathered from its rows.
     */
    public final void loadUsers(final ArrayMap<String, UserLocalDto> map) {
        final Set<String> it = map.keySet();
        if (it.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            ArrayMap<String, UserLocalDto> _tmpInnerMap = new ArrayMap<String, UserLocalDto>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = map.size();
            while (_mapIndex < _limit) {
                // Keys only; putAll copies the results back, which turns keys with no User row
                // into null.
                _tmpInnerMap.put(map.keyAt(_mapIndex), null);
                _tmpIndex++;
                _mapIndex++;
                if (_tmpIndex == 999) {
                    loadUsers(_tmpInnerMap);
                    map.putAll((Map<? extends String, ? extends UserLocalDto>) _tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, UserLocalDto>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                loadUsers(_tmpInnerMap);
                map.putAll((Map<? extends String, ? extends UserLocalDto>) _tmpInnerMap);
            }
            return;
        }
        // Eleven columns; the indexes 0 to 10 below follow this order.
        final StringBuilder _stringBuilder = CollectionUtils.createBuilder("SELECT `guid`,`displayName`,`firstName`,`lastName`,`initials`,`emailAddress`,`avatarPath`,`isBot`,`isCurrentUser`,`isInTeam`,`isDeactivated` FROM `User` WHERE `guid` IN (");
        final int _inputSize = map.size();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(QueryPlaceholders.appendPlaceholders(_inputSize, _stringBuilder, ")"), _argCount);
        int _argIndex = 1;
        final Iterator<String> _iterator = it.iterator();
        while (_iterator.hasNext()) {
            final String _item = _iterator.next();
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false);
        try {
            // The key column is found by name (guid, at index 0), while the other field indexes
            // are fixed.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "guid");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfGuid = 0;
            final int _cursorIndexOfDisplayName = 1;
            final int _cursorIndexOfFirstName = 2;
            final int _cursorIndexOfLastName = 3;
            final int _cursorIndexOfInitials = 4;
            final int _cursorIndexOfEmailAddress = 5;
            final int _cursorIndexOfAvatarPath = 6;
            final int _cursorIndexOfIsBot = 7;
            final int _cursorIndexOfIsCurrentUser = 8;
            final int _cursorIndexOfIsInTeam = 9;
            final int _cursorIndexOfIsDeactivated = 10;
            while (_cursor.moveToNext()) {
                final String _tmpKey = _cursor.getString(_itemKeyIndex);
                if (map.containsKey(_tmpKey)) {
                    final String _tmpGuid;
                    final UUID _tmpGuid_1;
                    final String _tmpEmailAddress;
                    final String _tmpAvatarPath;
                    final boolean _tmpIsBot;
                    final int _tmp;
                    final boolean _tmpIsCurrentUser;
                    final int _tmp_1;
                    final boolean _tmpIsInTeam;
                    final int _tmp_2;
                    final boolean _tmpIsDeactivated;
                    if (_cursor.isNull(_cursorIndexOfGuid)) {
                        _tmpGuid = null;
                    } else {
                        _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                    }
                    _tmpGuid_1 = UuidConverters.parseUuid(_tmpGuid);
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
                    if (_cursor.isNull(_cursorIndexOfEmailAddress)) {
                        _tmpEmailAddress = null;
                    } else {
                        _tmpEmailAddress = _cursor.getString(_cursorIndexOfEmailAddress);
                    }
                    if (_cursor.isNull(_cursorIndexOfAvatarPath)) {
                        _tmpAvatarPath = null;
                    } else {
                        _tmpAvatarPath = _cursor.getString(_cursorIndexOfAvatarPath);
                    }
                    // The four flags are stored as integers, and any nonzero value means true.
                    _tmp = _cursor.getInt(_cursorIndexOfIsBot);
                    _tmpIsBot = _tmp != 0;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsCurrentUser);
                    _tmpIsCurrentUser = _tmp_1 != 0;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfIsInTeam);
                    _tmpIsInTeam = _tmp_2 != 0;
                    final int _tmp_3;
                    _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeactivated);
                    _tmpIsDeactivated = _tmp_3 != 0;
                    final UserLocalDto _tmpUser_1=new UserLocalDto(_tmpGuid_1, _tmpDisplayName, _tmpFirstName, _tmpLastName, _tmpInitials, _tmpEmailAddress, _tmpAvatarPath, _tmpIsBot, _tmpIsCurrentUser, _tmpIsInTeam, _tmpIsDeactivated);
                    // Only keys already in map are set, so extra rows cannot add keys.
                    map.put(_tmpKey, _tmpUser_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }
}
