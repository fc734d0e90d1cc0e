/*
 * Reads and writes projects, their link tables and their property values in a Room database, and
 * builds nested read models for projects, documents and prompts. Write methods run their work
 * through CoroutinesRoom.execute or withTransaction, so each call commits as one transaction.
 * Observe methods turn a source query into a Flow that re-runs when a listed table changes. Load
 * methods fill an ArrayMap keyed by guid strings in place, either appending to a list stored under
 * each key or replacing a null placeholder. Loaders with nested data gather child keys on one
 * cursor pass, call the child loader once, then rewind and build.
 */
package app.db;

import android.database.Cursor;
import android.os.CancellationSignal;


import kotlin.jvm.functions.Function1;
import app.connection.local.QueryPlaceholders;
import app.db.converters.InstantConverters;
import app.db.converters.JsonConverters;
import app.db.converters.UuidConverters;
import app.documents.local.DocumentLocalDto;
import app.documents.local.DocumentReadLocalDto;
import app.documents.local.DocumentVersionLocalDto;
import app.documents.local.DocumentVersionReadLocalDto;
import app.model.tag.TagLocalDto;
import app.model.user.UserLocalDto;





import kotlinx.coroutines.flow.Flow;



import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import androidx.collection.ArrayMap;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;
import androidx.room.util.StringUtil;
import app.util3.CollectionUtils;
import org.threeten.bp.Instant;

/**
 * Extends SyncDao, whose static saveTags and saveBundle helpers are called from inside the
 * transactions opened below. The only state is the database handle, the JSON converter and the
 * statement adapters, all fixed in the constructor.
 */
public final class ProjectDao extends SyncDao {

    /**
     * Unlike the static UUID and Instant converters, this is an instance converter.
     * loadDocumentVersions uses it to decode the filterTags column into a list and
     * sortingProperties into a string map.
     */
    public final JsonConverters jsonConverter = new JsonConverters();
    /**
     * The one database every adapter, query, flow and transaction in this DAO runs against; each
     * adapter receives this same reference.
     */
    public final RoomDatabase __db;
    /**
     * Uses INSERT OR REPLACE, so saving a project whose guid already exists overwrites the whole
     * stored row rather than failing.
     */
    public final UpsertProject __insertionAdapterOfProject;
    /**
     * These four link-table inserters all use INSERT OR IGNORE, so a pair that clashes with a
     * uniqueness constraint is skipped instead of aborting the surrounding transaction.
     */
    public final InsertProjectConnection __insertionAdapterOfProjectConnection;
    public final InsertProjectImplicitDocument __insertionAdapterOfProjectImplicitDocument;
    public final InsertProjectExplicitDocument __insertionAdapterOfProjectExplicitDocument;
    public final InsertProjectPromptAssociation __insertionAdapterOfProjectPromptAssociation;
    /**
     * Also uses OR IGNORE, so on a clash the stored value is kept and not updated.
     */
    public final InsertProjectPropertyValue __insertionAdapterOfProjectPropertyValue;
    /**
     * Property definitions are written with INSERT OR REPLACE, so a repeated guid overwrites its
     * name.
     */
    public final UpsertProjectProperty __insertionAdapterOfProjectProperty;
    /**
     * Deletes every ProjectProperty row without arguments; as a SharedSQLiteStatement it can be
     * compiled once and reused across calls.
     */
    public final DeleteAllProjectProperties __preparedStmtOfDeleteAllProjectProperties;
    /**
     * Tries InsertProject's plain INSERT first. When that hits a unique-key conflict, it runs
     * UpdateProject on the same entity, so existing rows are changed in place rather than deleted
     * and re-inserted as INSERT OR REPLACE does.
     */
    public final EntityUpsertionAdapter __upsertionAdapterOfProject;

    /**
     * Builds each adapter against the single database passed in. The DAO keeps no other mutable
     * state, so every method below depends only on __db and these adapters.
     */
    public ProjectDao(RoomDatabase __db) {
        this.__db = __db;
        __insertionAdapterOfProject = new UpsertProject(__db);
        __insertionAdapterOfProjectConnection = new InsertProjectConnection(__db);
        __insertionAdapterOfProjectImplicitDocument = new InsertProjectImplicitDocument(__db);
        __insertionAdapterOfProjectExplicitDocument = new InsertProjectExplicitDocument(__db);
        __insertionAdapterOfProjectPromptAssociation = new InsertProjectPromptAssociation(__db);
        __insertionAdapterOfProjectPropertyValue = new InsertProjectPropertyValue(__db);
        __insertionAdapterOfProjectProperty = new UpsertProjectProperty(__db);
        new DeleteProjectPromptAssociation(__db);
        __preparedStmtOfDeleteAllProjectProperties = new DeleteAllProjectProperties(__db);
        // The insert and update halves are new instances, separate from the adapters held in the
        // fields above.
        __upsertionAdapterOfProject = new EntityUpsertionAdapter(new InsertProject(__db), new UpdateProject(__db));
    }

    /**
     * Runs SyncDao.saveTags inside withTransaction, so all writes made for the bundles commit
     * together or roll back together if one throws.
     */
    @Override
    public final Object saveTagsAsync(List bundles, Continuation $completion) {
        // The lambda receives the transaction block's own continuation, not $completion, which
        // withTransaction resumes once the block finishes.
        Function1<Continuation, Object> function = (__cont) -> SyncDao.saveTags(this, bundles, __cont);
        return RoomDatabaseKt.withTransaction(__db, function, $completion);
    }

    @Override
    public final Object upsertProject(ProjectLocalDto project, Continuation $completion) {
        // With inTransaction true, CoroutinesRoom.execute runs the callable inside a transaction
        // and suspends the caller until it returns, then resumes $completion with the result.
        InsertEntityCallable callable = new InsertEntityCallable(this, project);
        return CoroutinesRoom.execute(__db, true, callable, $completion);
    }

    /**
     * Fills a map from document guid strings to full read models: the Document row, its latest
     * version with uploader, explicit and implicit tags, and linked connection, project and prompt
     * guids. One Document query feeds six child loaders, and the version loader calls loadUsers.
     * So up to 999 documents cost at most eight queries instead of several per document. Values
     * passed in are ignored and replaced for every key that has a Document row.
     */
    public final void loadDocumentRelations(ArrayMap<String, DocumentReadLocalDto> _map) {
        Set<String> __mapKeySet = _map.keySet();
        // An empty map returns at once, which also stops the recursion when a chunk is empty.
        if (__mapKeySet.isEmpty()) {
            return;
        }

        // Keeps each IN list at or below 999 bound parameters, the per-statement limit of older
        // SQLite builds. Every recursive call on a chunk falls through to the query path below.
        int chunkSize = 999;

        if (_map.size() > chunkSize) {
            // Chunks copy the keys with null values. The recursive call fills those nulls, and
            // putAll copies them back, because this relation replaces values instead of appending
            // to shared lists. A key with no Document row therefore ends up null on this path even
            // if the caller stored a value.
            ArrayMap<String, DocumentReadLocalDto> _tmpInnerMap = new ArrayMap<>(chunkSize);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
                _mapIndex++;
                _tmpIndex++;
                // The chunk is flushed every 999 keys. For 2,500 keys this fires after keys 999
                // and 1,998, leaving 502 keys for the tail call below.
                if (_tmpIndex == chunkSize) {
                    loadDocumentRelations(_tmpInnerMap);
                    _map.putAll((Map) _tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<>(chunkSize);
                    _tmpIndex = 0;
                }
            }
            // Sends the final partial chunk. It is skipped when the size is an exact multiple of
            // 999, because the loop has already flushed every key.
            if (_tmpIndex > 0) {
                loadDocumentRelations(_tmpInnerMap);
                _map.putAll((Map) _tmpInnerMap);
            }
            return;
        }

        // Selects only the two Document columns, so the fixed cursor indexes 0 and 1 below are
        // tied to this column order.
        StringBuilder _sb = CollectionUtils.createBuilder("SELECT `documentGuid`,`latestVersionGuid` FROM `Document` WHERE `documentGuid` IN (");
        int _inputSize = __mapKeySet.size();
        // The SQL must end up with exactly _inputSize placeholders, since that many arguments are
        // bound next, numbered from 1.
        String _sql = QueryPlaceholders.appendPlaceholders(_inputSize, _sb, ")");
        int _argCount = 0 + _inputSize;
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys bind in key-set iteration order, so keys a and b fill placeholders 1 and 2. A null
        // key binds SQL NULL, which IN never matches, so that key simply gets no row.
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The flag is true here, as in every loader in this class that rewinds its cursor for a
        // second pass. The single-pass loaders pass false.
        Cursor _cursor = DBUtil.query(__db, _stmt, true);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "documentGuid");
            // If the key column is missing, the method returns with _map untouched; the finally
            // block still closes the cursor.
            if (_itemKeyIndex == -1) {
                return;
            }

