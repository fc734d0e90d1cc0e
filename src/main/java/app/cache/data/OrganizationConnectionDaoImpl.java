/*
 * Provides Room data access for the OrganizationConnection table and its child tables
 * Relationship, RelationshipProperty and ProjectConnectionRelation. The constructor builds
 * statement adapters that bind DTO fields to SQL parameters, storing UUIDs as strings and the tag
 * and sorting fields as JSON text. Write methods hand a callable built with this DAO to
 * CoroutinesRoom.execute inside a transaction. One-shot reads bind a RoomSQLiteQuery and run it
 * with a cancellation signal, and the observe methods return Flows that re-run their query
 * whenever a listed table changes. The load helpers fill per-connection child lists keyed by
 * connection guid string, splitting large key sets into batches of 999.
 */
package app.cache.data;

import android.database.Cursor;
import android.os.CancellationSignal;


import app.connection.local.QueryPlaceholders;
import app.db.ProjectConnectionRelationLocalDto;
import app.db.converters.JsonConverters;
import app.db.converters.UuidConverters;

import java.util.Set;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import androidx.room.util.DBUtil;
import app.util3.CollectionUtils;
import androidx.collection.ArrayMap;

public final class OrganizationConnectionDaoImpl extends PersonSyncDao {
    /**
     * Shared by every adapter below: filterTags goes through toJsonStringList and
     * sortingProperties through toJsonStringMap, giving the text for columns 5 and 6.
     */
    public final JsonConverters converter = new JsonConverters();
    /**
     * The database that every adapter, query and transaction in this class is bound to.
     */
    public final RoomDatabase database;
    /**
     * Full-row insert using INSERT OR REPLACE, so a conflicting OrganizationConnection row is
     * replaced rather than rejected.
     */
    public final EntityInsertionAdapter __insertAdapterOfOrganizationConnectionLocalDto;
    public final RelationshipInsertAdapter __insertAdapterOfRelationshipLocalDto;
    public final RelationshipPropertyInsertAdapter __insertAdapterOfRelationshipPropertyLocalDto;
    public final ProjectConnectionRelationInsertAdapter __insertAdapterOfProjectConnectionRelationLocalDto;
    public final DeleteAllConnectionsAdapter deleteAllAdapter;
    /**
     * Insert-then-update pair: Room's EntityUpsertionAdapter runs the plain INSERT first and, when
     * it fails on a unique constraint, runs the UPDATE for the same entity instead.
     */
    public final EntityUpsertionAdapter __upsertAdapterOfOrganizationConnectionLocalDto;

