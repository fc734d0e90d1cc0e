/*
 * Implements the DocumentsDao storage operations on a Room database for documents, their versions,
 * tags and links to connections, prompts and projects. The constructor builds one reusable insert,
 * update or delete statement per table. The write methods hand task objects built from this DAO to
 * CoroutinesRoom.execute, and all but one read run inside a transaction. The public load methods
 * each take a map keyed by GUID text, query one table with an IN list of at most 999 keys per
 * statement, and write results back into that map or into the lists it holds. replaceDocuments and
 * replaceAllDetailsWith run DocumentsDao helpers inside withTransaction, so the writes those
 * helpers make commit together.
 */
package app.documents.local;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.connection.local.ConnectionDocumentLocalDto;
import app.connection.local.QueryPlaceholders;
import app.db.converters.InstantConverters;
import app.db.converters.JsonConverters;
import app.db.converters.UuidConverters;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.Flow;
import app.model.tag.TagLocalDto;
import app.model.user.UserLocalDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import app.util3.CollectionUtils;
import androidx.room.util.DBUtil;
import org.threeten.bp.Instant;

public final class DocumentDao extends DocumentsDao {
    /**
     * One JsonConverters instance shared by the anonymous adapters' bind methods and the two
     * version loaders, turning filterTags lists and sortingProperties maps into JSON text and
     * back.
     */
    public final JsonConverters __converters = new JsonConverters();

    /**
     * The database that every adapter, shared statement and query in this DAO is bound to, and the
     * target of every CoroutinesRoom and withTransaction call.
     */
    public final RoomDatabase __db;

    /**
     * Anonymous adapter built in the constructor that inserts ConnectionDocument rows with INSERT
     * OR IGNORE, so a conflicting row keeps its stored filter tags and sorting properties.
     */
    public final EntityInsertionAdapter __insertAdapterOfConnectionDocumentLocalDto;

    public final DocumentInsertAdapter __insertAdapterOfDocumentLocalDto;

    /**
     * Anonymous adapter that writes DocumentVersion rows with INSERT OR REPLACE, so saving a
     * version whose key already exists deletes the old row and stores the new one whole.
     */
    public final EntityInsertionAdapter __insertAdapterOfDocumentVersionLocalDto;

    public final DocumentConnectionInsertAdapter __insertAdapterOfDocumentConnectionRelationLocalDto;

    public final ProjectDocumentInsertAdapter __insertAdapterOfProjectExplicitDocumentLocalDto;

    public final DocumentPromptInsertAdapter __insertAdapterOfDocumentPromptRelationLocalDto;

    /**
     * Inserts tags with INSERT OR IGNORE, so an existing tag keeps its stored type and label;
     * __updateAdapterOfTagLocalDto is the adapter that rewrites those two columns.
     */
    public final TagInsertAdapter __upsertAdapterOfTagLocalDto;

    public final DocumentExplicitTagInsertAdapter __insertAdapterOfDocumentExplicitTagLocalDto;

    public final DocumentImplicitTagInsertAdapter __insertAdapterOfDocumentImplicitTagLocalDto;

    public final TagUpdateAdapter __updateAdapterOfTagLocalDto;

    /**
     * The five delete statements are SharedSQLiteStatement subclasses, so each DELETE can be
     * reused across calls; each one takes a single documentGuid argument.
     */
    public final DeleteDocumentConnectionsQuery __preparedStmtOfDeleteDocumentConnections;

    public final DeleteProjectDocumentsQuery __preparedStmtOfDeleteProjectDocuments;

    public final DeleteDocumentPromptsQuery __preparedStmtOfDeleteDocumentPrompts;

    public final DeleteDocumentExplicitTagsQuery __preparedStmtOfDeleteDocumentExplicitTags;

    public final DeleteDocumentImplicitTagsQuery __preparedStmtOfDeleteDocumentImplicitTags;