            // These are fixed positions from the SELECT list: documentGuid is 0 and
            // latestVersionGuid is 1. The name lookup above therefore resolves to 0 as well.
            final int _cursorIndexOfDocument = 0;
            final int _cursorIndexOfLatestVersion = 1;
            // The latest-version map is one-to-one, keyed by version guid with null placeholders.
            // The other five maps each hold a list per document guid, which their child loader
            // appends to.
            final ArrayMap<String, DocumentVersionReadLocalDto> _collectionLatestVersion = new ArrayMap<>();
            final ArrayMap<String, ArrayList<TagLocalDto>> _collectionExplicitTags = new ArrayMap<>();
            final ArrayMap<String, ArrayList<TagLocalDto>> _collectionImplicitTags = new ArrayMap<>();
            final ArrayMap<String, ArrayList<UUID>> _collectionLinks = new ArrayMap<>();
            final ArrayMap<String, ArrayList<UUID>> _collectionProjects = new ArrayMap<>();
            final ArrayMap<String, ArrayList<UUID>> _collectionPrompts = new ArrayMap<>();
            // First pass collects the keys of every relation, which are then loaded in bulk
            while (_cursor.moveToNext()) {
                // A NULL latestVersionGuid reads as a null key. loadDocumentVersions binds it as
                // NULL, which matches nothing, so such a document is built with a null latest
                // version.
                _collectionLatestVersion.put(_cursor.getString(_cursorIndexOfLatestVersion), null);
                final String _tmpKey_2 = _cursor.getString(_cursorIndexOfDocument);
                // A list is created only the first time a document guid is seen, so two rows with
                // the same guid would share one list rather than the second replacing the first.
                if (_collectionExplicitTags.getOrDefault(_tmpKey_2, null) == null) {
                    _collectionExplicitTags.put(_tmpKey_2, new ArrayList<>());
                }
                final String _tmpKey_3 = _cursor.getString(_cursorIndexOfDocument);
                if (_collectionImplicitTags.getOrDefault(_tmpKey_3, null) == null) {
                    _collectionImplicitTags.put(_tmpKey_3, new ArrayList<>());
                }
                final String _tmpKey_4 = _cursor.getString(_cursorIndexOfDocument);
                if (_collectionLinks.getOrDefault(_tmpKey_4, null) == null) {
                    _collectionLinks.put(_tmpKey_4, new ArrayList<>());
                }
                final String _tmpKey_5 = _cursor.getString(_cursorIndexOfDocument);
                if (_collectionProjects.getOrDefault(_tmpKey_5, null) == null) {
                    _collectionProjects.put(_tmpKey_5, new ArrayList<>());
                }
                final String _tmpKey_6 = _cursor.getString(_cursorIndexOfDocument);
                if (_collectionPrompts.getOrDefault(_tmpKey_6, null) == null) {
                    _collectionPrompts.put(_tmpKey_6, new ArrayList<>());
                }
            }
            // Rewinds to before the first row so that the assembly loop's first moveToNext lands
            // on row 0 again. The child loaders run in between and are given every key first.
            _cursor.moveToPosition(-1);
            // All six child loaders finish before assembly, so each map is complete when the
            // second pass reads it. Each loader issues its own batched query and may split into
            // chunks itself.
            loadDocumentVersions(_collectionLatestVersion);
            loadDocumentExplicitTags(_collectionExplicitTags);
            loadDocumentImplicitTags(_collectionImplicitTags);
            loadDocumentLinks(_collectionLinks);
            loadDocumentProjects(_collectionProjects);
            loadDocumentPrompts(_collectionPrompts);
            while (_cursor.moveToNext()) {
                final String _tmpKey_7 = _cursor.getString(_itemKeyIndex);
                // Rows are used only for keys the caller asked for. The IN filter normally
                // guarantees this, but the check keeps a stray row from adding a new key to _map.
                if (_map.containsKey(_tmpKey_7)) {
                    final DocumentReadLocalDto _item_1;
                    final DocumentLocalDto _tmpDocument;
                    final UUID _tmpGuid;
                    // isNull is checked before reading, so the converter receives null for a NULL
                    // column instead of a value read from it.
                    _tmpGuid = UuidConverters.parseUuid(_cursor.isNull(_cursorIndexOfDocument) ? null : _cursor.getString(_cursorIndexOfDocument));
                    final UUID _tmpLatestVersionGuid;
                    _tmpLatestVersionGuid = UuidConverters.parseUuid(_cursor.isNull(_cursorIndexOfLatestVersion) ? null : _cursor.getString(_cursorIndexOfLatestVersion));
                    _tmpDocument = new DocumentLocalDto(_tmpGuid, _tmpLatestVersionGuid);
                    final DocumentVersionReadLocalDto _tmpLatestVersionCollection;
                    // Looked up by the same version-guid string stored in the first pass. It stays
                    // null if no DocumentVersion row exists for that guid.
                    _tmpLatestVersionCollection = _collectionLatestVersion.getOrDefault(_cursor.getString(_cursorIndexOfLatestVersion), null);
                    ArrayList<TagLocalDto> _tmpExplicitTagsCollection_1 = _collectionExplicitTags.getOrDefault(_cursor.getString(_cursorIndexOfDocument), null);
                    // This fallback means the read model never receives a null list, even if no
                    // entry was registered for the key.
                    if (_tmpExplicitTagsCollection_1 == null) {
                        _tmpExplicitTagsCollection_1 = new ArrayList<>();
                    }
                    ArrayList<TagLocalDto> _tmpImplicitTagsCollection_1 = _collectionImplicitTags.getOrDefault(_cursor.getString(_cursorIndexOfDocument), null);
                    if (_tmpImplicitTagsCollection_1 == null) {
                        _tmpImplicitTagsCollection_1 = new ArrayList<>();
                    }
                    ArrayList<UUID> _tmpLinksCollection_1 = _collectionLinks.getOrDefault(_cursor.getString(_cursorIndexOfDocument), null);
                    if (_tmpLinksCollection_1 == null) {
                        _tmpLinksCollection_1 = new ArrayList<>();
                    }
                    ArrayList<UUID> _tmpProjectsCollection_1 = _collectionProjects.getOrDefault(_cursor.getString(_cursorIndexOfDocument), null);
                    if (_tmpProjectsCollection_1 == null) {
                        _tmpProjectsCollection_1 = new ArrayList<>();
                    }
                    ArrayList<UUID> _tmpPromptsCollection_1 = _collectionPrompts.getOrDefault(_cursor.getString(_cursorIndexOfDocument), null);
                    if (_tmpPromptsCollection_1 == null) {
                        _tmpPromptsCollection_1 = new ArrayList<>();
                    }
                    _item_1 = new DocumentReadLocalDto(_tmpDocument,_tmpLatestVersionCollection,_tmpExplicitTagsCollection_1,_tmpImplicitTagsCollection_1,_tmpLinksCollection_1,_tmpProjectsCollection_1,_tmpPromptsCollection_1);
                    // Replaces the caller's value for this key; if several rows carried the same
                    // key, the last one would win.
                    _map.put(_tmpKey_7, _item_1);
                }
            }
        } finally {
            // The cursor is closed in finally, so early returns and exceptions thrown by a
            // converter release it too.
            _cursor.close();
        }
    }

    /**
     * Appends the connection guids linked to each document in DocumentConnectionRelation to the
     * list already stored under that document's guid string. Callers must store a non-null list
     * under each key first, because rows whose key maps to null are dropped. The lists are
     * appended to and never cleared, so calling this twice with the same lists duplicates every
     * entry.
     */
    public final void loadDocumentLinks(ArrayMap<String, ArrayList<UUID>> _map) {
        Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }

        int chunkSize = 999;

        if (_map.size() > chunkSize) {
            // Chunks carry the caller's own list objects, so filling them fills _map directly. No
            // putAll is needed here, unlike the one-to-one loaders.
            ArrayMap<String, ArrayList<UUID>> _tmpInnerMap = new ArrayMap<>(chunkSize);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == chunkSize) {
                    loadDocumentLinks(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<>(chunkSize);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                loadDocumentLinks(_tmpInnerMap);
            }
            return;
        }
        // Returns connectionGuid at index 0, read below by position; the documentGuid key column
        // is found by name.
        StringBuilder _sb = CollectionUtils.createBuilder("SELECT `connectionGuid`,`documentGuid` FROM `DocumentConnectionRelation` WHERE `documentGuid` IN (");
        int _inputSize = __mapKeySet.size();
        String _sql = QueryPlaceholders.appendPlaceholders(_inputSize, _sb, ")");
        int _argCount = 0 + _inputSize;
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Passes false because this loader walks its cursor once and loads nothing nested.
        Cursor _cursor = DBUtil.query(__db, _stmt, false);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "documentGuid");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfLinkGuid = 0;
            while (_cursor.moveToNext()) {
                final String _tmpKey = _cursor.getString(_itemKeyIndex);
                final ArrayList<UUID> _tmpRelation = _map.getOrDefault(_tmpKey, null);
                // Rows whose document has no list in _map are skipped rather than creating a new
                // entry.
                if (_tmpRelation != null) {
                    final UUID _item_1;
                    // The converted value is appended without a null check, so the list holds
                    // whatever the converter returns for a NULL column.
                    _item_1 = UuidConverters.parseUuid(_cursor.isNull(_cursorIndexOfLinkGuid) ? null : _cursor.getString(_cursorIndexOfLinkGuid));
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Uses the same list-appending pattern as loadDocumentLinks, reading prompt guids from
     * DocumentPromptRelation for each document key. Nothing removes duplicates, so two identical
     * relation rows put the same prompt guid in the list twice.
     */
    public final void loadDocumentPrompts(ArrayMap<String, ArrayList<UUID>> _map) {
        Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }

        int chunkSize = 999;

        // Past 999 keys, this recurses over chunks of at most 999 that share the caller's lists.
        // For example, 1,000 keys give one call with 999 keys and one with a single key.
        if (_map.size() > chunkSize) {
            ArrayMap<String, ArrayList<UUID>> _tmpInnerMap = new ArrayMap<>(chunkSize);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == chunkSize) {
                    loadDocumentPrompts(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<>(chunkSize);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                loadDocumentPrompts(_tmpInnerMap);
            }
            return;
        }
        // The prompt guid comes first and is read at fixed index 0; documentGuid is located by
        // name.
        StringBuilder _sb = CollectionUtils.createBuilder("SELECT `promptGuid`,`documentGuid` FROM `DocumentPromptRelation` WHERE `documentGuid` IN (");
        int _inputSize = __mapKeySet.size();
        String _sql = QueryPlaceholders.appendPlaceholders(_inputSize, _sb, ")");
        int _argCount = 0 + _inputSize;
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        Cursor _cursor = DBUtil.query(__db, _stmt, false);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "documentGuid");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfPromptGuid = 0;
            while (_cursor.moveToNext()) {
                final String _tmpKey = _cursor.getString(_itemKeyIndex);
                final ArrayList<UUID> _tmpRelation = _map.getOrDefault(_tmpKey, null);
                if (_tmpRelation != null) {
                    final UUID _item_1;
                    _item_1 = UuidConverters.parseUuid(_cursor.isNull(_cursorIndexOfPromptGuid) ? null : _cursor.getString(_cursorIndexOfPromptGuid));
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Resolves version guid strings to version read models, each combining a DocumentVersion row
     * with its uploader. Values are replaced, not appended. On the direct path a key with no
     * version row keeps its value; on the chunked path it ends null, because putAll copies back
     * each chunk's null placeholders. All uploaders come from one loadUsers call made between two
     * cursor passes.
     */
    public final void loadDocumentVersions(ArrayMap<String, DocumentVersionReadLocalDto> _map) {
        Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // check if the size is too big, if so divide and recurse
        if (_map.size() > 999) {
            // Chunk maps start with null values. The recursive call stores results into them, and
            // putAll then merges each chunk back into _map.
            ArrayMap<String, DocumentVersionReadLocalDto> _tmpInnerMap = new ArrayMap<>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    loadDocumentVersions(_tmpInnerMap);
                    _map.putAll((Map) _tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                loadDocumentVersions(_tmpInnerMap);
                _map.putAll((Map) _tmpInnerMap);
            }
            return;
        }
        // The fourteen columns come in a fixed order, and the index constants below must change
        // with it. The rows are filtered by versionGuid, not documentGuid.
        StringBuilder _sb = CollectionUtils.createBuilder("SELECT `documentGuid`,`versionGuid`,`documentTitle`,`fileCore`,`fileExtension`,`fileName`,`uploadedFileName`,`fileSize`,`mimeType`,`uploadedAtTime`,`uploadedByUserGuid`,`isLocked`,`filterTags`,`sortingProperties` FROM `DocumentVersion` WHERE `versionGuid` IN (");
        int _inputSize = __mapKeySet.size();
        String _sql = QueryPlaceholders.appendPlaceholders(_inputSize, _sb, ")");
        int _argCount = 0 + _inputSize;
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Passes true because the cursor is walked twice, once for uploader keys and once to
        // build.
        Cursor _cursor = DBUtil.query(__db, _stmt, true);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "versionGuid");
            // versionGuid sits at index 1. If the column is not found, nothing is written to _map.
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfDocument = 0;
            final int _cursorIndexOfVersionGuid = 1;
            final int _cursorIndexOfDocumentTitle = 2;
            final int _cursorIndexOfFileCore = 3;
            final int _cursorIndexOfFileExtension = 4;
            final int _cursorIndexOfFileName = 5;
            final int _cursorIndexOfUploadedFileName = 6;
            final int _cursorIndexOfFileSize = 7;
            final int _cursorIndexOfContentType = 8;
            final int _cursorIndexOfUploadedAt = 9;
            final int _cursorIndexOfUploadedBy = 10;
            final int _cursorIndexOfIsLocked = 11;
            final int _cursorIndexOfFilterTags = 12;
            final int _cursorIndexOfSortingProperties = 13;
            final ArrayMap<String, UserLocalDto> _collectionUploadedBy = new ArrayMap<>();
            while (_cursor.moveToNext()) {
                // Each uploader guid is collected once, since putting an existing key again only
                // resets its null value. A NULL uploader becomes a null key, which loadUsers binds
                // as NULL and so never resolves.
                _collectionUploadedBy.put(_cursor.getString(_cursorIndexOfUploadedBy), null);
            }
            // Rewinds before loading users so that the build loop starts again at the first row
            // with every uploader already resolved.
            _cursor.moveToPosition(-1);
            loadUsers(_collectionUploadedBy);
            while (_cursor.moveToNext()) {
                final String _tmpKey_1 = _cursor.getString(_itemKeyIndex);
                if (_map.containsKey(_tmpKey_1)) {
                    final DocumentVersionReadLocalDto _item_1;
                    final DocumentVersionLocalDto _tmpVersion;
                    final UUID _tmpDocumentGuid;
                    _tmpDocumentGuid = UuidConverters.parseUuid(_cursor.isNull(_cursorIndexOfDocument) ? null : _cursor.getString(_cursorIndexOfDocument));
                    final UUID _tmpVersionGuid;
                    _tmpVersionGuid = UuidConverters.parseUuid(_cursor.isNull(_cursorIndexOfVersionGuid) ? null : _cursor.getString(_cursorIndexOfVersionGuid));
                    final String _tmpDocumentTitle;
                    if (_cursor.isNull(_cursorIndexOfDocumentTitle)) {
                        _tmpDocumentTitle = null;
                    } else {
                        _tmpDocumentTitle = _cursor.getString(_cursorIndexOfDocumentTitle);
                    }
                    final String _tmpFileCore;
                    if (_cursor.isNull(_cursorIndexOfFileCore)) {
                        _tmpFileCore = null;
                    } else {
                        _tmpFileCore = _cursor.getString(_cursorIndexOfFileCore);
                    }
                    final String _tmpFileExtension;
                    if (_cursor.isNull(_cursorIndexOfFileExtension)) {
                        _tmpFileExtension = null;
                    } else {
                        _tmpFileExtension = _cursor.getString(_cursorIndexOfFileExtension);
                    }
                    final String _tmpFileName;
                    if (_cursor.isNull(_cursorIndexOfFileName)) {
                        _tmpFileName = null;
                    } else {
                        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                    }
                    final String _tmpUploadedFileName;
                    if (_cursor.isNull(_cursorIndexOfUploadedFileName)) {
                        _tmpUploadedFileName = null;
                    } else {
                        _tmpUploadedFileName = _cursor.getString(_cursorIndexOfUploadedFileName);
                    }
                    final long _tmpFileSize;
                    _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
                    final String _tmpContentType;
                    if (_cursor.isNull(_cursorIndexOfContentType)) {
                        _tmpContentType = null;
                    } else {
                        _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                    }
                    final Instant _tmpUploadedAt;
                    _tmpUploadedAt = InstantConverters.parseInstant(_cursor.isNull(_cursorIndexOfUploadedAt) ? null : _cursor.getString(_cursorIndexOfUploadedAt));
                    final UUID _tmpUploadedBy;
                    _tmpUploadedBy = UuidConverters.parseUuid(_cursor.isNull(_cursorIndexOfUploadedBy) ? null : _cursor.getString(_cursorIndexOfUploadedBy));
                    final boolean _tmpIsLocked;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsLocked);
                    // Any non-zero integer counts as locked, so both 1 and 2 give true.
                    _tmpIsLocked = _tmp_1 != 0;
                    final List<String> _tmpFilterTags;
                    final String _tmp_2;
                    _tmp_2 = _cursor.isNull(_cursorIndexOfFilterTags) ? null : _cursor.getString(_cursorIndexOfFilterTags);
                    // The JSON columns go through the instance jsonConverter. A NULL column is
                    // passed on as null, and the converter decides what list or map that becomes.
                    _tmpFilterTags = jsonConverter.fromJsonStringList(_tmp_2);
                    final Map<String, String> _tmpSortingProperties;
                    final String _tmp_3;
                    _tmp_3 = _cursor.isNull(_cursorIndexOfSortingProperties) ? null : _cursor.getString(_cursorIndexOfSortingProperties);
                    _tmpSortingProperties = jsonConverter.fromJsonStringMap(_tmp_3);
                    _tmpVersion = new DocumentVersionLocalDto(_tmpDocumentGuid,_tmpVersionGuid,_tmpDocumentTitle,_tmpFileCore,_tmpFileExtension,_tmpFileName,_tmpUploadedFileName,_tmpFileSize,_tmpContentType,_tmpUploadedAt,_tmpUploadedBy,_tmpIsLocked,_tmpFilterTags,_tmpSortingProperties);
                    final UserLocalDto _tmpUploadedByCollection;
                    // This is null when no User row matched the uploader guid, including when the
                    // guid itself was NULL.
                    _tmpUploadedByCollection = _collectionUploadedBy.getOrDefault(_cursor.getString(_cursorIndexOfUploadedBy), null);
                    _item_1 = new DocumentVersionReadLocalDto(_tmpVersion,_tmpUploadedByCollection);
                    _map.put(_tmpKey_1, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * For each prompt guid key, appends every project linked to that prompt through
     * ProjectPromptAssociation, each paired with its creator. The caller supplies the lists, and
     * keys whose value is null get nothing. A project linked to two prompts is built once per
     * junction row, so the two lists hold separate objects with equal data.
     */
    public final void loadProjectsForPrompts(ArrayMap<String, ArrayList<ProjectReadLocalDto>> _map) {
        Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Chunks above 999 keys carry the caller's lists, so results land in _map without a merge
        // step.
        if (_map.size() > 999) {
            ArrayMap<String, ArrayList<ProjectReadLocalDto>> _tmpInnerMap = new ArrayMap<>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    loadProjectsForPrompts(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                loadProjectsForPrompts(_tmpInnerMap);
            }
            return;
        }
        // The INNER JOIN drops junction rows whose project no longer exists. The junction's
        // promptGuid is selected last as the grouping key.
        StringBuilder _sb = CollectionUtils.createBuilder("SELECT `Project`.`guid` AS `guid`,`Project`.`name` AS `name`,`Project`.`description` AS `description`,`Project`.`isArchived` AS `isArchived`,`Project`.`isCancelled` AS `isCancelled`,`Project`.`createdBy` AS `createdBy`,`Project`.`createdAt` AS `createdAt`,_junction.`promptGuid` FROM `ProjectPromptAssociation` AS _junction INNER JOIN `Project` ON (_junction.`projectGuid` = `Project`.`guid`) WHERE _junction.`promptGuid` IN (");
        int _inputSize = __mapKeySet.size();
        String _sql = QueryPlaceholders.appendPlaceholders(_inputSize, _sb, ")");
        int _argCount = 0 + _inputSize;
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        Cursor _cursor = DBUtil.query(__db, _stmt, true);
        try {
            // Fixed at 7, the position of _junction.promptGuid in the SELECT list. Because the
            // index is not looked up by name, there is no missing-column check here.
            final int _itemKeyIndex = 7;
            final int _cursorIndexOfGuid = 0;
            final int _cursorIndexOfName = 1;
            final int _cursorIndexOfDescription = 2;
            final int _cursorIndexOfIsArchived = 3;
            final int _cursorIndexOfIsCancelled = 4;
            final int _cursorIndexOfCreatedBy = 5;
            final int _cursorIndexOfCreatedAt = 6;
            final ArrayMap<String, UserLocalDto> _collectionCreatedBy = new ArrayMap<>();
            while (_cursor.moveToNext()) {
                // The first pass gathers each distinct creator guid with a null placeholder for
                // loadUsers to fill.
                _collectionCreatedBy.put(_cursor.getString(_cursorIndexOfCreatedBy), null);
            }
            _cursor.moveToPosition(-1);
            // Users are loaded once for the whole chunk, and the cursor is rewound first so the
            // build loop sees every row.
            loadUsers(_collectionCreatedBy);
            while (_cursor.moveToNext()) {
                final ArrayList<ProjectReadLocalDto> _tmpRelation = _map.getOrDefault(_cursor.getString(_itemKeyIndex), null);
                if (_tmpRelation != null) {
                    final ProjectReadLocalDto _item_1;
                    final ProjectLocalDto _tmpProject;
                    final UUID _tmpGuid;
                    _tmpGuid = UuidConverters.parseUuid(_cursor.isNull(_cursorIndexOfGuid) ? null : _cursor.getString(_cursorIndexOfGuid));
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    final String _tmpDescription;
                    if (_cursor.isNull(_cursorIndexOfDescription)) {
                        _tmpDescription = null;
                    } else {
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                    }
                    final boolean _tmpIsArchived;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsArchived);
                    // Booleans are read as int with non-zero meaning true, the inverse of the 1 or
                    // 0 that the project adapters bind.
                    _tmpIsArchived = _tmp_1 != 0;
                    final boolean _tmpIsCancelled;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfIsCancelled);
                    _tmpIsCancelled = _tmp_2 != 0;
                    final UUID _tmpCreatedBy;
                    _tmpCreatedBy = UuidConverters.parseUuid(_cursor.isNull(_cursorIndexOfCreatedBy) ? null : _cursor.getString(_cursorIndexOfCreatedBy));
                    final Instant _tmpCreatedAt;
                    _tmpCreatedAt = InstantConverters.parseInstant(_cursor.isNull(_cursorIndexOfCreatedAt) ? null : _cursor.getString(_cursorIndexOfCreatedAt));
                    // The argument order is guid, name, description, isArchived, isCancelled,
                    // createdBy, createdAt, which matches the column order the project adapters
                    // bind.
                    _tmpProject = new ProjectLocalDto(_tmpGuid,_tmpName,_tmpDescription,_tmpIsArchived,_tmpIsCancelled,_tmpCreatedBy,_tmpCreatedAt);
                    final UserLocalDto _tmpCreatedByCollection;
                    _tmpCreatedByCollection = _collectionCreatedBy.getOrDefault(_cursor.getString(_cursorIndexOfCreatedBy), null);
                    _item_1 = new ProjectReadLocalDto(_tmpProject,_tmpCreatedByCollection);
                    // Appended, not replaced, so a prompt gets one entry per association row.
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Appends connection guids from ProjectConnectionRelation to the list stored under each
     * project guid string; this is the loadDocumentLinks pattern keyed by project instead. Entries
     * follow cursor order, which SQLite does not fix without ORDER BY.
     */
    public final void loadProjectConnections(ArrayMap<String, ArrayList<UUID>> _map) {
        Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }

        int chunkSize = 999;

        // For more than 999 projects, each chunk reuses the caller's lists. For example, 1,998
        // keys make exactly two calls and no tail call.
        if (_map.size() > chunkSize) {
            ArrayMap<String, ArrayList<UUID>> _tmpInnerMap = new ArrayMap<>(chunkSize);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == chunkSize) {
                    loadProjectConnections(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<>(chunkSize);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                loadProjectConnections(_tmpInnerMap);
            }
            return;
        }

        // connectionGuid is at index 0. projectGuid appears only as the key column, which is found
        // by name.
        StringBuilder _sb = CollectionUtils.createBuilder("SELECT `connectionGuid`,`projectGuid` FROM `ProjectConnectionRelation` WHERE `projectGuid` IN (");
        int _inputSize = __mapKeySet.size();
        String _sql = QueryPlaceholders.appendPlaceholders(_inputSize, _sb, ")");
        int _argCount = 0 + _inputSize;
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        Cursor _cursor = DBUtil.query(__db, _stmt, false);
        try {
            // If projectGuid is missing from the result, the method returns without touching any
            // list.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "projectGuid");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfLinkGuid = 0;
            while (_cursor.moveToNext()) {
                final String _tmpKey = _cursor.getString(_itemKeyIndex);
                final ArrayList<UUID> _tmpRelation = _map.getOrDefault(_tmpKey, null);
                if (_tmpRelation != null) {
                    final UUID _item_1;
                    _item_1 = UuidConverters.parseUuid(_cursor.isNull(_cursorIndexOfLinkGuid) ? null : _cursor.getString(_cursorIndexOfLinkGuid));
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Appends document guids from ProjectExplicitDocument for each project key.
     * loadDocumentProjects reads the same table in the other direction, so one stored pair appears
     * in both the project's document list and the document's project list.
     */
    public final void loadProjectExplicitDocuments(ArrayMap<String, ArrayList<UUID>> _map) {
        Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }

        int chunkSize = 999;

        // Chunks share the caller's lists, so no results need copying back after each recursive
        // call.
        if (_map.size() > chunkSize) {
            ArrayMap<String, ArrayList<UUID>> _tmpInnerMap = new ArrayMap<>(chunkSize);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == chunkSize) {
                    loadProjectExplicitDocuments(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<>(chunkSize);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                loadProjectExplicitDocuments(_tmpInnerMap);
            }
            return;
        }

        // Filters on projectGuid and returns documentGuid at fixed index 0.
        StringBuilder _sb = CollectionUtils.createBuilder("SELECT `documentGuid`,`projectGuid` FROM `ProjectExplicitDocument` WHERE `projectGuid` IN (");
        int _inputSize = __mapKeySet.size();
        String _sql = QueryPlaceholders.appendPlaceholders(_inputSize, _sb, ")");
        int _argCount = 0 + _inputSize;
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        Cursor _cursor = DBUtil.query(__db, _stmt, false);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "projectGuid");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfDocumentGuid = 0;
            while (_cursor.moveToNext()) {
                final String _tmpKey = _cursor.getString(_itemKeyIndex);
                final ArrayList<UUID> _tmpRelation = _map.getOrDefault(_tmpKey, null);
                if (_tmpRelation != null) {
                    final UUID _item_1;
                    _item_1 = UuidConverters.parseUuid(_cursor.isNull(_cursorIndexOfDocumentGuid) ? null : _cursor.getString(_cursorIndexOfDocumentGuid));
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * For each document key, appends the guids of projects that list that document in
     * ProjectExplicitDocument. Only explicit links are consulted, so a document reached only
     * through ProjectImplicitDocument gets an empty project list from loadDocumentRelations.
     */
    public final void loadDocumentProjects(ArrayMap<String, ArrayList<UUID>> _map) {
        Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }

        int chunkSize = 999;

        // Over 999 documents, the work is split into chunks that reuse the caller's lists, so
        // results accumulate directly in _map.
        if (_map.size() > chunkSize) {
            ArrayMap<String, ArrayList<UUID>> _tmpInnerMap = new ArrayMap<>(chunkSize);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == chunkSize) {
                    loadDocumentProjects(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<>(chunkSize);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                loadDocumentProjects(_tmpInnerMap);
            }
            return;
        }

        // Filters on documentGuid rather than projectGuid and returns projectGuid at index 0.
        StringBuilder _sb = CollectionUtils.createBuilder("SELECT `projectGuid`,`documentGuid` FROM `ProjectExplicitDocument` WHERE `documentGuid` IN (");
        int _inputSize = __mapKeySet.size();
        String _sql = QueryPlaceholders.appendPlaceholders(_inputSize, _sb, ")");
        int _argCount = 0 + _inputSize;
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        Cursor _cursor = DBUtil.query(__db, _stmt, false);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "documentGuid");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfProjectGuid = 0;
            while (_cursor.moveToNext()) {
                final String _tmpKey = _cursor.getString(_itemKeyIndex);
                final ArrayList<UUID> _tmpRelation = _map.getOrDefault(_tmpKey, null);
                if (_tmpRelation != null) {
                    final UUID _item_1;
                    _item_1 = UuidConverters.parseUuid(_cursor.isNull(_cursorIndexOfProjectGuid) ? null : _cursor.getString(_cursorIndexOfProjectGuid));
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Appends document guids from ProjectImplicitDocument for each project key. It mirrors
     * loadProjectExplicitDocuments except for the table, and the two results go into separate
     * lists.
     */
    public final void loadProjectImplicitDocuments(ArrayMap<String, ArrayList<UUID>> _map) {
        Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }

        int chunkSize = 999;

        // Chunks above 999 keys pass on the caller's lists, and the tail call handles whatever
        // remains after the last full chunk.
        if (_map.size() > chunkSize) {
            ArrayMap<String, ArrayList<UUID>> _tmpInnerMap = new ArrayMap<>(chunkSize);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == chunkSize) {
                    loadProjectImplicitDocuments(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<>(chunkSize);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                loadProjectImplicitDocuments(_tmpInnerMap);
            }
            return;
        }

        // Reads the implicit table, so explicit links never appear here.
        StringBuilder _sb = CollectionUtils.createBuilder("SELECT `documentGuid`,`projectGuid` FROM `ProjectImplicitDocument` WHERE `projectGuid` IN (");
        int _inputSize = __mapKeySet.size();
        String _sql = QueryPlaceholders.appendPlaceholders(_inputSize, _sb, ")");
        int _argCount = 0 + _inputSize;
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        Cursor _cursor = DBUtil.query(__db, _stmt, false);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "projectGuid");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfDocumentGuid = 0;
            while (_cursor.moveToNext()) {
                final String _tmpKey = _cursor.getString(_itemKeyIndex);
                final ArrayList<UUID> _tmpRelation = _map.getOrDefault(_tmpKey, null);
                if (_tmpRelation != null) {
                    final UUID _item_1;
                    _item_1 = UuidConverters.parseUuid(_cursor.isNull(_cursorIndexOfDocumentGuid) ? null : _cursor.getString(_cursorIndexOfDocumentGuid));
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Appends prompt guids from ProjectPromptAssociation for each project key.
     * loadProjectsForPrompts walks the same table from prompt to full project.
     */
    public final void loadProjectPrompts(ArrayMap<String, ArrayList<UUID>> _map) {
        Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }

        int chunkSize = 999;

        // Chunks reuse the caller's lists. For example, 3,000 keys give three calls of 999 and a
        // tail of 3.
        if (_map.size() > chunkSize) {
            ArrayMap<String, ArrayList<UUID>> _tmpInnerMap = new ArrayMap<>(chunkSize);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == chunkSize) {
                    loadProjectPrompts(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<>(chunkSize);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                loadProjectPrompts(_tmpInnerMap);
            }
            return;
        }

        // Returns promptGuid at index 0 and projectGuid as the key column.
        StringBuilder _sb = CollectionUtils.createBuilder("SELECT `promptGuid`,`projectGuid` FROM `ProjectPromptAssociation` WHERE `projectGuid` IN (");
        int _inputSize = __mapKeySet.size();
        String _sql = QueryPlaceholders.appendPlaceholders(_inputSize, _sb, ")");
        int _argCount = 0 + _inputSize;
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        Cursor _cursor = DBUtil.query(__db, _stmt, false);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "projectGuid");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfPromptGuid = 0;
            while (_cursor.moveToNext()) {
                final String _tmpKey = _cursor.getString(_itemKeyIndex);
                final ArrayList<UUID> _tmpRelation = _map.getOrDefault(_tmpKey, null);
                if (_tmpRelation != null) {
                    final UUID _item_1;
                    _item_1 = UuidConverters.parseUuid(_cursor.isNull(_cursorIndexOfPromptGuid) ? null : _cursor.getString(_cursorIndexOfPromptGuid));
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * A one-to-one loader that turns property guid strings into ProjectPropertyLocalDto values in
     * place. On the direct path, keys with no ProjectProperty row keep their previous value; on
     * the chunked path they become null.
     */
    public final void loadProjectProperties(ArrayMap<String, ProjectPropertyLocalDto> _map) {
        Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            // Chunk maps hold null values, and each filled chunk is merged back into _map with
            // putAll.
            ArrayMap<String, ProjectPropertyLocalDto> _tmpInnerMap = new ArrayMap<>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    loadProjectProperties(_tmpInnerMap);
                    _map.putAll((Map) _tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                loadProjectProperties(_tmpInnerMap);
                _map.putAll((Map) _tmpInnerMap);
            }
            return;
        }
        // Selects only guid and name, at fixed indexes 0 and 1.
        StringBuilder _sb = CollectionUtils.createBuilder("SELECT `guid`,`name` FROM `ProjectProperty` WHERE `guid` IN (");
        int _inputSize = __mapKeySet.size();
        String _sql = QueryPlaceholders.appendPlaceholders(_inputSize, _sb, ")");
        int _argCount = 0 + _inputSize;
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        Cursor _cursor = DBUtil.query(__db, _stmt, false);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "guid");
            if (_itemKeyIndex == -1) {
                return;
            }

            final int _cursorIndexOfGuid = 0;
            final int _cursorIndexOfName = 1;
            while (_cursor.moveToNext()) {
                final UUID _tmpKey;
                final String _tmpKey_1;
                _tmpKey_1 = _cursor.getString(_itemKeyIndex);
                if (_map.containsKey(_tmpKey_1)) {
                    final ProjectPropertyLocalDto _tmpRelation;
                    // The UUID is parsed from the same column as the string key, so the two agree.
                    // It is parsed only for rows that pass the containsKey check.
                    _tmpKey = UuidConverters.parseUuid(_cursor.isNull(_cursorIndexOfGuid) ? null : _cursor.getString(_cursorIndexOfGuid));
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    // The constructor takes name first and guid second, the reverse of the column
                    // order UpsertProjectProperty binds.
                    _tmpRelation = new ProjectPropertyLocalDto(_tmpName,_tmpKey);
                    _map.put(_tmpKey_1, _tmpRelation);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * For each project key, appends one entry per ProjectPropertyValue row, pairing the stored
     * value with its property definition. Definitions are fetched in a single batch through
     * loadProjectProperties between two cursor passes. A value whose property row is gone still
     * appears with a null property, for example after every ProjectProperty row has been deleted.
     */
    public final void loadProjectPropertyValues(ArrayMap<String, ArrayList<ProjectPropertyWithValueLocalDto>> _map) {
        Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Chunks share the caller's lists, so the values accumulate in _map directly.
        if (_map.size() > 999) {
            ArrayMap<String, ArrayList<ProjectPropertyWithValueLocalDto>> _tmpInnerMap = new ArrayMap<>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    loadProjectPropertyValues(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                loadProjectPropertyValues(_tmpInnerMap);
            }
            return;
        }
        StringBuilder _sb = CollectionUtils.createBuilder("SELECT `projectGuid`,`propertyGuid`,`value` FROM `ProjectPropertyValue` WHERE `projectGuid` IN (");
        int _inputSize = __mapKeySet.size();
        String _sql = QueryPlaceholders.appendPlaceholders(_inputSize, _sb, ")");
        int _argCount = 0 + _inputSize;
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Passes true because the cursor is walked twice, once for property keys and once to
        // build.
        Cursor _cursor = DBUtil.query(__db, _stmt, true);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "projectGuid");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfProjectGuid = 0;
            final int _cursorIndexOfPropertyGuid = 1;
            final int _cursorIndexOfValue = 2;
            final ArrayMap<String, ProjectPropertyLocalDto> _collectionProperty = new ArrayMap<>();
            while (_cursor.moveToNext()) {
                // Each distinct propertyGuid is registered once with a null placeholder. A NULL
                // guid becomes a null key that matches no property row.
                _collectionProperty.put(_cursor.getString(_cursorIndexOfPropertyGuid), null);
            }
            _cursor.moveToPosition(-1);
            // Definitions load before the cursor is walked again, so each row's lookup below finds
            // its property if one exists.
            loadProjectProperties(_collectionProperty);
            while (_cursor.moveToNext()) {
                final ArrayList<ProjectPropertyWithValueLocalDto> _tmpRelation = _map.getOrDefault(_cursor.getString(_itemKeyIndex), null);
                if (_tmpRelation != null) {
                    final ProjectPropertyWithValueLocalDto _item_1;
                    final ProjectPropertyValueLocalDto _tmpValue;
                    final UUID _tmpProjectGuid;
                    _tmpProjectGuid = UuidConverters.parseUuid(_cursor.isNull(_cursorIndexOfProjectGuid) ? null : _cursor.getString(_cursorIndexOfProjectGuid));
                    final UUID _tmpPropertyGuid;
                    _tmpPropertyGuid = UuidConverters.parseUuid(_cursor.isNull(_cursorIndexOfPropertyGuid) ? null : _cursor.getString(_cursorIndexOfPropertyGuid));
                    final String _tmpValue_1;
                    if (_cursor.isNull(_cursorIndexOfValue)) {
                        _tmpValue_1 = null;
                    } else {
                        _tmpValue_1 = _cursor.getString(_cursorIndexOfValue);
                    }
                    // The argument order is projectGuid, propertyGuid, value, the same order
                    // InsertProjectPropertyValue binds.
                    _tmpValue = new ProjectPropertyValueLocalDto(_tmpProjectGuid,_tmpPropertyGuid,_tmpValue_1);
                    final ProjectPropertyLocalDto _tmpPropertyCollection;
                    // Resolved by the property guid string stored in the first pass, so this is
                    // null when no definition matched.
                    _tmpPropertyCollection = _collectionProperty.getOrDefault(_cursor.getString(_cursorIndexOfPropertyGuid), null);
                    _item_1 = new ProjectPropertyWithValueLocalDto(_tmpValue,_tmpPropertyCollection);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * For each document key, appends the tags joined through DocumentExplicitTag. Tag fields come
     * from the Tag row, and junction rows that point at a missing tag are dropped by the INNER
     * JOIN.
     */
    public final void loadDocumentExplicitTags(ArrayMap<String, ArrayList<TagLocalDto>> _map) {
        Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Above 999 keys, the work is split into chunks that keep the caller's lists, so appended
        // tags reach _map without copying.
        if (_map.size() > 999) {
            ArrayMap<String, ArrayList<TagLocalDto>> _tmpInnerMap = new ArrayMap<>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    loadDocumentExplicitTags(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                loadDocumentExplicitTags(_tmpInnerMap);
            }
            return;
        }
        StringBuilder _sb = CollectionUtils.createBuilder("SELECT `Tag`.`tagGuid` AS `tagGuid`,`Tag`.`type` AS `type`,`Tag`.`label` AS `label`,_junction.`documentGuid` FROM `DocumentExplicitTag` AS _junction INNER JOIN `Tag` ON (_junction.`tagGuid` = `Tag`.`tagGuid`) WHERE _junction.`documentGuid` IN (");
        int _inputSize = __mapKeySet.size();
        String _sql = QueryPlaceholders.appendPlaceholders(_inputSize, _sb, ")");
        int _argCount = 0 + _inputSize;
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        Cursor _cursor = DBUtil.query(__db, _stmt, false);
        try {
            // Index 3 is _junction.documentGuid, the last selected column, so no name lookup or
            // missing-column check is needed.
            final int _itemKeyIndex = 3;
            final int _cursorIndexOfTagGuid = 0;
            final int _cursorIndexOfType = 1;
            final int _cursorIndexOfLabel = 2;
            while (_cursor.moveToNext()) {
                final String _tmpKey = _cursor.getString(_itemKeyIndex);
                final ArrayList<TagLocalDto> _tmpRelation = _map.getOrDefault(_tmpKey, null);
                if (_tmpRelation != null) {
                    final TagLocalDto _item_1;
                    final UUID _tmpTagGuid;
                    _tmpTagGuid = UuidConverters.parseUuid(_cursor.isNull(_cursorIndexOfTagGuid) ? null : _cursor.getString(_cursorIndexOfTagGuid));
                    final String _tmpType;
                    if (_cursor.isNull(_cursorIndexOfType)) {
                        _tmpType = null;
                    } else {
                        _tmpType = _cursor.getString(_cursorIndexOfType);
                    }
                    final String _tmpLabel;
                    if (_cursor.isNull(_cursorIndexOfLabel)) {
                        _tmpLabel = null;
                    } else {
                        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                    }
                    // A tag shared by several documents is built once per document row, so lists
                    // never share TagLocalDto instances.
                    _item_1 = new TagLocalDto(_tmpTagGuid,_tmpType,_tmpLabel);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Identical to loadDocumentExplicitTags except that it reads DocumentImplicitTag; its results
     * fill the document's separate implicit tag list.
     */
    public final void loadDocumentImplicitTags(ArrayMap<String, ArrayList<TagLocalDto>> _map) {
        Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            ArrayMap<String, ArrayList<TagLocalDto>> _tmpInnerMap = new ArrayMap<>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    loadDocumentImplicitTags(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                loadDocumentImplicitTags(_tmpInnerMap);
            }
            return;
        }
        // The joined Tag columns come first and the junction documentGuid last, matching the fixed
        // indexes 0 to 3 below.
        StringBuilder _sb = CollectionUtils.createBuilder("SELECT `Tag`.`tagGuid` AS `tagGuid`,`Tag`.`type` AS `type`,`Tag`.`label` AS `label`,_junction.`documentGuid` FROM `DocumentImplicitTag` AS _junction INNER JOIN `Tag` ON (_junction.`tagGuid` = `Tag`.`tagGuid`) WHERE _junction.`documentGuid` IN (");
        int _inputSize = __mapKeySet.size();
        String _sql = QueryPlaceholders.appendPlaceholders(_inputSize, _sb, ")");
        int _argCount = 0 + _inputSize;
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        Cursor _cursor = DBUtil.query(__db, _stmt, false);
        try {
            final int _itemKeyIndex = 3;
            final int _cursorIndexOfTagGuid = 0;
            final int _cursorIndexOfType = 1;
            final int _cursorIndexOfLabel = 2;
            while (_cursor.moveToNext()) {
                final String _tmpKey = _cursor.getString(_itemKeyIndex);
                final ArrayList<TagLocalDto> _tmpRelation = _map.getOrDefault(_tmpKey, null);
                if (_tmpRelation != null) {
                    final TagLocalDto _item_1;
                    final UUID _tmpTagGuid;
                    _tmpTagGuid = UuidConverters.parseUuid(_cursor.isNull(_cursorIndexOfTagGuid) ? null : _cursor.getString(_cursorIndexOfTagGuid));
                    final String _tmpType;
                    if (_cursor.isNull(_cursorIndexOfType)) {
                        _tmpType = null;
                    } else {
                        _tmpType = _cursor.getString(_cursorIndexOfType);
                    }
                    final String _tmpLabel;
                    if (_cursor.isNull(_cursorIndexOfLabel)) {
                        _tmpLabel = null;
                    } else {
                        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                    }
                    _item_1 = new TagLocalDto(_tmpTagGuid,_tmpType,_tmpLabel);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Resolves user guid strings to UserLocalDto values in place, replacing the null placeholders
     * the callers store. It is the shared last step for version uploaders and project creators.
     * Keys without a User row keep their value on the direct path and become null on the chunked
     * path.
     */
    public final void loadUsers(ArrayMap<String, UserLocalDto> _map) {
        Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Chunk maps copy only the keys. Each filled chunk is copied back with putAll, which for
        // 1,500 users means one merge of 999 entries and one of 501.
        if (_map.size() > 999) {
            ArrayMap<String, UserLocalDto> _tmpInnerMap = new ArrayMap<>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    loadUsers(_tmpInnerMap);
                    _map.putAll((Map) _tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                loadUsers(_tmpInnerMap);
                _map.putAll((Map) _tmpInnerMap);
            }
            return;
        }
        // Eleven columns in a fixed order; the index constants below and the constructor call must
        // change with it.
        StringBuilder _sb = CollectionUtils.createBuilder("SELECT `guid`,`displayName`,`firstName`,`lastName`,`initials`,`emailAddress`,`avatarPath`,`isBot`,`isCurrentUser`,`isInTeam`,`isDeactivated` FROM `User` WHERE `guid` IN (");
        int _inputSize = __mapKeySet.size();
        String _sql = QueryPlaceholders.appendPlaceholders(_inputSize, _sb, ")");
        int _argCount = 0 + _inputSize;
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        Cursor _cursor = DBUtil.query(__db, _stmt, false);
        try {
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
                final UUID _tmpKey;
                final String _tmpKey_1;
                _tmpKey_1 = _cursor.getString(_itemKeyIndex);
                // Rows are built only for requested keys, and the UUID is parsed from the same
                // column the key string came from.
                if (_map.containsKey(_tmpKey_1)) {
                    final UserLocalDto _tmpRelation;
                    _tmpKey = UuidConverters.parseUuid(_cursor.isNull(_cursorIndexOfGuid) ? null : _cursor.getString(_cursorIndexOfGuid));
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
                    final String _tmpEmailAddress;
                    if (_cursor.isNull(_cursorIndexOfEmailAddress)) {
                        _tmpEmailAddress = null;
                    } else {
                        _tmpEmailAddress = _cursor.getString(_cursorIndexOfEmailAddress);
                    }
                    final String _tmpAvatarPath;
                    if (_cursor.isNull(_cursorIndexOfAvatarPath)) {
                        _tmpAvatarPath = null;
                    } else {
                        _tmpAvatarPath = _cursor.getString(_cursorIndexOfAvatarPath);
                    }
                    final boolean _tmpIsBot;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsBot);
                    // The four flags are stored as integers, and any non-zero value reads as true.
                    _tmpIsBot = _tmp_1 != 0;
                    final boolean _tmpIsCurrentUser;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfIsCurrentUser);
                    _tmpIsCurrentUser = _tmp_2 != 0;
                    final boolean _tmpIsInTeam;
                    final int _tmp_3;
                    _tmp_3 = _cursor.getInt(_cursorIndexOfIsInTeam);
                    _tmpIsInTeam = _tmp_3 != 0;
                    final boolean _tmpIsDeactivated;
                    final int _tmp_4;
                    _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeactivated);
                    _tmpIsDeactivated = _tmp_4 != 0;
                    // The constructor arguments follow the SELECT list exactly, so reorder both
                    // together.
                    _tmpRelation = new UserLocalDto(_tmpKey,_tmpDisplayName,_tmpFirstName,_tmpLastName,_tmpInitials,_tmpEmailAddress,_tmpAvatarPath,_tmpIsBot,_tmpIsCurrentUser,_tmpIsInTeam,_tmpIsDeactivated);
                    _map.put(_tmpKey_1, _tmpRelation);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * This and the other delete wrappers below each run their callable with inTransaction true. A
     * failure partway through a list therefore rolls back every row removed in that call.
     */
    @Override
    public final Object deleteProjectConnections(List list, Continuation $completion) {
        DeleteProjectConnections callable = new DeleteProjectConnections(this, list);
        return CoroutinesRoom.execute(__db, true, callable, $completion);
    }

    @Override
    public final Object deleteProjectImplicitDocuments(List list, Continuation $completion) {
        DeleteProjectImplicitDocuments callable = new DeleteProjectImplicitDocuments(this, list);
        return CoroutinesRoom.execute(__db, true, callable, $completion);
    }

    @Override
    public final Object deleteProjectExplicitDocuments(List list, Continuation $completion) {
        DeleteProjectExplicitDocuments callable = new DeleteProjectExplicitDocuments(this, list);
        return CoroutinesRoom.execute(__db, true, callable, $completion);
    }

    @Override
    public final Object deleteProjectPromptAssociations(List list, Continuation $completion) {
        DeleteProjectPromptAssociations callable = new DeleteProjectPromptAssociations(this, list);
        return CoroutinesRoom.execute(__db, true, callable, $completion);
    }

    @Override
    public final Object deleteAllProjectProperties(Continuation $completion) {
        // The callable receives only this DAO. There is no list argument, and the result reaches
        // the caller through $completion.
        ClearTableCallable callable = new ClearTableCallable(this);
        return CoroutinesRoom.execute(__db, true, callable, $completion);
    }

    @Override
    public final Object deleteProjectPropertyValues(List list, Continuation $completion) {
        DeleteProjectPropertyValues callable = new DeleteProjectPropertyValues(this, list);
        return CoroutinesRoom.execute(__db, true, callable, $completion);
    }

    /**
     * Reads every ProjectProperty column outside a transaction. The CancellationSignal lets
     * CoroutinesRoom abort the running query if the calling coroutine is cancelled.
     */
    @Override
    public final Object loadRecord(Continuation $completion) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ProjectProperty", 0);
        CancellationSignal signal = new CancellationSignal();
        ProjectGuidQuery callable = new ProjectGuidQuery(this, query);
        return CoroutinesRoom.execute(__db, false, signal, callable, $completion);
    }

    /**
     * This and the insert wrappers below each hand their list to a batch callable inside one
     * transaction, so the writes for a list either all commit or none do.
     */
    @Override
    public final Object insertProjectConnectionNotExist(List list, Continuation $completion) {
        InsertBatchC callable = new InsertBatchC(this, list);
        return CoroutinesRoom.execute(__db, true, callable, $completion);
    }

    @Override
    public final Object insertProjectImplicitDocumentNotExist(List list, Continuation $completion) {
        InsertBatchD callable = new InsertBatchD(this, list);
        return CoroutinesRoom.execute(__db, true, callable, $completion);
    }

    @Override
    public final Object insertProjectExplicitDocumentNotExist(List list, Continuation $completion) {
        InsertBatchE callable = new InsertBatchE(this, list);
        return CoroutinesRoom.execute(__db, true, callable, $completion);
    }

    @Override
    public final Object insertProjectPromptNotExist(List list, Continuation $completion) {
        InsertBatchF callable = new InsertBatchF(this, list);
        return CoroutinesRoom.execute(__db, true, callable, $completion);
    }

    @Override
    public final Object insertProjectPropertyValueNotExist(List list, Continuation $completion) {
        InsertBatchG callable = new InsertBatchG(this, list);
        return CoroutinesRoom.execute(__db, true, callable, $completion);
    }

    /**
     * Unlike its neighbours, this one takes an ArrayList. The whole batch runs as one transaction,
     * like the single-project upsert above.
     */
    @Override
    public final Object upsertProjects(ArrayList list, Continuation $completion) {
        InsertBatchB callable = new InsertBatchB(this, list);
        return CoroutinesRoom.execute(__db, true, callable, $completion);
    }

    @Override
    public final Object upsertProjectProperties(List list, Continuation $completion) {
        InsertBatchH callable = new InsertBatchH(this, list);
        return CoroutinesRoom.execute(__db, true, callable, $completion);
    }

    /**
     * Returns a Flow that runs the callable now and again whenever any listed table is
     * invalidated. The list is exactly the set of tables that loadDocumentRelations and its child
     * loaders read, so a change to any document data of the project re-emits.
     */
    @Override
    public final Flow observeProject(UUID projectGuid) {
        // The source query yields only document guids. The guid is formatted with UuidConverters,
        // and a null guid binds NULL, which matches no row.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT documentGuid FROM ProjectExplicitDocument WHERE projectGuid = ?", 1);
        String _tmp = UuidConverters.formatUuid(projectGuid);
        if (_tmp == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, _tmp);
        }
        String[] tables = {"User", "DocumentVersion", "DocumentExplicitTag", "Tag", "DocumentImplicitTag",
                "DocumentConnectionRelation", "ProjectExplicitDocument", "DocumentPromptRelation", "Document"};
        ItemBoxListCallable callable = new ItemBoxListCallable(this, query);
        return CoroutinesRoom.createFlow(__db, true, tables, callable);
    }

    @Override
    public final Flow observeTags(UUID projectGuid) {
        // Reads document guids from the implicit table for one project, binding NULL when the
        // formatter returns null.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT documentGuid FROM ProjectImplicitDocument WHERE projectGuid = ?", 1);
        String _tmp = UuidConverters.formatUuid(projectGuid);
        if (_tmp == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, _tmp);
        }
        // Uses the same document tables as observeProject plus ProjectImplicitDocument, the table
        // this source query reads.
        String[] tables = {"User", "DocumentVersion", "DocumentExplicitTag", "Tag", "DocumentImplicitTag",
                "DocumentConnectionRelation", "ProjectExplicitDocument", "DocumentPromptRelation", "Document",
                "ProjectImplicitDocument"};
        ItemBoxListQuery callable = new ItemBoxListQuery(this, query);
        return CoroutinesRoom.createFlow(__db, true, tables, callable);
    }

    /**
     * Watches one project row. The eight tables are Project plus those the project loaders read:
     * users, connections, explicit and implicit documents, prompts, properties and property
     * values.
     */
    @Override
    public final Flow observeNotes(UUID guid) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Project WHERE guid = ?", 1);
        String _tmp = UuidConverters.formatUuid(guid);
        if (_tmp == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, _tmp);
        }
        String[] tables = {"User", "ProjectConnectionRelation", "ProjectExplicitDocument", "ProjectImplicitDocument",
                "ProjectPromptAssociation", "ProjectProperty", "ProjectPropertyValue", "Project"};
        ItemFullQuery callable = new ItemFullQuery(this, query);
        return CoroutinesRoom.createFlow(__db, true, tables, callable);
    }

    /**
     * Uses the same source query as observeNotes but drops the two property tables, so property
     * edits do not re-run this flow.
     */
    @Override
    public final Flow observeOwners(UUID guid) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Project WHERE guid = ?", 1);
        String _tmp = UuidConverters.formatUuid(guid);
        if (_tmp == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, _tmp);
        }
        String[] tables = {"User", "ProjectConnectionRelation", "ProjectExplicitDocument", "ProjectImplicitDocument",
                "ProjectPromptAssociation", "Project"};
        ItemDetailQuery callable = new ItemDetailQuery(this, query);
        return CoroutinesRoom.createFlow(__db, true, tables, callable);
    }

    /**
     * Starts from the Prompt row. The other tables match those read by loadProjectsForPrompts and
     * loadUsers, so adding or removing an association re-emits.
     */
    @Override
    public final Flow observeLinks(UUID promptGuid) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT guid FROM Prompt WHERE guid = ?", 1);
        String _tmp = UuidConverters.formatUuid(promptGuid);
        if (_tmp == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, _tmp);
        }
        String[] tables = {"User", "ProjectPromptAssociation", "Project", "Prompt"};
        SingleGroupQuery callable = new SingleGroupQuery(this, query);
        return CoroutinesRoom.createFlow(__db, true, tables, callable);
    }

    /**
     * Binds no arguments and re-runs whenever the Project or User table changes.
     */
    @Override
    public final Flow observeAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Project", 0);
        String[] tables = {"User", "Project"};
        GuidListCallable callable = new GuidListCallable(this, query);
        return CoroutinesRoom.createFlow(__db, true, tables, callable);
    }

    /**
     * Adds one placeholder per id, then binds each UUID string starting at index 1; two ids give
     * IN (?,?) with the ids at 1 and 2. With no ids the query reads IN (), which SQLite accepts
     * and which matches no row. The list is cast to ArrayList<UUID>, so its elements must be
     * UUIDs.
     */
    @Override
    public final Flow observeByIds(ArrayList ids) {
        StringBuilder builder = CollectionUtils.createBuilder("SELECT * FROM Project WHERE guid IN (");
        int size = ids.size();
        StringUtil.appendPlaceholders(builder, size);
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size + 0);
        int argIndex = 1;
        for (UUID id : (ArrayList<UUID>) ids) {
            String _tmp = UuidConverters.formatUuid(id);
            if (_tmp == null) {
                query.bindNull(argIndex);
            } else {
                query.bindString(argIndex, _tmp);
            }
            argIndex++;
        }
        String[] tables = {"User", "Project"};
        ListDetailCallable callable = new ListDetailCallable(this, query);
        return CoroutinesRoom.createFlow(__db, true, tables, callable);
    }

    /**
     * This is the only flow here run with inTransaction false. Its source query reads just the
     * prompt guids of one project, and it watches only ProjectPromptAssociation.
     */
    @Override
    public final Flow observeHistory(UUID projectGuid) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT promptGuid FROM ProjectPromptAssociation WHERE projectGuid = ?", 1);
        String _tmp = UuidConverters.formatUuid(projectGuid);
        if (_tmp == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, _tmp);
        }
        String[] tables = {"ProjectPromptAssociation"};
        UuidListQuery callable = new UuidListQuery(this, query);
        return CoroutinesRoom.createFlow(__db, false, tables, callable);
    }

    @Override
    public final Object saveBundleAsync(ProjectWriteLocalDto bundle, Continuation $completion) {
        // This is the same transaction wrapper as saveTagsAsync, placed around SyncDao.saveBundle
        // for a single bundle.
        Function1<Continuation, Object> function = (__cont) -> SyncDao.saveBundle(this, bundle, __cont);
        return RoomDatabaseKt.withTransaction(__db, function, $completion);
    }

    @Override
    public final Object saveBundlesAsync(ArrayList bundles, Continuation $completion) {
        // DelegatingFunction is built with 0, this DAO and the bundles, and runs inside one
        // transaction, so every bundle in the list commits together.
        DelegatingFunction function = new DelegatingFunction(0, this, bundles);
        return RoomDatabaseKt.withTransaction(__db, function, $completion);
    }
}