    public OrganizationConnectionDaoImpl(RoomDatabase database) {
        this.database = database;
        this.__insertAdapterOfOrganizationConnectionLocalDto = new EntityInsertionAdapter(database) {
            @Override
            public final String createQuery() {
                return "INSERT OR REPLACE INTO `OrganizationConnection` (`connectionGuid`,`name`,`notes`,`isHidden`,`filterTags`,`sortingProperties`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object value) {
                // Parameter order matches the column list: connectionGuid, name, notes, isHidden,
                // filterTags, sortingProperties.
                OrganizationConnectionLocalDto entity2 = (OrganizationConnectionLocalDto) value;
                // The UUID is stored in string form; if formatUuid yields null, the column is
                // bound as SQL NULL so that later positions stay aligned.
                String _tmp = UuidConverters.formatUuid(entity2.connectionGuid);
                if (_tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, _tmp);
                }
                String name = entity2.name;
                if (name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, name);
                }
                String notes = entity2.notes;
                if (notes == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, notes);
                }
                // SQLite has no boolean type, so isHidden is stored as 1 for true and 0 for false.
                statement.bindLong(4, entity2.isHidden ? 1L : 0L);
                // The tag list and sorting map are serialized to JSON text by the shared converter
                // before binding.
                statement.bindString(5, OrganizationConnectionDaoImpl.this.converter.toJsonStringList(entity2.filterTags));
                statement.bindString(6, OrganizationConnectionDaoImpl.this.converter.toJsonStringMap(entity2.sortingProperties));
            }
        };
        this.__insertAdapterOfRelationshipLocalDto = new RelationshipInsertAdapter(database);
        this.__insertAdapterOfRelationshipPropertyLocalDto = new RelationshipPropertyInsertAdapter(database);
        this.__insertAdapterOfProjectConnectionRelationLocalDto = new ProjectConnectionRelationInsertAdapter(database);
        // Update adapter for hiding a connection; it is not kept in a field.
        new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public final String createQuery() {
                // connectionGuid appears in both SET and WHERE, so bind writes the same guid at
                // positions 1 and 4 and the key never changes. OR ABORT makes a constraint failure
                // abort this statement.
                return "UPDATE OR ABORT `OrganizationConnection` SET `connectionGuid` = ?,`isHidden` = ?,`sortingProperties` = ? WHERE `connectionGuid` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object value) {
                // Only isHidden and sortingProperties are in the SET list besides the key, so
                // name, notes and filterTags keep their stored values.
                HideConnectionUpdateLocalDto entity2 = (HideConnectionUpdateLocalDto) value;
                String _tmp = UuidConverters.formatUuid(entity2.connectionGuid);
                if (_tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, _tmp);
                }
                statement.bindLong(2, entity2.isHidden ? 1L : 0L);
                statement.bindString(3, OrganizationConnectionDaoImpl.this.converter.toJsonStringMap(entity2.sortingProperties));
                // The guid is formatted a second time for the WHERE placeholder at position 4.
                String _tmp_1 = UuidConverters.formatUuid(entity2.connectionGuid);
                if (_tmp_1 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp_1);
                }
            }
        };
        this.deleteAllAdapter = new DeleteAllConnectionsAdapter(database);
        this.__upsertAdapterOfOrganizationConnectionLocalDto = new EntityUpsertionAdapter(new EntityInsertionAdapter(database) {
            @Override
            public final String createQuery() {
                // Plain INSERT with no conflict clause, so a conflicting existing row raises a
                // constraint error, which the upsertion adapter turns into the UPDATE below.
                return "INSERT INTO `OrganizationConnection` (`connectionGuid`,`name`,`notes`,`isHidden`,`filterTags`,`sortingProperties`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object value) {
                OrganizationConnectionLocalDto entity2 = (OrganizationConnectionLocalDto) value;
                String _tmp = UuidConverters.formatUuid(entity2.connectionGuid);
                if (_tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, _tmp);
                }
                String name = entity2.name;
                if (name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, name);
                }
                String notes = entity2.notes;
                if (notes == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, notes);
                }
                statement.bindLong(4, entity2.isHidden ? 1L : 0L);
                statement.bindString(5, OrganizationConnectionDaoImpl.this.converter.toJsonStringList(entity2.filterTags));
                statement.bindString(6, OrganizationConnectionDaoImpl.this.converter.toJsonStringMap(entity2.sortingProperties));
            }
        }, new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public final String createQuery() {
                // Rewrites all six columns of the row whose connectionGuid matches; bind repeats
                // the guid at position 7 for the WHERE clause.
                return "UPDATE `OrganizationConnection` SET `connectionGuid` = ?,`name` = ?,`notes` = ?,`isHidden` = ?,`filterTags` = ?,`sortingProperties` = ? WHERE `connectionGuid` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object value) {
                OrganizationConnectionLocalDto entity2 = (OrganizationConnectionLocalDto) value;
                String _tmp = UuidConverters.formatUuid(entity2.connectionGuid);
                if (_tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, _tmp);
                }
                String name = entity2.name;
                if (name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, name);
                }
                String notes = entity2.notes;
                if (notes == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, notes);
                }
                statement.bindLong(4, entity2.isHidden ? 1L : 0L);
                statement.bindString(5, OrganizationConnectionDaoImpl.this.converter.toJsonStringList(entity2.filterTags));
                statement.bindString(6, OrganizationConnectionDaoImpl.this.converter.toJsonStringMap(entity2.sortingProperties));
                String _tmp_1 = UuidConverters.formatUuid(entity2.connectionGuid);
                if (_tmp_1 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp_1);
                }
            }
        });
    }

    /**
     * Each write method below passes a callable built from this DAO, plus its argument where there
     * is one, to CoroutinesRoom.execute with inTransaction true. The callable's work therefore
     * runs in one transaction, and its result resumes the given continuation.
     */
    @Override
    public final Object fetchExistingIds(Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new DeleteCallable(this), continuation);
    }

    @Override
    public final Object deleteRelatedProjects(List arrayList, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new ConnectionListInserter(this, arrayList), continuation);
    }

    @Override
    public final Object insertRelatedProjects(List arrayList, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new DeleteFieldsCallable(this, arrayList), continuation);
    }

    @Override
    public final Object deleteStaleRelations(List p0, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new ProjectConnectionRelationDeleter(this, p0), continuation);
    }

    @Override
    public final Object insertRelatedProjectLinks(List p0, Continuation p1) {
        return CoroutinesRoom.execute(this.database, true, new DeleteConnectionsCallable(this, p0), p1);
    }

    @Override
    public final Object insertRelationships(List relationships, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new RelationshipDeleteCallable(this, relationships), continuation);
    }

    @Override
    public final Object insertRelationProperties(List list, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new DeleteRelationsCallable(this, list), continuation);
    }

    @Override
    public final Object insertProperties(List properties, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new RelationshipPropertyDeleter(this, properties), continuation);
    }

    @Override
    public final Object upsertConnection(OrganizationConnectionLocalDto connection, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new LinkCallable(this, connection), continuation);
    }

    @Override
    public final Object fetchRelationships(Continuation continuation) {
        // Selects only the connectionGuid column with no parameters and runs outside a
        // transaction. The cancellation signal lets cancelling the calling coroutine also cancel
        // the running query.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT connectionGuid FROM OrganizationConnection", 0);
        CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new ConnectionGuidListQuery(this, _statement), continuation);
    }

    @Override
    public final Object findUserByUuid(UUID uuid, Continuation guid) {
        // Exactly one placeholder. A null UUID is bound as NULL, and because connectionGuid = NULL
        // is never true in SQL, that lookup returns no row.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM OrganizationConnection WHERE connectionGuid = ?", 1);
        String _tmp = UuidConverters.formatUuid(uuid);
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, _tmp);
        }
        CancellationSignal _cancellationSignal = new CancellationSignal();
        // Unlike fetchRelationships, this read runs with inTransaction true, so everything the
        // callable reads happens inside one transaction.
        return CoroutinesRoom.execute(this.database, true, _cancellationSignal, new GetConnectionCallable(this, _statement), guid);
    }

    @Override
    public final Object upsertUsers(List list, Continuation continuation) {
        // Builds one IN clause with a placeholder per UUID. For example, three UUIDs give IN
        // (?,?,?) and a statement acquired with 3 arguments, bound at indices 1, 2 and 3 in list
        // order.
        StringBuilder _stringBuilder = CollectionUtils.createBuilder("SELECT * FROM OrganizationConnection WHERE connectionGuid IN (");
        int _inputSize = list.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.append(")").toString(), _inputSize + 0);
        int _argIndex = 1;
        // Each element is cast to UUID as it is iterated. When formatUuid returns null, the slot
        // is bound as NULL, which matches no row in an IN list.
        for (UUID _item : (List<UUID>) list) {
            String _tmp = UuidConverters.formatUuid(_item);
            if (_tmp == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _tmp);
            }
            _argIndex++;
        }
        CancellationSignal _cancellationSignal = new CancellationSignal();
        // Runs in a transaction with the same cancellation behaviour as the single-guid lookup.
        return CoroutinesRoom.execute(this.database, true, _cancellationSignal, new GetConnectionsCallable(this, _statement), continuation);
    }

    @Override
    public final Flow observePerson(UUID guid) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM OrganizationConnection WHERE connectionGuid = ?", 1);
        String _tmp = UuidConverters.formatUuid(guid);
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, _tmp);
        }
        // The Flow re-runs the query each time Room reports the OrganizationConnection table as
        // changed; changes to other tables alone do not cause a new emission.
        return CoroutinesRoom.createFlow(this.database, true, new String[]{"OrganizationConnection"}, new GetConnectionWithTagsCallable(this, _statement));
    }

    @Override
    public final Flow observeProperties(UUID connection) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM OrganizationConnection WHERE connectionGuid = ?", 1);
        String _tmp = UuidConverters.formatUuid(connection);
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, _tmp);
        }
        // Watches Relationship and RelationshipProperty as well as OrganizationConnection, so
        // edits to those tables re-run the query even when the connection row itself is untouched.
        return CoroutinesRoom.createFlow(this.database, true, new String[]{"Relationship", "RelationshipProperty", "OrganizationConnection"}, new ConnectionWithRelationsQuery(this, _statement));
    }

    @Override
    public final Flow observeRelationships(UUID connectionGuid) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM OrganizationConnection WHERE connectionGuid = ?", 1);
        String _tmp = UuidConverters.formatUuid(connectionGuid);
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, _tmp);
        }
        // Also watches ProjectConnectionRelation, so project link changes re-run this query as
        // well.
        return CoroutinesRoom.createFlow(this.database, true, new String[]{"Relationship", "RelationshipProperty", "ProjectConnectionRelation", "OrganizationConnection"}, new GetConnectionDetailsCallable(this, _statement));
    }

    @Override
    public final Flow observeConnections() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM OrganizationConnection", 0);
        // Watches the same four tables as observeRelationships, but reads every connection row
        // instead of one guid.
        return CoroutinesRoom.createFlow(this.database, true, new String[]{"Relationship", "RelationshipProperty", "ProjectConnectionRelation", "OrganizationConnection"}, new ConnectionAggregateListQuery(this, _statement));
    }

    @Override
    public final Flow observeProjects() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM OrganizationConnection", 0);
        // Watches three tables and leaves out ProjectConnectionRelation, so project link changes
        // alone do not re-run this query.
        return CoroutinesRoom.createFlow(this.database, true, new String[]{"Relationship", "RelationshipProperty", "OrganizationConnection"}, new ConnectionListQuery2(this, _statement));
    }

    @Override
    public final Flow observeUsers(List userGuids) {
        // Uses the same IN-clause construction as upsertUsers, but the bound statement feeds a
        // Flow that re-runs on OrganizationConnection changes.
        StringBuilder _stringBuilder = CollectionUtils.createBuilder("SELECT * FROM OrganizationConnection WHERE connectionGuid IN (");
        int _inputSize = userGuids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.append(")").toString(), _inputSize + 0);
        int _argIndex = 1;
        for (UUID _item : (List<UUID>) userGuids) {
            String _tmp = UuidConverters.formatUuid(_item);
            if (_tmp == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _tmp);
            }
            _argIndex++;
        }
        return CoroutinesRoom.createFlow(this.database, true, new String[]{"OrganizationConnection"}, new ConnectionListQuery(this, _statement));
    }

    @Override
    public final Flow observeAllConnections() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM OrganizationConnection", 0);
        // Reads every connection row and re-queries on any OrganizationConnection change.
        return CoroutinesRoom.createFlow(this.database, true, new String[]{"OrganizationConnection"}, new ConnectionAllQuery(this, _statement));
    }

    @Override
    public final Object savePerson(OrganizationWithDetailLocalDto organization, Continuation continuation) {
        // Runs savePersonGraph as a suspend block inside withTransaction, so its writes commit
        // together or, if it throws, roll back together.
        return RoomDatabaseKt.withTransaction(this.database, (Function1<Continuation, Object>) c -> savePersonGraph(organization, c), continuation);
    }

    @Override
    public final Object savePersons(List persons, Continuation continuation) {
        // Gives a list of persons the same transactional wrapping through savePersonGraphs; one
        // failure rolls back the whole batch.
        return RoomDatabaseKt.withTransaction(this.database, (Function1<Continuation, Object>) c -> savePersonGraphs(persons, c), continuation);
    }

    /**
     * Appends ProjectConnectionRelation rows to the list stored under each key, where the keys are
     * connection guid strings. The map's lists are filled in place and nothing is returned; rows
     * whose key maps to no list are dropped.
     */
    public final void loadProjectRelations(ArrayMap<String, ArrayList<ProjectConnectionRelationLocalDto>> entity) {
        Set<String> _keySet = entity.keySet();
        // An empty map needs no query, so no statement is built for it.
        if (_keySet.isEmpty()) {
            return;
        }
        // Large maps are loaded in batches of 999 keys.
        if (entity.size() > 999) {
            // Batching keeps each statement within SQLite's traditional default limit of 999 bound
            // parameters. Each batch is a fresh ArrayMap holding the same list objects, so rows
            // added during a recursive call land in the caller's lists.
            ArrayMap<String, ArrayList<ProjectConnectionRelationLocalDto>> _tmpInnerMap = new ArrayMap<>(999);
            int _limit = entity.size();
            int _tmpIndex = 0;
            int _nextIndex = 0;
            while (_tmpIndex < _limit) {
                _tmpInnerMap.put(entity.keyAt(_tmpIndex), entity.valueAt(_tmpIndex));
                _tmpIndex++;
                // Example: with 2500 keys, full batches are loaded as soon as the 999th and 1998th
                // keys are added, and the remaining 502 keys stay in the last batch for the check
                // below.
                if (++_nextIndex == 999) {
                    loadProjectRelations(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<>(999);
                    _nextIndex = 0;
                }
            }
            // Flushes the final partial batch. When the key count is an exact multiple of 999, the
            // counter is 0 here and nothing extra runs.
            if (_nextIndex > 0) {
                loadProjectRelations(_tmpInnerMap);
            }
            return;
        }
        StringBuilder _stringBuilder = CollectionUtils.createBuilder("SELECT `projectGuid`,`connectionGuid` FROM `ProjectConnectionRelation` WHERE `connectionGuid` IN (");
        int _inputSize = entity.size();
        // The statement takes one argument per key. Keys are bound from index 1 in key-set order,
        // and a null key is bound as NULL, which matches no row.
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(QueryPlaceholders.appendPlaceholders(_inputSize, _stringBuilder, ")"), _inputSize + 0);
        Iterator _iterator = _keySet.iterator();
        int _argIndex = 1;
        while (_iterator.hasNext()) {
            String _item = (String) _iterator.next();
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The query runs synchronously on the caller's thread, and the finally block closes the
        // cursor, including after the early return below.
        Cursor _cur = DBUtil.query(this.database, _stmt, false);
        try {
            // The key column is found by name; if the result lacks connectionGuid, the method
            // returns without adding anything.
            int _itemKeyIndex = CursorUtil.getColumnIndex(_cur, "connectionGuid");
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cur.moveToNext()) {
                String it = _cur.getString(_itemKeyIndex);
                // Starts as null for each row, and column 1 is only read when it is not NULL.
                String _tmpConnectionGuid = null;
                // Matching uses exact string equality between the stored column text and the map
                // keys; rows whose connectionGuid is not a key of this map are skipped.
                ArrayList<ProjectConnectionRelationLocalDto> _tmpRelation = entity.getOrDefault(it, null);
                if (_tmpRelation != null) {
                    // Column indices follow the SELECT list, with 0 for projectGuid and 1 for
                    // connectionGuid; a NULL column is passed to parseUuid as null.
                    UUID _tmp = UuidConverters.parseUuid(_cur.isNull(0) ? null : _cur.getString(0));
                    if (!_cur.isNull(1)) {
                        _tmpConnectionGuid = _cur.getString(1);
                    }
                    UUID _tmp2 = UuidConverters.parseUuid(_tmpConnectionGuid);
                    _tmpRelation.add(new ProjectConnectionRelationLocalDto(_tmp, _tmp2));
                }
            }
        } finally {
            _cur.close();
        }
    }

    /**
     * Applies the same batching and fill-in-place rules as loadProjectRelations to Relationship
     * rows selected by connectionGuid.
     */
    public final void loadRelationships(ArrayMap<String, ArrayList<RelationshipLocalDto>> entity) {
        Set<String> _keySet = entity.keySet();
        if (_keySet.isEmpty()) {
            return;
        }
        // Large maps are loaded in batches of 999 keys.
        if (entity.size() > 999) {
            ArrayMap<String, ArrayList<RelationshipLocalDto>> _tmpInnerMap = new ArrayMap<>(999);
            int _limit = entity.size();
            int _tmpIndex = 0;
            int _nextIndex = 0;
            while (_tmpIndex < _limit) {
                _tmpInnerMap.put(entity.keyAt(_tmpIndex), entity.valueAt(_tmpIndex));
                _tmpIndex++;
                if (++_nextIndex == 999) {
                    loadRelationships(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<>(999);
                    _nextIndex = 0;
                }
            }
            if (_nextIndex > 0) {
                loadRelationships(_tmpInnerMap);
            }
            return;
        }
        // The column order guid, connectionGuid, name fixes the indices 0, 1 and 2 that are read
        // below.
        StringBuilder _stringBuilder = CollectionUtils.createBuilder("SELECT `guid`,`connectionGuid`,`name` FROM `Relationship` WHERE `connectionGuid` IN (");
        int _inputSize = entity.size();
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(QueryPlaceholders.appendPlaceholders(_inputSize, _stringBuilder, ")"), _inputSize + 0);
        Iterator _iterator = _keySet.iterator();
        int _argIndex = 1;
        while (_iterator.hasNext()) {
            String _item = (String) _iterator.next();
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        Cursor _cur = DBUtil.query(this.database, _stmt, false);
        try {
            int _itemKeyIndex = CursorUtil.getColumnIndex(_cur, "connectionGuid");
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cur.moveToNext()) {
                // The raw column text is used directly as the lookup key, so a guid stored in a
                // different string form from the map keys finds no list.
                String it = _cur.getString(_itemKeyIndex);
                String _tmpName = null;
                ArrayList<RelationshipLocalDto> _tmpRelation = entity.getOrDefault(it, null);
                if (_tmpRelation != null) {
                    UUID _tmp = UuidConverters.parseUuid(_cur.isNull(0) ? null : _cur.getString(0));
                    UUID _tmp2 = UuidConverters.parseUuid(_cur.isNull(1) ? null : _cur.getString(1));
                    if (!_cur.isNull(2)) {
                        _tmpName = _cur.getString(2);
                    }
                    // name stays null when its column is NULL.
                    _tmpRelation.add(new RelationshipLocalDto(_tmp, _tmp2, _tmpName));
                }
            }
        } finally {
            _cur.close();
        }
    }

    /**
     * Applies the same rules again to RelationshipProperty rows. Each row is grouped under its own
     * connectionGuid column, not under its relationship.
     */
    public final void loadRelationshipProperties(ArrayMap<String, ArrayList<RelationshipPropertyLocalDto>> entity) {
        Set<String> _keySet = entity.keySet();
        if (_keySet.isEmpty()) {
            return;
        }
        // Large maps are loaded in batches of 999 keys.
        if (entity.size() > 999) {
            ArrayMap<String, ArrayList<RelationshipPropertyLocalDto>> _tmpInnerMap = new ArrayMap<>(999);
            int _limit = entity.size();
            int _tmpIndex = 0;
            int _nextIndex = 0;
            while (_tmpIndex < _limit) {
                _tmpInnerMap.put(entity.keyAt(_tmpIndex), entity.valueAt(_tmpIndex));
                _tmpIndex++;
                if (++_nextIndex == 999) {
                    loadRelationshipProperties(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<>(999);
                    _nextIndex = 0;
                }
            }
            if (_nextIndex > 0) {
                loadRelationshipProperties(_tmpInnerMap);
            }
            return;
        }
        // Five columns are read below at indices 0 to 4: guid, relationshipGuid, connectionGuid,
        // name and value.
        StringBuilder _stringBuilder = CollectionUtils.createBuilder("SELECT `guid`,`relationshipGuid`,`connectionGuid`,`name`,`value` FROM `RelationshipProperty` WHERE `connectionGuid` IN (");
        int _inputSize = entity.size();
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(QueryPlaceholders.appendPlaceholders(_inputSize, _stringBuilder, ")"), _inputSize + 0);
        Iterator _iterator = _keySet.iterator();
        int _argIndex = 1;
        while (_iterator.hasNext()) {
            String _item = (String) _iterator.next();
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        Cursor _cur = DBUtil.query(this.database, _stmt, false);
        try {
            int _itemKeyIndex = CursorUtil.getColumnIndex(_cur, "connectionGuid");
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cur.moveToNext()) {
                String it = _cur.getString(_itemKeyIndex);
                String _tmpValue = null;
                ArrayList<RelationshipPropertyLocalDto> _tmpRelation = entity.getOrDefault(it, null);
                if (_tmpRelation != null) {
                    UUID _tmp = UuidConverters.parseUuid(_cur.isNull(0) ? null : _cur.getString(0));
                    UUID _tmp2 = UuidConverters.parseUuid(_cur.isNull(1) ? null : _cur.getString(1));
                    UUID _tmp3 = UuidConverters.parseUuid(_cur.isNull(2) ? null : _cur.getString(2));
                    String _tmpName = _cur.isNull(3) ? null : _cur.getString(3);
                    if (!_cur.isNull(4)) {
                        _tmpValue = _cur.getString(4);
                    }
                    // name and value are kept as raw text; only the three guid columns are parsed
                    // to UUIDs.
                    _tmpRelation.add(new RelationshipPropertyLocalDto(_tmp, _tmp2, _tmp3, _tmpName, _tmpValue));
                }
            }
        } finally {
            _cur.close();
        }
    }
}