    /**
     * Builds every adapter and statement against the same database up front; the fields are final,
     * so a DAO instance stays tied to that database for its whole life.
     */
    public DocumentDao(RoomDatabase __db) {
        this.__db = __db;
        // Column order here is connectionGuid, documentGuid, filterTags, sortingProperties, and
        // bind must fill the four slots in exactly that order.
        this.__insertAdapterOfConnectionDocumentLocalDto = new EntityInsertionAdapter(__db) {
            @Override
            public final String createQuery() {
                return "INSERT OR IGNORE INTO `ConnectionDocument` (`connectionGuid`,`documentGuid`,`filterTags`,`sortingProperties`) VALUES (?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object value) {
                final ConnectionDocumentLocalDto entity = (ConnectionDocumentLocalDto) value;
                final String _tmp;
                _tmp = UuidConverters.formatUuid(entity.connectionGuid);
                if (_tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = UuidConverters.formatUuid(entity.documentGuid);
                if (_tmp_1 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp_1);
                }
                // Both collections are stored as JSON text encoded by the shared converter.
                statement.bindString(3, __converters.toJsonStringList(entity.filterTags));
                statement.bindString(4, __converters.toJsonStringMap(entity.sortingProperties));
            }
        };
        this.__insertAdapterOfDocumentLocalDto = new DocumentInsertAdapter(__db);
        // Fourteen columns in a fixed order; the version loaders read them back by position 0 to
        // 13 in the same order, so a change here must be mirrored there.
        this.__insertAdapterOfDocumentVersionLocalDto = new EntityInsertionAdapter(__db) {
            @Override
            public final String createQuery() {
                return "INSERT OR REPLACE INTO `DocumentVersion` (`documentGuid`,`versionGuid`,`documentTitle`,`fileCore`,`fileExtension`,`fileName`,`uploadedFileName`,`fileSize`,`mimeType`,`uploadedAtTime`,`uploadedByUserGuid`,`isLocked`,`filterTags`,`sortingProperties`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object value) {
                final DocumentVersionLocalDto entity = (DocumentVersionLocalDto) value;
                final String _tmp;
                _tmp = UuidConverters.formatUuid(entity.documentGuid);
                if (_tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = UuidConverters.formatUuid(entity.versionGuid);
                if (_tmp_1 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp_1);
                }
                if (entity.documentTitle == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.documentTitle);
                }
                if (entity.fileCore == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.fileCore);
                }
                if (entity.fileExtension == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.fileExtension);
                }
                if (entity.fileName == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.fileName);
                }
                if (entity.uploadedFileName == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.uploadedFileName);
                }
                // fileSize is bound directly as a 64-bit integer, and the loaders read it back
                // with getLong.
                statement.bindLong(8, entity.fileSize);
                if (entity.mimeType == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.mimeType);
                }
                final String _tmp_2;
                // The upload time is stored as text produced by InstantConverters and parsed back
                // by InstantConverters.parseInstant; a null result is bound as SQL NULL.
                _tmp_2 = InstantConverters.formatInstant(entity.uploadedAtTime);
                if (_tmp_2 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, _tmp_2);
                }
                final String _tmp_3;
                _tmp_3 = UuidConverters.formatUuid(entity.uploadedByUserGuid);
                if (_tmp_3 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, _tmp_3);
                }
                // isLocked is stored as 1 or 0; the loaders turn it back into a boolean with
                // getInt != 0.
                statement.bindLong(12, (long) (entity.isLocked ? 1 : 0));
                statement.bindString(13, __converters.toJsonStringList(entity.filterTags));
                statement.bindString(14, __converters.toJsonStringMap(entity.sortingProperties));
            }
        };
        this.__insertAdapterOfDocumentConnectionRelationLocalDto = new DocumentConnectionInsertAdapter(__db);
        this.__insertAdapterOfProjectExplicitDocumentLocalDto = new ProjectDocumentInsertAdapter(__db);
        this.__insertAdapterOfDocumentPromptRelationLocalDto = new DocumentPromptInsertAdapter(__db);
        this.__upsertAdapterOfTagLocalDto = new TagInsertAdapter(__db);
        this.__insertAdapterOfDocumentExplicitTagLocalDto = new DocumentExplicitTagInsertAdapter(__db);
        this.__insertAdapterOfDocumentImplicitTagLocalDto = new DocumentImplicitTagInsertAdapter(__db);
        this.__updateAdapterOfTagLocalDto = new TagUpdateAdapter(__db);
        this.__preparedStmtOfDeleteDocumentConnections = new DeleteDocumentConnectionsQuery(__db);
        this.__preparedStmtOfDeleteProjectDocuments = new DeleteProjectDocumentsQuery(__db);
        this.__preparedStmtOfDeleteDocumentPrompts = new DeleteDocumentPromptsQuery(__db);
        this.__preparedStmtOfDeleteDocumentExplicitTags = new DeleteDocumentExplicitTagsQuery(__db);
        this.__preparedStmtOfDeleteDocumentImplicitTags = new DeleteDocumentImplicitTagsQuery(__db);
    }

    /**
     * Runs ListDeleteTask over the list inside a Room write transaction; as with the other
     * Continuation-taking methods, the returned Object is either the result or the coroutine
     * suspension marker.
     */
    @Override
    public final Object insertDocumentTags(ArrayList list, Continuation $completion) {
        final ListDeleteTask _callable = new ListDeleteTask(this, list);
        return CoroutinesRoom.execute(__db, true, _callable, $completion);
    }

    /**
     * For each documentGuid key, appends the connection GUIDs linked to it in
     * DocumentConnectionRelation to the list already stored under that key. The caller supplies
     * one list per key and reads the lists back afterwards; keys with no rows keep their lists
     * unchanged.
     */
    public final void loadConnectionGuids(final ArrayMap<String, ArrayList<UUID>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // SQLite limits bound arguments, so large key sets are queried in chunks of 999.
        if (_map.size() > 999) {
            // The chunk maps hold the caller's own list objects, so the recursive calls append
            // straight into them and nothing has to be copied back. For example, 2500 keys run as
            // chunks of 999, 999 and 502.
            ArrayMap<String, ArrayList<UUID>> _tmpInnerMap = new ArrayMap<String, ArrayList<UUID>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    loadConnectionGuids(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, ArrayList<UUID>>(999);
                    _tmpIndex = 0;
                }
            }
            // Picks up the leftover keys. With exactly 1998 keys the counter is reset to zero
            // after the second chunk, so no extra call runs.
            if (_tmpIndex > 0) {
                loadConnectionGuids(_tmpInnerMap);
            }
            return;
        }
        // appendPlaceholders adds one placeholder per key followed by the closing parenthesis, and
        // acquire is given that same count so the bind loop fills every slot.
        final StringBuilder _stringBuilder = CollectionUtils.createBuilder("SELECT `connectionGuid`,`documentGuid` FROM `DocumentConnectionRelation` WHERE `documentGuid` IN (");
        final int _inputSize = __mapKeySet.size();
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(QueryPlaceholders.appendPlaceholders(_inputSize, _stringBuilder, ")"), 0 + _inputSize);
        // SQLite arguments are numbered from 1. A null key is bound as NULL, which an IN test
        // never matches, so it produces no rows.
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false);
        try {
            final int _itemDocumentGuid = CursorUtil.getColumnIndex(_cursor, "documentGuid");
            // Without a documentGuid column the rows can't be matched to keys, so the method
            // returns with every list untouched; the finally block still closes the cursor.
            if (_itemDocumentGuid == -1) {
                return;
            }
            // connectionGuid is first in the SELECT list, so its index is fixed at 0 rather than
            // looked up.
            final int _itemConnectionGuid = 0;
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                _tmpKey = _cursor.getString(_itemDocumentGuid);
                // Rows are matched on the exact stored text, so the map keys must be formatted the
                // same way the adapters store GUIDs; rows whose documentGuid isn't a key are
                // skipped.
                final ArrayList<UUID> _tmpRelation = _map.getOrDefault(_tmpKey, null);
                if (_tmpRelation != null) {
                    final String _tmpConnectionGuid;
                    if (_cursor.isNull(_itemConnectionGuid)) {
                        _tmpConnectionGuid = null;
                    } else {
                        _tmpConnectionGuid = _cursor.getString(_itemConnectionGuid);
                    }
                    final UUID _item_1;
                    // A NULL connectionGuid reaches the converter as null, and whatever the
                    // converter returns is appended unchanged.
                    _item_1 = UuidConverters.parseUuid(_tmpConnectionGuid);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Same chunking, binding and matching as loadConnectionGuids, but reads promptGuid from
     * DocumentPromptRelation and appends the results to each document's list.
     */
    public final void loadPromptGuids(final ArrayMap<String, ArrayList<UUID>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            ArrayMap<String, ArrayList<UUID>> _tmpInnerMap = new ArrayMap<String, ArrayList<UUID>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    loadPromptGuids(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, ArrayList<UUID>>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                loadPromptGuids(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = CollectionUtils.createBuilder("SELECT `promptGuid`,`documentGuid` FROM `DocumentPromptRelation` WHERE `documentGuid` IN (");
        final int _inputSize = __mapKeySet.size();
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(QueryPlaceholders.appendPlaceholders(_inputSize, _stringBuilder, ")"), 0 + _inputSize);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false);
        try {
            final int _itemDocumentGuid = CursorUtil.getColumnIndex(_cursor, "documentGuid");
            if (_itemDocumentGuid == -1) {
                return;
            }
            // promptGuid is first in the SELECT list, so its index is fixed at 0.
            final int _itemPromptGuid = 0;
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                _tmpKey = _cursor.getString(_itemDocumentGuid);
                final ArrayList<UUID> _tmpRelation = _map.getOrDefault(_tmpKey, null);
                if (_tmpRelation != null) {
                    final String _tmpPromptGuid;
                    if (_cursor.isNull(_itemPromptGuid)) {
                        _tmpPromptGuid = null;
                    } else {
                        _tmpPromptGuid = _cursor.getString(_itemPromptGuid);
                    }
                    final UUID _item_1;
                    _item_1 = UuidConverters.parseUuid(_tmpPromptGuid);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Looks up DocumentVersion rows by versionGuid and replaces each matching key's value with a
     * read object that pairs the version with its uploader. Keys with no row keep their existing
     * value, so a caller that puts placeholders in gets those placeholders back for unknown
     * versions.
     */
    public final void loadDocumentVersions(final ArrayMap<String, DocumentVersionReadLocalDto> _map) {
        final JsonConverters __jsonconverters = this.__converters;
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            ArrayMap<String, DocumentVersionReadLocalDto> _tmpInnerMap = new ArrayMap<String, DocumentVersionReadLocalDto>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                // Unlike the list loaders, chunks are given null placeholders, and each chunk's
                // results are copied back into _map with putAll after the recursive call, because
                // results arrive as new map values rather than inside shared lists.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    loadDocumentVersions(_tmpInnerMap);
                    _map.putAll((Map) _tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, DocumentVersionReadLocalDto>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                loadDocumentVersions(_tmpInnerMap);
                _map.putAll((Map) _tmpInnerMap);
            }
            return;
        }
        // The SELECT order fixes the column indices 0 to 13 used below and matches the column
        // order of the DocumentVersion insert adapter.
        final StringBuilder _stringBuilder = CollectionUtils.createBuilder("SELECT `documentGuid`,`versionGuid`,`documentTitle`,`fileCore`,`fileExtension`,`fileName`,`uploadedFileName`,`fileSize`,`mimeType`,`uploadedAtTime`,`uploadedByUserGuid`,`isLocked`,`filterTags`,`sortingProperties` FROM `DocumentVersion` WHERE `versionGuid` IN (");
        final int _inputSize = __mapKeySet.size();
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(QueryPlaceholders.appendPlaceholders(_inputSize, _stringBuilder, ")"), 0 + _inputSize);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The cursor is walked twice, rewound between the two passes.
        final Cursor _cursor = DBUtil.query(__db, _stmt, true);
        try {
            final int _itemVersionGuid = CursorUtil.getColumnIndex(_cursor, "versionGuid");
            // Without a versionGuid column no row can be matched, so the method returns with the
            // map unchanged.
            if (_itemVersionGuid == -1) {
                return;
            }
            // These indices follow the SELECT list, so adding or reordering a column in the SQL
            // means renumbering them.
            final int _tmpDocumentGuid = 0;
            final int _tmpVersionGuid = 1;
            final int _tmpDocumentTitle = 2;
            final int _tmpFileCore = 3;
            final int _tmpFileExtension = 4;
            final int _tmpFileName = 5;
            final int _tmpUploadedFileName = 6;
            final int _tmpFileSize = 7;
            final int _tmpMimeType = 8;
            final int _tmpUploadedAtTime = 9;
            final int _tmpUploadedByUserGuid = 10;
            final int _tmpIsLocked = 11;
            final int _tmpFilterTags = 12;
            final int _tmpSortingProperties = 13;
            // First pass collects the uploader keys so the users can be loaded in one batch.
            final ArrayMap<String, UserLocalDto> _collectionUploadedByUser = new ArrayMap<String, UserLocalDto>();
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                _tmpKey = _cursor.getString(_tmpUploadedByUserGuid);
                // Repeated uploader GUIDs collapse into one key, so each user is fetched once; a
                // NULL uploader becomes a null key, which loadUsers binds as NULL and never
                // matches.
                _collectionUploadedByUser.put(_tmpKey, null);
            }
            // Rewinds to before the first row, so the next moveToNext lands on row 0 and the
            // second pass sees every row again.
            _cursor.moveToPosition(-1);
            // loadUsers replaces the null placeholders with users found in User; uploaders with no
            // User row stay null.
            loadUsers(_collectionUploadedByUser);
            while (_cursor.moveToNext()) {
                final String _tmpKey_1;
                _tmpKey_1 = _cursor.getString(_itemVersionGuid);
                // Rows for version GUIDs that were not requested are skipped, and a matching row
                // overwrites the value under the same key.
                if (_map.containsKey(_tmpKey_1)) {
                    final DocumentVersionReadLocalDto _item_1;
                    final UUID _tmpDocumentGuid_1;
                    final String _tmpDocumentGuid_2;
                    if (_cursor.isNull(_tmpDocumentGuid)) {
                        _tmpDocumentGuid_2 = null;
                    } else {
                        _tmpDocumentGuid_2 = _cursor.getString(_tmpDocumentGuid);
                    }
                    _tmpDocumentGuid_1 = UuidConverters.parseUuid(_tmpDocumentGuid_2);
                    final UUID _tmpVersionGuid_1;
                    final String _tmpVersionGuid_2;
                    if (_cursor.isNull(_tmpVersionGuid)) {
                        _tmpVersionGuid_2 = null;
                    } else {
                        _tmpVersionGuid_2 = _cursor.getString(_tmpVersionGuid);
                    }
                    _tmpVersionGuid_1 = UuidConverters.parseUuid(_tmpVersionGuid_2);
                    final String _tmpDocumentTitle_1;
                    if (_cursor.isNull(_tmpDocumentTitle)) {
                        _tmpDocumentTitle_1 = null;
                    } else {
                        _tmpDocumentTitle_1 = _cursor.getString(_tmpDocumentTitle);
                    }
                    final String _tmpFileCore_1;
                    if (_cursor.isNull(_tmpFileCore)) {
                        _tmpFileCore_1 = null;
                    } else {
                        _tmpFileCore_1 = _cursor.getString(_tmpFileCore);
                    }
                    final String _tmpFileExtension_1;
                    if (_cursor.isNull(_tmpFileExtension)) {
                        _tmpFileExtension_1 = null;
                    } else {
                        _tmpFileExtension_1 = _cursor.getString(_tmpFileExtension);
                    }
                    final String _tmpFileName_1;
                    if (_cursor.isNull(_tmpFileName)) {
                        _tmpFileName_1 = null;
                    } else {
                        _tmpFileName_1 = _cursor.getString(_tmpFileName);
                    }
                    // Holds the uploadedFileName column, read from index 6, and is passed to the
                    // constructor seventh.
                    final String _tmpFileName_2;
                    if (_cursor.isNull(_tmpUploadedFileName)) {
                        _tmpFileName_2 = null;
                    } else {
                        _tmpFileName_2 = _cursor.getString(_tmpUploadedFileName);
                    }
                    final long _tmpFileSize_1;
                    _tmpFileSize_1 = _cursor.getLong(_tmpFileSize);
                    // Holds the mimeType column, read from index 8, and is passed ninth to the
                    // constructor, the same position mimeType has in the insert adapter's column
                    // list.
                    final String _tmpUploadedFileName_1;
                    if (_cursor.isNull(_tmpMimeType)) {
                        _tmpUploadedFileName_1 = null;
                    } else {
                        _tmpUploadedFileName_1 = _cursor.getString(_tmpMimeType);
                    }
                    final Instant _tmpInstant;
                    final String _tmpInstant_1;
                    if (_cursor.isNull(_tmpUploadedAtTime)) {
                        _tmpInstant_1 = null;
                    } else {
                        _tmpInstant_1 = _cursor.getString(_tmpUploadedAtTime);
                    }
                    // The stored text is parsed back into an Instant; a NULL column reaches the
                    // converter as null.
                    _tmpInstant = InstantConverters.parseInstant(_tmpInstant_1);
                    final UUID _tmpUploadedAtTime_1;
                    final String _tmpUploadedAtTime_2;
                    if (_cursor.isNull(_tmpUploadedByUserGuid)) {
                        _tmpUploadedAtTime_2 = null;
                    } else {
                        _tmpUploadedAtTime_2 = _cursor.getString(_tmpUploadedByUserGuid);
                    }
                    _tmpUploadedAtTime_1 = UuidConverters.parseUuid(_tmpUploadedAtTime_2);
                    final boolean _tmpUploadedByUserGuid_1;
                    final int _tmp;
                    // Any nonzero stored value counts as locked. For example, the adapter's 1
                    // gives true and 0 gives false.
                    _tmp = _cursor.getInt(_tmpIsLocked);
                    _tmpUploadedByUserGuid_1 = _tmp != 0;
                    final List<String> _tmpIsLocked_1;
                    final String _tmpIsLocked_2;
                    if (_cursor.isNull(_tmpFilterTags)) {
                        _tmpIsLocked_2 = null;
                    } else {
                        _tmpIsLocked_2 = _cursor.getString(_tmpFilterTags);
                    }
                    // Decodes the JSON text written by the adapter back into the filter tag list,
                    // using the shared converter.
                    _tmpIsLocked_1 = __jsonconverters.fromJsonStringList(_tmpIsLocked_2);
                    final Map<String, String> _tmpFilterTags_1;
                    final String _tmpFilterTags_2;
                    if (_cursor.isNull(_tmpSortingProperties)) {
                        _tmpFilterTags_2 = null;
                    } else {
                        _tmpFilterTags_2 = _cursor.getString(_tmpSortingProperties);
                    }
                    _tmpFilterTags_1 = __jsonconverters.fromJsonStringMap(_tmpFilterTags_2);
                    // The uploader is looked up again by the raw uploadedByUserGuid text, the same
                    // key the first pass put into _collectionUploadedByUser, so a user missing
                    // from User gives a null second argument.
                    _item_1 = new DocumentVersionReadLocalDto(new DocumentVersionLocalDto(_tmpDocumentGuid_1, _tmpVersionGuid_1, _tmpDocumentTitle_1, _tmpFileCore_1, _tmpFileExtension_1, _tmpFileName_1, _tmpFileName_2, _tmpFileSize_1, _tmpUploadedFileName_1, _tmpInstant, _tmpUploadedAtTime_1, _tmpUploadedByUserGuid_1, _tmpIsLocked_1, _tmpFilterTags_1), _collectionUploadedByUser.getOrDefault(_cursor.getString(_tmpUploadedByUserGuid), null));
                    _map.put(_tmpKey_1, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Same two-pass reading as loadDocumentVersions, but keyed by documentGuid: each matching row
     * is appended to that document's list, so one document can collect several versions. Chunks
     * share the caller's lists, so nothing is copied back.
     */
    public final void loadVersionsByDocument(final ArrayMap<String, ArrayList<DocumentVersionReadLocalDto>> _map) {
        final JsonConverters __jsonconverters = this.__converters;
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            ArrayMap<String, ArrayList<DocumentVersionReadLocalDto>> _tmpInnerMap = new ArrayMap<String, ArrayList<DocumentVersionReadLocalDto>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    loadVersionsByDocument(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, ArrayList<DocumentVersionReadLocalDto>>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                loadVersionsByDocument(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = CollectionUtils.createBuilder("SELECT `documentGuid`,`versionGuid`,`documentTitle`,`fileCore`,`fileExtension`,`fileName`,`uploadedFileName`,`fileSize`,`mimeType`,`uploadedAtTime`,`uploadedByUserGuid`,`isLocked`,`filterTags`,`sortingProperties` FROM `DocumentVersion` WHERE `documentGuid` IN (");
        final int _inputSize = __mapKeySet.size();
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(QueryPlaceholders.appendPlaceholders(_inputSize, _stringBuilder, ")"), 0 + _inputSize);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, true);
        try {
            final int _itemDocumentGuid = CursorUtil.getColumnIndex(_cursor, "documentGuid");
            // Without a documentGuid column rows can't be matched to keys, so every list is left
            // as it was.
            if (_itemDocumentGuid == -1) {
                return;
            }
            final int _tmpDocumentGuid = 0;
            final int _tmpVersionGuid = 1;
            final int _tmpDocumentTitle = 2;
            final int _tmpFileCore = 3;
            final int _tmpFileExtension = 4;
            final int _tmpFileName = 5;
            final int _tmpUploadedFileName = 6;
            final int _tmpFileSize = 7;
            final int _tmpMimeType = 8;
            final int _tmpUploadedAtTime = 9;
            final int _tmpUploadedByUserGuid = 10;
            final int _tmpIsLocked = 11;
            final int _tmpFilterTags = 12;
            final int _tmpSortingProperties = 13;
            // First pass collects the uploader keys so the users can be loaded in one batch.
            final ArrayMap<String, UserLocalDto> _collectionUploadedByUser = new ArrayMap<String, UserLocalDto>();
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                _tmpKey = _cursor.getString(_tmpUploadedByUserGuid);
                _collectionUploadedByUser.put(_tmpKey, null);
            }
            _cursor.moveToPosition(-1);
            // Batch-loads every uploader collected in the first pass before any version object is
            // built; unknown users stay null.
            loadUsers(_collectionUploadedByUser);
            while (_cursor.moveToNext()) {
                // Versions whose document isn't a key of the map are skipped; the rest are
                // appended in cursor order.
                final ArrayList<DocumentVersionReadLocalDto> _tmpRelation = _map.getOrDefault(_cursor.getString(_itemDocumentGuid), null);
                if (_tmpRelation != null) {
                    final DocumentVersionReadLocalDto _item_1;
                    final UUID _tmpDocumentGuid_1;
                    final String _tmpDocumentGuid_2;
                    if (_cursor.isNull(_tmpDocumentGuid)) {
                        _tmpDocumentGuid_2 = null;
                    } else {
                        _tmpDocumentGuid_2 = _cursor.getString(_tmpDocumentGuid);
                    }
                    _tmpDocumentGuid_1 = UuidConverters.parseUuid(_tmpDocumentGuid_2);
                    final UUID _tmpVersionGuid_1;
                    final String _tmpVersionGuid_2;
                    if (_cursor.isNull(_tmpVersionGuid)) {
                        _tmpVersionGuid_2 = null;
                    } else {
                        _tmpVersionGuid_2 = _cursor.getString(_tmpVersionGuid);
                    }
                    _tmpVersionGuid_1 = UuidConverters.parseUuid(_tmpVersionGuid_2);
                    final String _tmpDocumentTitle_1;
                    if (_cursor.isNull(_tmpDocumentTitle)) {
                        _tmpDocumentTitle_1 = null;
                    } else {
                        _tmpDocumentTitle_1 = _cursor.getString(_tmpDocumentTitle);
                    }
                    final String _tmpFileCore_1;
                    if (_cursor.isNull(_tmpFileCore)) {
                        _tmpFileCore_1 = null;
                    } else {
                        _tmpFileCore_1 = _cursor.getString(_tmpFileCore);
                    }
                    final String _tmpFileExtension_1;
                    if (_cursor.isNull(_tmpFileExtension)) {
                        _tmpFileExtension_1 = null;
                    } else {
                        _tmpFileExtension_1 = _cursor.getString(_tmpFileExtension);
                    }
                    final String _tmpFileName_1;
                    if (_cursor.isNull(_tmpFileName)) {
                        _tmpFileName_1 = null;
                    } else {
                        _tmpFileName_1 = _cursor.getString(_tmpFileName);
                    }
                    final String _tmpFileName_2;
                    if (_cursor.isNull(_tmpUploadedFileName)) {
                        _tmpFileName_2 = null;
                    } else {
                        _tmpFileName_2 = _cursor.getString(_tmpUploadedFileName);
                    }
                    final long _tmpFileSize_1;
                    _tmpFileSize_1 = _cursor.getLong(_tmpFileSize);
                    final String _tmpUploadedFileName_1;
                    if (_cursor.isNull(_tmpMimeType)) {
                        _tmpUploadedFileName_1 = null;
                    } else {
                        _tmpUploadedFileName_1 = _cursor.getString(_tmpMimeType);
                    }
                    final Instant _tmpInstant;
                    final String _tmpInstant_1;
                    if (_cursor.isNull(_tmpUploadedAtTime)) {
                        _tmpInstant_1 = null;
                    } else {
                        _tmpInstant_1 = _cursor.getString(_tmpUploadedAtTime);
                    }
                    _tmpInstant = InstantConverters.parseInstant(_tmpInstant_1);
                    final UUID _tmpUploadedAtTime_1;
                    final String _tmpUploadedAtTime_2;
                    if (_cursor.isNull(_tmpUploadedByUserGuid)) {
                        _tmpUploadedAtTime_2 = null;
                    } else {
                        _tmpUploadedAtTime_2 = _cursor.getString(_tmpUploadedByUserGuid);
                    }
                    _tmpUploadedAtTime_1 = UuidConverters.parseUuid(_tmpUploadedAtTime_2);
                    final boolean _tmpUploadedByUserGuid_1;
                    final int _tmp;
                    _tmp = _cursor.getInt(_tmpIsLocked);
                    _tmpUploadedByUserGuid_1 = _tmp != 0;
                    final List<String> _tmpIsLocked_1;
                    final String _tmpIsLocked_2;
                    if (_cursor.isNull(_tmpFilterTags)) {
                        _tmpIsLocked_2 = null;
                    } else {
                        _tmpIsLocked_2 = _cursor.getString(_tmpFilterTags);
                    }
                    _tmpIsLocked_1 = __jsonconverters.fromJsonStringList(_tmpIsLocked_2);
                    final Map<String, String> _tmpFilterTags_1;
                    final String _tmpFilterTags_2;
                    if (_cursor.isNull(_tmpSortingProperties)) {
                        _tmpFilterTags_2 = null;
                    } else {
                        _tmpFilterTags_2 = _cursor.getString(_tmpSortingProperties);
                    }
                    _tmpFilterTags_1 = __jsonconverters.fromJsonStringMap(_tmpFilterTags_2);
                    // Arguments are passed in SELECT order, so each local value lands in the
                    // constructor position of its column, whatever its local name.
                    _item_1 = new DocumentVersionReadLocalDto(new DocumentVersionLocalDto(_tmpDocumentGuid_1, _tmpVersionGuid_1, _tmpDocumentTitle_1, _tmpFileCore_1, _tmpFileExtension_1, _tmpFileName_1, _tmpFileName_2, _tmpFileSize_1, _tmpUploadedFileName_1, _tmpInstant, _tmpUploadedAtTime_1, _tmpUploadedByUserGuid_1, _tmpIsLocked_1, _tmpFilterTags_1), _collectionUploadedByUser.getOrDefault(_cursor.getString(_tmpUploadedByUserGuid), null));
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Appends to each document's list the project GUIDs linked to it in ProjectExplicitDocument,
     * with the same chunking and key matching as loadConnectionGuids.
     */
    public final void loadProjectGuids(final ArrayMap<String, ArrayList<UUID>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            ArrayMap<String, ArrayList<UUID>> _tmpInnerMap = new ArrayMap<String, ArrayList<UUID>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    loadProjectGuids(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, ArrayList<UUID>>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                loadProjectGuids(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = CollectionUtils.createBuilder("SELECT `projectGuid`,`documentGuid` FROM `ProjectExplicitDocument` WHERE `documentGuid` IN (");
        final int _inputSize = __mapKeySet.size();
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(QueryPlaceholders.appendPlaceholders(_inputSize, _stringBuilder, ")"), 0 + _inputSize);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false);
        try {
            final int _itemDocumentGuid = CursorUtil.getColumnIndex(_cursor, "documentGuid");
            if (_itemDocumentGuid == -1) {
                return;
            }
            // projectGuid is first in the SELECT list, so its index is fixed at 0.
            final int _itemProjectGuid = 0;
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                _tmpKey = _cursor.getString(_itemDocumentGuid);
                final ArrayList<UUID> _tmpRelation = _map.getOrDefault(_tmpKey, null);
                if (_tmpRelation != null) {
                    final String _tmpProjectGuid;
                    if (_cursor.isNull(_itemProjectGuid)) {
                        _tmpProjectGuid = null;
                    } else {
                        _tmpProjectGuid = _cursor.getString(_itemProjectGuid);
                    }
                    final UUID _item_1;
                    _item_1 = UuidConverters.parseUuid(_tmpProjectGuid);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Joins DocumentExplicitTag to Tag and appends a TagLocalDto to each document's list for every
     * linked tag. Junction rows whose tagGuid has no Tag row drop out of the inner join, and a tag
     * linked twice is appended twice.
     */
    public final void loadExplicitTags(final ArrayMap<String, ArrayList<TagLocalDto>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            ArrayMap<String, ArrayList<TagLocalDto>> _tmpInnerMap = new ArrayMap<String, ArrayList<TagLocalDto>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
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
        // The junction's documentGuid is selected after the three Tag columns, which fixes the
        // indices used below.
        final StringBuilder _stringBuilder = CollectionUtils.createBuilder("SELECT `Tag`.`tagGuid` AS `tagGuid`,`Tag`.`type` AS `type`,`Tag`.`label` AS `label`,_junction.`documentGuid` FROM `DocumentExplicitTag` AS _junction INNER JOIN `Tag` ON (_junction.`tagGuid` = `Tag`.`tagGuid`) WHERE _junction.`documentGuid` IN (");
        final int _inputSize = __mapKeySet.size();
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(QueryPlaceholders.appendPlaceholders(_inputSize, _stringBuilder, ")"), 0 + _inputSize);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false);
        try {
            // documentGuid sits at fixed index 3. Unlike the other loaders there is no column
            // lookup here and no early return.
            final int _itemDocumentGuid = 3;
            final int _tmpTagGuid = 0;
            final int _tmpType = 1;
            final int _tmpLabel = 2;
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                _tmpKey = _cursor.getString(_itemDocumentGuid);
                final ArrayList<TagLocalDto> _tmpRelation = _map.getOrDefault(_tmpKey, null);
                if (_tmpRelation != null) {
                    final TagLocalDto _item_1;
                    final UUID _tmpTagGuid_1;
                    final String _tmpTagGuid_2;
                    if (_cursor.isNull(_tmpTagGuid)) {
                        _tmpTagGuid_2 = null;
                    } else {
                        _tmpTagGuid_2 = _cursor.getString(_tmpTagGuid);
                    }
                    _tmpTagGuid_1 = UuidConverters.parseUuid(_tmpTagGuid_2);
                    final String _tmpTagGuid_3;
                    if (_cursor.isNull(_tmpType)) {
                        _tmpTagGuid_3 = null;
                    } else {
                        _tmpTagGuid_3 = _cursor.getString(_tmpType);
                    }
                    final String _tmpTagGuid_4;
                    if (_cursor.isNull(_tmpLabel)) {
                        _tmpTagGuid_4 = null;
                    } else {
                        _tmpTagGuid_4 = _cursor.getString(_tmpLabel);
                    }
                    // Arguments go in SELECT order: tag GUID, type, label.
                    _item_1 = new TagLocalDto(_tmpTagGuid_1, _tmpTagGuid_3, _tmpTagGuid_4);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Same as loadExplicitTags, but the join starts from DocumentImplicitTag, so each document's
     * list receives its implicit tags.
     */
    public final void loadImplicitTags(final ArrayMap<String, ArrayList<TagLocalDto>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            ArrayMap<String, ArrayList<TagLocalDto>> _tmpInnerMap = new ArrayMap<String, ArrayList<TagLocalDto>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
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
        final int _inputSize = __mapKeySet.size();
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(QueryPlaceholders.appendPlaceholders(_inputSize, _stringBuilder, ")"), 0 + _inputSize);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false);
        try {
            // documentGuid is selected last, at fixed index 3, after tagGuid, type and label.
            final int _itemDocumentGuid = 3;
            final int _tmpTagGuid = 0;
            final int _tmpType = 1;
            final int _tmpLabel = 2;
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                _tmpKey = _cursor.getString(_itemDocumentGuid);
                final ArrayList<TagLocalDto> _tmpRelation = _map.getOrDefault(_tmpKey, null);
                if (_tmpRelation != null) {
                    final TagLocalDto _item_1;
                    final UUID _tmpTagGuid_1;
                    final String _tmpTagGuid_2;
                    if (_cursor.isNull(_tmpTagGuid)) {
                        _tmpTagGuid_2 = null;
                    } else {
                        _tmpTagGuid_2 = _cursor.getString(_tmpTagGuid);
                    }
                    _tmpTagGuid_1 = UuidConverters.parseUuid(_tmpTagGuid_2);
                    final String _tmpTagGuid_3;
                    if (_cursor.isNull(_tmpType)) {
                        _tmpTagGuid_3 = null;
                    } else {
                        _tmpTagGuid_3 = _cursor.getString(_tmpType);
                    }
                    final String _tmpTagGuid_4;
                    if (_cursor.isNull(_tmpLabel)) {
                        _tmpTagGuid_4 = null;
                    } else {
                        _tmpTagGuid_4 = _cursor.getString(_tmpLabel);
                    }
                    _item_1 = new TagLocalDto(_tmpTagGuid_1, _tmpTagGuid_3, _tmpTagGuid_4);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills the map's values with users from User whose guid text equals the key; keys with no row
     * keep their value. The two version loaders call this between their two passes with null
     * placeholders.
     */
    public final void loadUsers(final ArrayMap<String, UserLocalDto> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            ArrayMap<String, UserLocalDto> _tmpInnerMap = new ArrayMap<String, UserLocalDto>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                // Chunks start with null placeholders and are merged back into _map with putAll,
                // because the found users are written as new values rather than into shared
                // objects.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    loadUsers(_tmpInnerMap);
                    _map.putAll((Map) _tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, UserLocalDto>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                loadUsers(_tmpInnerMap);
                _map.putAll((Map) _tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = CollectionUtils.createBuilder("SELECT `guid`,`displayName`,`firstName`,`lastName`,`initials`,`emailAddress`,`avatarPath`,`isBot`,`isCurrentUser`,`isInTeam`,`isDeactivated` FROM `User` WHERE `guid` IN (");
        final int _inputSize = __mapKeySet.size();
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(QueryPlaceholders.appendPlaceholders(_inputSize, _stringBuilder, ")"), 0 + _inputSize);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false);
        try {
            // Without a guid column no row can be matched, so the placeholders are left as they
            // are.
            final int _itemGuid = CursorUtil.getColumnIndex(_cursor, "guid");
            if (_itemGuid == -1) {
                return;
            }
            // Indices follow the eleven-column SELECT order, from guid at 0 to isDeactivated at
            // 10.
            final int _tmpGuid = 0;
            final int _tmpDisplayName = 1;
            final int _tmpFirstName = 2;
            final int _tmpLastName = 3;
            final int _tmpInitials = 4;
            final int _tmpEmailAddress = 5;
            final int _tmpAvatarPath = 6;
            final int _tmpIsBot = 7;
            final int _tmpIsCurrentUser = 8;
            final int _tmpIsInTeam = 9;
            final int _tmpIsDeactivated = 10;
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                _tmpKey = _cursor.getString(_itemGuid);
                // Only requested keys are filled; because the map is keyed by guid, a row whose
                // guid repeats overwrites the earlier value.
                if (_map.containsKey(_tmpKey)) {
                    final UserLocalDto _item_1;
                    final UUID _tmpGuid_1;
                    final String _tmpGuid_2;
                    if (_cursor.isNull(_tmpGuid)) {
                        _tmpGuid_2 = null;
                    } else {
                        _tmpGuid_2 = _cursor.getString(_tmpGuid);
                    }
                    _tmpGuid_1 = UuidConverters.parseUuid(_tmpGuid_2);
                    final String _tmpGuid_3;
                    if (_cursor.isNull(_tmpDisplayName)) {
                        _tmpGuid_3 = null;
                    } else {
                        _tmpGuid_3 = _cursor.getString(_tmpDisplayName);
                    }
                    final String _tmpGuid_4;
                    if (_cursor.isNull(_tmpFirstName)) {
                        _tmpGuid_4 = null;
                    } else {
                        _tmpGuid_4 = _cursor.getString(_tmpFirstName);
                    }
                    final String _tmpGuid_5;
                    if (_cursor.isNull(_tmpLastName)) {
                        _tmpGuid_5 = null;
                    } else {
                        _tmpGuid_5 = _cursor.getString(_tmpLastName);
                    }
                    final String _tmpGuid_6;
                    if (_cursor.isNull(_tmpInitials)) {
                        _tmpGuid_6 = null;
                    } else {
                        _tmpGuid_6 = _cursor.getString(_tmpInitials);
                    }
                    final String _tmpGuid_7;
                    if (_cursor.isNull(_tmpEmailAddress)) {
                        _tmpGuid_7 = null;
                    } else {
                        _tmpGuid_7 = _cursor.getString(_tmpEmailAddress);
                    }
                    final String _tmpGuid_8;
                    if (_cursor.isNull(_tmpAvatarPath)) {
                        _tmpGuid_8 = null;
                    } else {
                        _tmpGuid_8 = _cursor.getString(_tmpAvatarPath);
                    }
                    // The four flags are stored as integers, and any nonzero value reads as true.
                    final boolean _tmpAvatarPath_1;
                    final int _tmp;
                    _tmp = _cursor.getInt(_tmpIsBot);
                    _tmpAvatarPath_1 = _tmp != 0;
                    final boolean _tmpIsBot_1;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_tmpIsCurrentUser);
                    _tmpIsBot_1 = _tmp_1 != 0;
                    final boolean _tmpInitials_1;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_tmpIsInTeam);
                    _tmpInitials_1 = _tmp_2 != 0;
                    final boolean _tmpEmailAddress_1;
                    final int _tmp_3;
                    _tmp_3 = _cursor.getInt(_tmpIsDeactivated);
                    _tmpEmailAddress_1 = _tmp_3 != 0;
                    // Passes the eleven values in SELECT order, so each constructor position
                    // receives the column at the same index.
                    _item_1 = new UserLocalDto(_tmpGuid_1,_tmpGuid_3,_tmpGuid_4,_tmpGuid_5,_tmpGuid_6,_tmpGuid_7,_tmpGuid_8,_tmpAvatarPath_1,_tmpIsBot_1,_tmpInitials_1,_tmpEmailAddress_1);
                    _map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Hands the document GUID to DocumentGuidUpdateTask and runs it inside a Room write
     * transaction, so its statements either all apply or all roll back.
     */
    @Override
    public final Object deleteDetailsForDocument(UUID documentGuid, Continuation $completion) {
        final DocumentGuidUpdateTask _callable = new DocumentGuidUpdateTask(this, documentGuid);
        return CoroutinesRoom.execute(__db, true, _callable, $completion);
    }

    /**
     * Same pattern with DocumentGuidUpdateTaskB: the task runs inside a write transaction with the
     * document GUID.
     */
    @Override
    public final Object deleteProjectRelationsForDocument(UUID documentGuid, Continuation $completion) {
        final DocumentGuidUpdateTaskB _callable = new DocumentGuidUpdateTaskB(this, documentGuid);
        return CoroutinesRoom.execute(__db, true, _callable, $completion);
    }

    /**
     * Same pattern with DocumentGuidUpdateTaskC, run inside a write transaction.
     */
    @Override
    public final Object deletePromptRelationsForDocument(UUID documentGuid, Continuation $completion) {
        final DocumentGuidUpdateTaskC _callable = new DocumentGuidUpdateTaskC(this, documentGuid);
        return CoroutinesRoom.execute(__db, true, _callable, $completion);
    }

    /**
     * Same pattern with DocumentGuidUpdateTaskD, run inside a write transaction.
     */
    @Override
    public final Object deleteDocumentTags(UUID documentGuid, Continuation $completion) {
        final DocumentGuidUpdateTaskD _callable = new DocumentGuidUpdateTaskD(this, documentGuid);
        return CoroutinesRoom.execute(__db, true, _callable, $completion);
    }

    /**
     * Same pattern with DocumentGuidUpdateTaskZ, run inside a write transaction.
     */
    @Override
    public final Object deleteDocumentTagsBatch(UUID documentGuid, Continuation $completion) {
        final DocumentGuidUpdateTaskZ _callable = new DocumentGuidUpdateTaskZ(this, documentGuid);
        return CoroutinesRoom.execute(__db, true, _callable, $completion);
    }

    /**
     * Runs DeleteDocumentVersionsTask over the given list inside a write transaction.
     */
    @Override
    public final Object deleteDetailsByIds(List list, Continuation $completion) {
        final DeleteDocumentVersionsTask _callable = new DeleteDocumentVersionsTask(this, list);
        return CoroutinesRoom.execute(__db, true, _callable, $completion);
    }

    /**
     * Binds the GUID as text into a pooled single-argument query and runs
     * DocumentWithVersionsQuery in a transaction, so everything the callable reads happens inside
     * that one transaction. The CancellationSignal lets Room stop the query if the calling
     * coroutine is cancelled.
     */
    @Override
    public final Object findDocumentWith(UUID documentGuid, Continuation $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Document WHERE documentGuid = ?", 1);
        final String _tmp = UuidConverters.formatUuid(documentGuid);
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, _tmp);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        final DocumentWithVersionsQuery _callable = new DocumentWithVersionsQuery(this, _statement);
        return CoroutinesRoom.execute(__db, true, _cancellationSignal, _callable, $completion);
    }

    /**
     * Reads only the versionGuid column for one document. The transaction flag is false here,
     * since this is a single SELECT.
     */
    @Override
    public final Object getDetailIds(UUID documentGuid, Continuation $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT versionGuid FROM DocumentVersion WHERE documentGuid = ?", 1);
        final String _tmp = UuidConverters.formatUuid(documentGuid);
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, _tmp);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        final DocumentGuidListQuery _callable = new DocumentGuidListQuery(this, _statement);
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, _callable, $completion);
    }

    /**
     * Runs ListSaveTask with the list inside a write transaction.
     */
    @Override
    public final Object deleteDetailsOrphans(List list, Continuation $completion) {
        final ListSaveTask _callable = new ListSaveTask(this, list);
        return CoroutinesRoom.execute(__db, true, _callable, $completion);
    }

    /**
     * Passes the DocumentLocalDto to EntitySaveTask, which runs inside a write transaction.
     */
    @Override
    public final Object deleteDetailKey(DocumentLocalDto document, Continuation $completion) {
        final EntitySaveTask _callable = new EntitySaveTask(this, document);
        return CoroutinesRoom.execute(__db, true, _callable, $completion);
    }

    /**
     * Passes the version to JobSaveTask, which runs inside a write transaction.
     */
    @Override
    public final Object upsertDetail(DocumentVersionLocalDto version, Continuation $completion) {
        final JobSaveTask _callable = new JobSaveTask(this, version);
        return CoroutinesRoom.execute(__db, true, _callable, $completion);
    }

    /**
     * Runs LinkSaveTask with the list inside a write transaction.
     */
    @Override
    public final Object insertDetails(ArrayList list, Continuation $completion) {
        final LinkSaveTask _callable = new LinkSaveTask(this, list);
        return CoroutinesRoom.execute(__db, true, _callable, $completion);
    }

    /**
     * Runs ReferenceSaveTask with the list inside a write transaction.
     */
    @Override
    public final Object insertProjectRelations(ArrayList list, Continuation $completion) {
        final ReferenceSaveTask _callable = new ReferenceSaveTask(this, list);
        return CoroutinesRoom.execute(__db, true, _callable, $completion);
    }

    /**
     * Runs PageSaveTask with the list inside a write transaction.
     */
    @Override
    public final Object insertPromptRelations(ArrayList list, Continuation $completion) {
        final PageSaveTask _callable = new PageSaveTask(this, list);
        return CoroutinesRoom.execute(__db, true, _callable, $completion);
    }

    /**
     * Wraps the DocumentsDao.replaceDocumentRelations helper in withTransaction, so every write
     * the helper makes through this DAO commits together, or rolls back together if it throws.
     */
    @Override
    public final Object replaceDocuments(List list, Continuation $completion) {
        final Function1<Continuation, Object> _block = (__cont) -> DocumentsDao.replaceDocumentRelations(this, list, __cont);
        return RoomDatabaseKt.withTransaction(__db, _block, $completion);
    }

    /**
     * Runs ListInsertTask with the list inside a write transaction.
     */
    @Override
    public final Object insertTags(ArrayList list, Continuation $completion) {
        final ListInsertTask _callable = new ListInsertTask(this, list);
        return CoroutinesRoom.execute(__db, true, _callable, $completion);
    }

    /**
     * Runs AttachmentSaveTask with the list inside a write transaction.
     */
    @Override
    public final Object insertDocumentTagLinks(ArrayList list, Continuation $completion) {
        final AttachmentSaveTask _callable = new AttachmentSaveTask(this, list);
        return CoroutinesRoom.execute(__db, true, _callable, $completion);
    }

    /**
     * Runs TagSaveTask with the list inside a write transaction.
     */
    @Override
    public final Object insertTagLinks(ArrayList list, Continuation $completion) {
        final TagSaveTask _callable = new TagSaveTask(this, list);
        return CoroutinesRoom.execute(__db, true, _callable, $completion);
    }

    /**
     * Returns a Flow that runs DocumentWithVersionsListQuery in a transaction once on collection
     * and again whenever Room reports a change to any of the listed tables.
     */
    @Override
    public final Flow observeDocument(UUID documentGuid) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Document WHERE documentGuid = ?", 1);
        final String _tmp = UuidConverters.formatUuid(documentGuid);
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, _tmp);
        }
        // Room tracks changes per table, so a write to any of these tables re-emits, even one that
        // doesn't touch this document; a table left off this list would not trigger a refresh.
        final String[] _tables = {"User", "DocumentVersion", "DocumentExplicitTag", "Tag", "DocumentImplicitTag",
                "DocumentConnectionRelation", "ProjectExplicitDocument", "DocumentPromptRelation", "Document"};
        final DocumentWithVersionsListQuery _callable = new DocumentWithVersionsListQuery(this, _statement);
        return CoroutinesRoom.createFlow(__db, true, _tables, _callable);
    }

    /**
     * Wraps DocumentsDao.replaceAllDetails in withTransaction, so all of the helper's writes
     * commit as one unit or roll back together.
     */
    @Override
    public final Object replaceAllDetailsWith(List list, Continuation $completion) {
        final Function1<Continuation, Object> _block = (__cont) -> DocumentsDao.replaceAllDetails(this, list, __cont);
        return RoomDatabaseKt.withTransaction(__db, _block, $completion);
    }
}
