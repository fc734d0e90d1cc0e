/*
 * Implements the connection store over Room. The constructor builds one statement adapter per
 * write shape and keeps them in public fields. Each overridden operation does one of three things:
 * hands a callable to CoroutinesRoom.execute, runs an inherited save routine inside
 * withTransaction, or returns a Flow from CoroutinesRoom.createFlow. UUID arguments are formatted
 * to text through UuidConverters before binding. The four load methods fill caller-owned ArrayMaps
 * keyed by guid text. Three of them append rows to the list already stored under each
 * connectionGuid, and loadUsers replaces each key's value with the matching User row.
 */
package app.cache.data;

import java.util.Map;
import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.ArrayMap;

import app.connection.local.QueryPlaceholders;
import app.db.ProjectConnectionRelationLocalDto;
import app.db.converters.JsonConverters;
import app.db.converters.UuidConverters;
import app.model.user.UserLocalDto;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import kotlinx.coroutines.flow.Flow;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import androidx.room.CoroutinesRoom;
import app.util3.CollectionUtils;
import androidx.room.RoomDatabaseKt;

/**
 * State is limited to the database handle, the JSON converter and the statement adapters, all
 * final and set during construction, so one instance serves every call on the same database.
 */
public final class PersonConnectionRepositoryImpl extends PersonDetailSyncDao {

    /**
     * Used by the PersonConnection bind methods to turn filterTags into a JSON list string and
     * sortingProperties into a JSON map string before they are bound as text.
     */
    public final JsonConverters converters = new JsonConverters();

    /**
     * Every adapter, query and transaction in this class runs against this handle, and all
     * adapters are constructed with the same instance.
     */
    public final RoomDatabase database;

    /**
     * INSERT OR REPLACE for whole PersonConnection rows: when a uniqueness conflict occurs SQLite
     * deletes the old row and inserts the new one, so every column is rewritten from the DTO.
     */
    public final EntityInsertionAdapter personConnectionUpsertAdapter;

    /**
     * INSERT OR REPLACE adapter for User rows, defined in UserUpsertAdapter.
     */
    public final UserUpsertAdapter userUpsertAdapter;

    /**
     * INSERT OR REPLACE adapter for Relationship rows (guid, connectionGuid, name).
     */
    public final RelationshipUpsertAdapter relationshipUpsertAdapter;

    /**
     * INSERT OR REPLACE adapter for RelationshipProperty rows with five columns.
     */
    public final RelationshipPropertyUpsertAdapter relationshipPropertyUpsertAdapter;

    /**
     * INSERT OR REPLACE adapter for ProjectConnectionRelation pairs.
     */
    public final ProjectConnectionRelationUpsertAdapter projectConnectionRelationUpsertAdapter;

    /**
     * Partial update touching only isHidden and sortingProperties (plus the key, written back
     * unchanged) for one connection; UPDATE OR ABORT aborts the statement on a constraint
     * violation.
     */
    public final EntityDeletionOrUpdateAdapter hideConnectionUpdateAdapter;

    /**
     * SharedSQLiteStatement reuses one compiled DELETE across calls instead of compiling it each
     * time.
     */
    public final PersonConnectionDeleteAllQuery deleteAllQuery;

    /**
     * Room's EntityUpsertionAdapter first tries the plain INSERT and, when it fails on a unique
     * constraint, runs the UPDATE keyed by connectionGuid, so an existing row is changed in place
     * rather than deleted and reinserted as with INSERT OR REPLACE.
     */
    public final EntityUpsertionAdapter personConnectionUpsertionAdapter;

    /**
     * Same insert-first, update-on-conflict pairing for User rows.
     */
    public final EntityUpsertionAdapter userUpsertionAdapter;

    /**
     * The anonymous adapters reach converters through the enclosing instance; field initialisers
     * run before this body, so converters is already set when any adapter is built.
     */
    public PersonConnectionRepositoryImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.personConnectionUpsertAdapter = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public final String createQuery() {
                // Fifteen columns in the exact order bind() fills positions 1 to 15; adding a
                // column means changing the column list, the placeholder count and bind()
                // together.
                return "INSERT OR REPLACE INTO `PersonConnection` (`connectionGuid`,`displayName`,`firstName`,`lastName`,`initials`,`avatarPath`,`userGuid`,`isEmailEditable`,`activeCount`,`unreadCount`,`promptsCreatedCount`,`promptsReceivedCount`,`isHidden`,`filterTags`,`sortingProperties`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object obj) {
                // Indices are 1-based and follow the column list; nullable text gets bindNull
                // instead of bindString, and UUIDs are turned into text first, so a null formatted
                // guid is stored as NULL.
                PersonConnectionLocalDto entity = (PersonConnectionLocalDto) obj;
                String connectionGuid = UuidConverters.formatUuid(entity.connectionGuid);
                if (connectionGuid == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, connectionGuid);
                }
                String displayName = entity.displayName;
                if (displayName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, displayName);
                }
                String firstName = entity.firstName;
                if (firstName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, firstName);
                }
                String lastName = entity.lastName;
                if (lastName == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, lastName);
                }
                String initials = entity.initials;
                if (initials == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, initials);
                }
                String avatarPath = entity.avatarPath;
                if (avatarPath == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, avatarPath);
                }
                String userGuid = UuidConverters.formatUuid(entity.userGuid);
                if (userGuid == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, userGuid);
                }
                // Booleans are stored as integers, so isEmailEditable true binds 1 and false binds
                // 0.
                statement.bindLong(8, (long) (entity.isEmailEditable ? 1 : 0));
                // The four counters are bound straight as longs, with no null branch.
                statement.bindLong(9, entity.activeCount);
                statement.bindLong(10, entity.unreadCount);
                statement.bindLong(11, entity.promptsCreatedCount);
                statement.bindLong(12, entity.promptsReceivedCount);
                statement.bindLong(13, (long) (entity.isHidden ? 1 : 0));
                PersonConnectionRepositoryImpl repository = PersonConnectionRepositoryImpl.this;
                // Both collections are stored as JSON text from the shared converters and bound
                // with bindString without a null check, so the converter output is written as is.
                statement.bindString(14, repository.converters.toJsonStringList(entity.filterTags));
                statement.bindString(15, repository.converters.toJsonStringMap(entity.sortingProperties));
            }
        };
        this.userUpsertAdapter = new UserUpsertAdapter(roomDatabase);
        this.relationshipUpsertAdapter = new RelationshipUpsertAdapter(roomDatabase);
        this.relationshipPropertyUpsertAdapter = new RelationshipPropertyUpsertAdapter(roomDatabase);
        this.projectConnectionRelationUpsertAdapter = new ProjectConnectionRelationUpsertAdapter(roomDatabase);
        this.hideConnectionUpdateAdapter = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            public final String createQuery() {
                // Parameter 1 and the WHERE parameter 4 receive the same formatted guid, so the
                // key stays the same and only isHidden and sortingProperties change; when no row
                // has that guid nothing is updated.
                return "UPDATE OR ABORT `PersonConnection` SET `connectionGuid` = ?,`isHidden` = ?,`sortingProperties` = ? WHERE `connectionGuid` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object obj) {
                HideConnectionUpdateLocalDto update = (HideConnectionUpdateLocalDto) obj;
                String connectionGuid = UuidConverters.formatUuid(update.connectionGuid);
                if (connectionGuid == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, connectionGuid);
                }
                // true binds 1, false binds 0, matching how the insert adapters store isHidden.
                statement.bindLong(2, (long) (update.isHidden ? 1 : 0));
                statement.bindString(3, PersonConnectionRepositoryImpl.this.converters.toJsonStringMap(update.sortingProperties));
                // Formatted a second time from the same field for the WHERE clause, so it equals
                // the value bound at index 1.
                String whereGuid = UuidConverters.formatUuid(update.connectionGuid);
                if (whereGuid == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, whereGuid);
                }
            }
        };
        this.deleteAllQuery = new PersonConnectionDeleteAllQuery(roomDatabase);
        // Insert half of the upsertion pair: plain INSERT with the same columns and binding as the
        // INSERT OR REPLACE adapter, so a conflicting row makes it fail rather than replace, which
        // is what lets the update half take over.
        this.personConnectionUpsertionAdapter = new EntityUpsertionAdapter(new EntityInsertionAdapter(roomDatabase) {
            @Override
            public final String createQuery() {
                return "INSERT INTO `PersonConnection` (`connectionGuid`,`displayName`,`firstName`,`lastName`,`initials`,`avatarPath`,`userGuid`,`isEmailEditable`,`activeCount`,`unreadCount`,`promptsCreatedCount`,`promptsReceivedCount`,`isHidden`,`filterTags`,`sortingProperties`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object obj) {
                PersonConnectionLocalDto entity = (PersonConnectionLocalDto) obj;
                String connectionGuid = UuidConverters.formatUuid(entity.connectionGuid);
                if (connectionGuid == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, connectionGuid);
                }
                String displayName = entity.displayName;
                if (displayName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, displayName);
                }
                String firstName = entity.firstName;
                if (firstName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, firstName);
                }
                String lastName = entity.lastName;
                if (lastName == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, lastName);
                }
                String initials = entity.initials;
                if (initials == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, initials);
                }
                String avatarPath = entity.avatarPath;
                if (avatarPath == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, avatarPath);
                }
                String userGuid = UuidConverters.formatUuid(entity.userGuid);
                if (userGuid == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, userGuid);
                }
                statement.bindLong(8, (long) (entity.isEmailEditable ? 1 : 0));
                statement.bindLong(9, entity.activeCount);
                statement.bindLong(10, entity.unreadCount);
                statement.bindLong(11, entity.promptsCreatedCount);
                statement.bindLong(12, entity.promptsReceivedCount);
                statement.bindLong(13, (long) (entity.isHidden ? 1 : 0));
                PersonConnectionRepositoryImpl repository = PersonConnectionRepositoryImpl.this;
                statement.bindString(14, repository.converters.toJsonStringList(entity.filterTags));
                statement.bindString(15, repository.converters.toJsonStringMap(entity.sortingProperties));
            }
        }, new EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            public final String createQuery() {
                // Fifteen SET columns plus the WHERE key make sixteen arguments; the key is bound
                // last, at index 16.
                return "UPDATE `PersonConnection` SET `connectionGuid` = ?,`displayName` = ?,`firstName` = ?,`lastName` = ?,`initials` = ?,`avatarPath` = ?,`userGuid` = ?,`isEmailEditable` = ?,`activeCount` = ?,`unreadCount` = ?,`promptsCreatedCount` = ?,`promptsReceivedCount` = ?,`isHidden` = ?,`filterTags` = ?,`sortingProperties` = ? WHERE `connectionGuid` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object obj) {
                PersonConnectionLocalDto entity = (PersonConnectionLocalDto) obj;
                String connectionGuid = UuidConverters.formatUuid(entity.connectionGuid);
                if (connectionGuid == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, connectionGuid);
                }
                String displayName = entity.displayName;
                if (displayName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, displayName);
                }
                String firstName = entity.firstName;
                if (firstName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, firstName);
                }
                String lastName = entity.lastName;
                if (lastName == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, lastName);
                }
                String initials = entity.initials;
                if (initials == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, initials);
                }
                String avatarPath = entity.avatarPath;
                if (avatarPath == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, avatarPath);
                }
                String userGuid = UuidConverters.formatUuid(entity.userGuid);
                if (userGuid == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, userGuid);
                }
                statement.bindLong(8, (long) (entity.isEmailEditable ? 1 : 0));
                statement.bindLong(9, entity.activeCount);
                statement.bindLong(10, entity.unreadCount);
                statement.bindLong(11, entity.promptsCreatedCount);
                statement.bindLong(12, entity.promptsReceivedCount);
                statement.bindLong(13, (long) (entity.isHidden ? 1 : 0));
                PersonConnectionRepositoryImpl repository = PersonConnectionRepositoryImpl.this;
                statement.bindString(14, repository.converters.toJsonStringList(entity.filterTags));
                statement.bindString(15, repository.converters.toJsonStringMap(entity.sortingProperties));
                // connectionGuid fills both column 1 and the WHERE key at 16, so this update
                // writes the row's own key back.
                String whereGuid = UuidConverters.formatUuid(entity.connectionGuid);
                if (whereGuid == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, whereGuid);
                }
            }
        });
        // User rows get the same insert-then-update behaviour through the two named adapter
        // classes.
        this.userUpsertionAdapter = new EntityUpsertionAdapter(new UserInsertionAdapter(roomDatabase), new UserUpdateAdapter(roomDatabase));
    }

    @Override
    public final Object savePersonDetails(List arrayList, Continuation continuation) {
        // withTransaction runs savePersonDetailGraphs for the whole list inside one Room
        // transaction and suspends the caller until it ends; if the block throws, all of its
        // writes roll back together.
        return RoomDatabaseKt.withTransaction(this.database, (Function1<Continuation, Object>) c -> savePersonDetailGraphs(arrayList, c), continuation);
    }

    /**
     * Appends one ProjectConnectionRelationLocalDto per matching row to the list stored under that
     * row's connectionGuid; keys are guid text, the lists belong to the caller and are changed in
     * place, and an empty map runs no query.
     */
    public final void loadProjectRelations(ArrayMap<String, ArrayList<ProjectConnectionRelationLocalDto>> map) {
        if (!map.isEmpty()) {
            // SQLite limits bound variables, so large maps are queried in batches of 999 keys
            if (map.size() > 999) {
                // Each batch holds the caller's own list objects, so rows added in the recursive
                // call reach map directly; for 2500 keys the calls cover 999, 999 and then 502
                // keys.
                ArrayMap<String, ArrayList<ProjectConnectionRelationLocalDto>> batch = new ArrayMap<>(999);
                int size = map.size();
                int index = 0;
                int count = 0;
                while (index < size) {
                    batch.put(map.keyAt(index), map.valueAt(index));
                    index++;
                    count++;
                    if (count == 999) {
                        loadProjectRelations(batch);
                        batch = new ArrayMap<>(999);
                        count = 0;
                    }
                }
                // Flushes the final partial batch; when the size is an exact multiple of 999,
                // count is 0 here and no extra query runs.
                if (count > 0) {
                    loadProjectRelations(batch);
                    return;
                }
                return;
            }
            StringBuilder builder = CollectionUtils.createBuilder("SELECT `projectGuid`,`connectionGuid` FROM `ProjectConnectionRelation` WHERE `connectionGuid` IN (");
            String suffix = ")";
            int size = map.size();
            // One placeholder per key goes before the closing parenthesis, and the query is
            // acquired with size argument slots to match them.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(QueryPlaceholders.appendPlaceholders(size, builder, suffix), size + 0);
            int argIndex = 1;
            // Keys are bound in the map's iteration order starting at index 1; a null key binds
            // NULL, which an IN test never matches.
            for (String key : map.keySet()) {
                if (key == null) {
                    query.bindNull(argIndex);
                } else {
                    query.bindString(argIndex, key);
                }
                argIndex++;
            }
            Cursor cursor = DBUtil.query(this.database, query, false);
            try {
                String columnName = "connectionGuid";
                // The grouping column is found by name; if the cursor lacks it the index is -1 and
                // no rows are read.
                int columnIndex = CursorUtil.getColumnIndex(cursor, columnName);
                if (columnIndex != -1) {
                    while (cursor.moveToNext()) {
                        String connectionGuid = cursor.getString(columnIndex);
                        // A connectionGuid that is not a key yields null, and that row is skipped.
                        ArrayList<ProjectConnectionRelationLocalDto> relations = map.getOrDefault(connectionGuid, null);
                        if (relations != null) {
                            // Columns are read by position, so the SELECT list order projectGuid,
                            // connectionGuid must not change.
                            UUID projectGuid = UuidConverters.parseUuid(cursor.isNull(0) ? null : cursor.getString(0));
                            UUID relationConnectionGuid = UuidConverters.parseUuid(cursor.isNull(1) ? null : cursor.getString(1));
                            relations.add(new ProjectConnectionRelationLocalDto(projectGuid, relationConnectionGuid));
                        }
                    }
                }
            } finally {
                // The finally block releases the cursor even when reading a row throws.
                cursor.close();
            }
        }
    }

    /**
     * Same batching and grouping as loadProjectRelations, for Relationship rows: each row's guid,
     * connectionGuid and name become a RelationshipLocalDto appended under its connectionGuid.
     */
    public final void loadRelationships(ArrayMap<String, ArrayList<RelationshipLocalDto>> map) {
        if (!map.isEmpty()) {
            // SQLite limits bound variables, so large maps are queried in batches of 999 keys
            if (map.size() > 999) {
                // Batches share the caller's lists, so nothing needs copying back after each
                // recursive call.
                ArrayMap<String, ArrayList<RelationshipLocalDto>> batch = new ArrayMap<>(999);
                int size = map.size();
                int index = 0;
                int count = 0;
                while (index < size) {
                    batch.put(map.keyAt(index), map.valueAt(index));
                    index++;
                    count++;
                    if (count == 999) {
                        loadRelationships(batch);
                        batch = new ArrayMap<>(999);
                        count = 0;
                    }
                }
                if (count > 0) {
                    loadRelationships(batch);
                    return;
                }
                return;
            }
            // Positions 0 to 2 read below depend on this SELECT order: guid, connectionGuid, name.
            StringBuilder builder = CollectionUtils.createBuilder("SELECT `guid`,`connectionGuid`,`name` FROM `Relationship` WHERE `connectionGuid` IN (");
            String suffix = ")";
            int size = map.size();
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(QueryPlaceholders.appendPlaceholders(size, builder, suffix), size + 0);
            int argIndex = 1;
            for (String key : map.keySet()) {
                if (key == null) {
                    query.bindNull(argIndex);
                } else {
                    query.bindString(argIndex, key);
                }
                argIndex++;
            }
            Cursor cursor = DBUtil.query(this.database, query, false);
            try {
                String columnName = "connectionGuid";
                int columnIndex = CursorUtil.getColumnIndex(cursor, columnName);
                if (columnIndex != -1) {
                    while (cursor.moveToNext()) {
                        String connectionGuid = cursor.getString(columnIndex);
                        // Rows for connections that are not keys come back as null here and are
                        // dropped.
                        ArrayList<RelationshipLocalDto> relationships = map.getOrDefault(connectionGuid, null);
                        if (relationships != null) {
                            UUID guid = UuidConverters.parseUuid(cursor.isNull(0) ? null : cursor.getString(0));
                            UUID relationshipConnectionGuid = UuidConverters.parseUuid(cursor.isNull(1) ? null : cursor.getString(1));
                            // A NULL name stays null instead of being read as text.
                            relationships.add(new RelationshipLocalDto(guid, relationshipConnectionGuid, cursor.isNull(2) ? null : cursor.getString(2)));
                        }
                    }
                }
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Groups RelationshipProperty rows by connectionGuid in the same way as loadRelationships,
     * with five columns per row.
     */
    public final void loadRelationshipProperties(ArrayMap<String, ArrayList<RelationshipPropertyLocalDto>> map) {
        if (!map.isEmpty()) {
            // SQLite limits bound variables, so large maps are queried in batches of 999 keys
            if (map.size() > 999) {
                ArrayMap<String, ArrayList<RelationshipPropertyLocalDto>> batch = new ArrayMap<>(999);
                int size = map.size();
                int index = 0;
                int count = 0;
                while (index < size) {
                    batch.put(map.keyAt(index), map.valueAt(index));
                    index++;
                    count++;
                    if (count == 999) {
                        loadRelationshipProperties(batch);
                        batch = new ArrayMap<>(999);
                        count = 0;
                    }
                }
                if (count > 0) {
                    loadRelationshipProperties(batch);
                    return;
                }
                return;
            }
            // Positions 0 to 4 feed guid, relationshipGuid, connectionGuid, name and value, in
            // that order, to the DTO constructor below.
            StringBuilder builder = CollectionUtils.createBuilder("SELECT `guid`,`relationshipGuid`,`connectionGuid`,`name`,`value` FROM `RelationshipProperty` WHERE `connectionGuid` IN (");
            String suffix = ")";
            int size = map.size();
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(QueryPlaceholders.appendPlaceholders(size, builder, suffix), size + 0);
            int argIndex = 1;
            for (String key : map.keySet()) {
                if (key == null) {
                    query.bindNull(argIndex);
                } else {
                    query.bindString(argIndex, key);
                }
                argIndex++;
            }
            Cursor cursor = DBUtil.query(this.database, query, false);
            try {
                String columnName = "connectionGuid";
                int columnIndex = CursorUtil.getColumnIndex(cursor, columnName);
                if (columnIndex != -1) {
                    while (cursor.moveToNext()) {
                        String connectionGuid = cursor.getString(columnIndex);
                        ArrayList<RelationshipPropertyLocalDto> properties = map.getOrDefault(connectionGuid, null);
                        if (properties != null) {
                            UUID guid = UuidConverters.parseUuid(cursor.isNull(0) ? null : cursor.getString(0));
                            UUID relationshipGuid = UuidConverters.parseUuid(cursor.isNull(1) ? null : cursor.getString(1));
                            UUID propertyConnectionGuid = UuidConverters.parseUuid(cursor.isNull(2) ? null : cursor.getString(2));
                            // The three guid columns go through parseUuid; name and value are kept
                            // as nullable text.
                            properties.add(new RelationshipPropertyLocalDto(guid, relationshipGuid, propertyConnectionGuid, cursor.isNull(3) ? null : cursor.getString(3), cursor.isNull(4) ? null : cursor.getString(4)));
                        }
                    }
                }
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Replaces each key's value with the User row whose guid equals the key, instead of appending
     * to lists; in the single-query path, keys with no row keep the value they already had.
     */
    public final void loadUsers(ArrayMap<String, UserLocalDto> map) {
        if (!map.isEmpty()) {
            // SQLite limits bound variables, so large maps are queried in batches of 999 keys
            if (map.size() > 999) {
                ArrayMap<String, UserLocalDto> batch = new ArrayMap<>(999);
                int size = map.size();
                int index = 0;
                int count = 0;
                while (index < size) {
                    // Batch values start as null because the query, not the caller's value,
                    // supplies each user.
                    batch.put(map.keyAt(index), null);
                    index++;
                    count++;
                    if (count == 999) {
                        loadUsers(batch);
                        // putAll only overwrites keys that already exist, so map keeps its size
                        // and key positions and index goes on walking the right keys; keys with no
                        // User row are set to null by this copy.
                        map.putAll((Map) batch);
                        batch = new ArrayMap<>(999);
                        count = 0;
                    }
                }
                if (count > 0) {
                    loadUsers(batch);
                    map.putAll((Map) batch);
                }
                return;
            }
            // Eleven columns, read by position 0 to 10 below.
            StringBuilder builder = CollectionUtils.createBuilder("SELECT `guid`,`displayName`,`firstName`,`lastName`,`initials`,`emailAddress`,`avatarPath`,`isBot`,`isCurrentUser`,`isInTeam`,`isDeactivated` FROM `User` WHERE `guid` IN (");
            String suffix = ")";
            int size = map.size();
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(QueryPlaceholders.appendPlaceholders(size, builder, suffix), size + 0);
            int argIndex = 1;
            for (String key : map.keySet()) {
                if (key == null) {
                    query.bindNull(argIndex);
                } else {
                    query.bindString(argIndex, key);
                }
                argIndex++;
            }
            Cursor cursor = DBUtil.query(this.database, query, false);
            try {
                String columnName = "guid";
                int columnIndex = CursorUtil.getColumnIndex(cursor, columnName);
                if (columnIndex != -1) {
                    while (cursor.moveToNext()) {
                        // Rows with a NULL guid are skipped, and so are rows whose guid is not a
                        // key.
                        if (!cursor.isNull(columnIndex)) {
                            String key = cursor.getString(columnIndex);
                            if (map.containsKey(key)) {
                                UUID guid = UuidConverters.parseUuid(cursor.isNull(0) ? null : cursor.getString(0));
                                String displayName = cursor.isNull(1) ? null : cursor.getString(1);
                                String firstName = cursor.isNull(2) ? null : cursor.getString(2);
                                String lastName = cursor.isNull(3) ? null : cursor.getString(3);
                                String initials = cursor.isNull(4) ? null : cursor.getString(4);
                                String emailAddress = cursor.isNull(5) ? null : cursor.getString(5);
                                String avatarPath = cursor.isNull(6) ? null : cursor.getString(6);
                                // The flags are stored as integers, and any non-zero value reads
                                // as true.
                                boolean isBot = cursor.getInt(7) != 0;
                                boolean isCurrentUser = cursor.getInt(8) != 0;
                                boolean isInTeam = cursor.getInt(9) != 0;
                                boolean isDeactivated = cursor.getInt(10) != 0;
                                // Replaces the value under a key that already exists, so the key
                                // set bound into the query is not changed.
                                map.put(key, new UserLocalDto(guid, displayName, firstName, lastName, initials, emailAddress, avatarPath, isBot, isCurrentUser, isInTeam, isDeactivated));
                            }
                        }
                    }
                }
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Runs InsertRelationshipCallable with the update DTO through CoroutinesRoom.execute; true
     * wraps the call in a transaction, and the coroutine suspends until it finishes.
     */
    @Override
    public final Object insertDetailLinks(HideConnectionUpdateLocalDto hideConnectionUpdateLocalDto, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new InsertRelationshipCallable(this, hideConnectionUpdateLocalDto), continuation);
    }

    /**
     * Hands a DeleteAllCallable built on this repository to a transactional execute; the
     * callable's return value becomes the result of the suspended call.
     */
    @Override
    public final Object fetchDetailIds(Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new DeleteAllCallable(this), continuation);
    }

    /**
     * Passes the list to DeleteProjectConnectionRelationsCallable inside one transaction.
     */
    @Override
    public final Object deleteDetailRows(List list, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new DeleteProjectConnectionRelationsCallable(this, list), continuation);
    }

    /**
     * Passes the list to DeleteRelationshipPropertiesCallable inside one transaction.
     */
    @Override
    public final Object insertDetailRows(List list, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new DeleteRelationshipPropertiesCallable(this, list), continuation);
    }

    /**
     * Passes the list to DeleteRelationshipsCallable inside one transaction.
     */
    @Override
    public final Object insertDetailExtras(List list, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new DeleteRelationshipsCallable(this, list), continuation);
    }

    /**
     * Reads the connectionGuid of every connection with inTransaction false; the new
     * CancellationSignal lets Room cancel the query if the coroutine is cancelled.
     */
    @Override
    public final Object fetchDetailRelations(Continuation continuation) {
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new LoadRelationGuidsCallable(this, RoomSQLiteQuery.acquire("SELECT connectionGuid FROM PersonConnection", 0)), continuation);
    }

    @Override
    public final Object findDetailByUuid(UUID uuid, Continuation continuation) {
        // A null formatted guid binds NULL, and connectionGuid = NULL matches no row.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM PersonConnection WHERE connectionGuid = ?", 1);
        String connectionGuid = UuidConverters.formatUuid(uuid);
        if (connectionGuid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, connectionGuid);
        }
        // The true flag runs UserProfileQuery inside a transaction, and the fresh
        // CancellationSignal ties the query to the calling coroutine.
        return CoroutinesRoom.execute(this.database, true, new CancellationSignal(), new UserProfileQuery(this, query), continuation);
    }

    @Override
    public final Object findDetailByName(String str, Continuation continuation) {
        // Joins each connection to its User on userGuid = guid and keeps the connections whose
        // user has this email address; a null address binds NULL and matches nothing.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n            SELECT c.connectionGuid FROM PersonConnection AS c, User AS u\n            WHERE c.userGuid = u.guid AND u.emailAddress = ?\n        ", 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        return CoroutinesRoom.execute(this.database, true, new CancellationSignal(), new SingleUuidQuery(this, query), continuation);
    }

    /**
     * Selects connections whose connectionGuid appears in the list, with one placeholder per
     * element; every element is cast to UUID before formatting, so the list must hold only UUIDs.
     */
    @Override
    public final Object upsertDetailUsers(List arrayList, Continuation continuation) {
        StringBuilder builder = CollectionUtils.createBuilder("SELECT * FROM PersonConnection WHERE connectionGuid IN (");
        int size = arrayList.size();
        StringUtil.appendPlaceholders(builder, size);
        builder.append(")");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), size + 0);
        int i = 1;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            String connectionGuid = UuidConverters.formatUuid((UUID) it.next());
            if (connectionGuid == null) {
                query.bindNull(i);
            } else {
                query.bindString(i, connectionGuid);
            }
            i++;
        }
        return CoroutinesRoom.execute(this.database, true, new CancellationSignal(), new UserProfileListQuery(this, query), continuation);
    }

    /**
     * Reads the userGuid column of every connection, outside a transaction and cancellable like
     * fetchDetailRelations.
     */
    @Override
    public final Object upsertPersonDetail(Continuation continuation) {
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new LoadConnectionGuidsCallable(this, RoomSQLiteQuery.acquire("SELECT userGuid FROM PersonConnection", 0)), continuation);
    }

    /**
     * Passes the list to DeleteGuidsCallable inside one transaction.
     */
    @Override
    public final Object deleteDetailsByIds(List arrayList, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new DeleteGuidsCallable(this, arrayList), continuation);
    }

    /**
     * Passes the list to InsertListDCallable inside one transaction.
     */
    @Override
    public final Object insertDetailRelated(List list, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new InsertListDCallable(this, list), continuation);
    }

    /**
     * Passes the list to InsertListCCallable inside one transaction.
     */
    @Override
    public final Object insertDetailRelations(List list, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new InsertListCCallable(this, list), continuation);
    }

    /**
     * Passes the list to InsertListBCallable inside one transaction.
     */
    @Override
    public final Object insertDetailProperties(List list, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new InsertListBCallable(this, list), continuation);
    }

    /**
     * Passes the list to InsertListCallable inside one transaction.
     */
    @Override
    public final Object deleteDetailProperties(List arrayList, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new InsertListCallable(this, arrayList), continuation);
    }

    /**
     * Hands the connection DTO to DeleteRelationshipCallable inside one transaction.
     */
    @Override
    public final Object upsertConnectionDetail(PersonConnectionLocalDto personConnectionLocalDto, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new DeleteRelationshipCallable(this, personConnectionLocalDto), continuation);
    }

    /**
     * Hands the user DTO to ClearConnectionCallable inside one transaction.
     */
    @Override
    public final Object upsertUserDetail(UserLocalDto user, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new ClearConnectionCallable(this, user), continuation);
    }

    /**
     * Returns a Flow that runs ConnectionWithUserQuery for this guid and runs it again whenever
     * User or PersonConnection changes; the query is bound once here and reused by every run.
     */
    @Override
    public final Flow observeDetail(UUID uuid) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM PersonConnection WHERE connectionGuid = ?", 1);
        String connectionGuid = UuidConverters.formatUuid(uuid);
        if (connectionGuid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, connectionGuid);
        }
        return CoroutinesRoom.createFlow(this.database, true, new String[]{"User", "PersonConnection"}, new ConnectionWithUserQuery(this, query));
    }

    /**
     * Uses the same single-connection query, but the Flow also re-runs on changes to Relationship,
     * RelationshipProperty and ProjectConnectionRelation.
     */
    @Override
    public final Flow observeDetailRelations(UUID uuid) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM PersonConnection WHERE connectionGuid = ?", 1);
        String connectionGuid = UuidConverters.formatUuid(uuid);
        if (connectionGuid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, connectionGuid);
        }
        return CoroutinesRoom.createFlow(this.database, true, new String[]{"User", "Relationship", "RelationshipProperty", "ProjectConnectionRelation", "PersonConnection"}, new ConnectionDetailQuery(this, query));
    }

    /**
     * Watches every table that observeDetailRelations watches except ProjectConnectionRelation.
     */
    @Override
    public final Flow observeDetailExtras(UUID uuid) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM PersonConnection WHERE connectionGuid = ?", 1);
        String connectionGuid = UuidConverters.formatUuid(uuid);
        if (connectionGuid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, connectionGuid);
        }
        return CoroutinesRoom.createFlow(this.database, true, new String[]{"User", "Relationship", "RelationshipProperty", "PersonConnection"}, new ConnectionSummaryQuery(this, query));
    }

    @Override
    public final Flow observeAllDetails() {
        // Flow over all connections that re-runs when User or PersonConnection changes.
        return CoroutinesRoom.createFlow(this.database, true, new String[]{"User", "PersonConnection"}, new ConnectionListQuery3(this, RoomSQLiteQuery.acquire("SELECT * FROM PersonConnection", 0)));
    }

    /**
     * The argument count is fixed when the query is built, so a Flow follows only the guids passed
     * here, and a different set needs a new call.
     */
    @Override
    public final Flow observeDetailUsers(List arrayList) {
        StringBuilder builder = CollectionUtils.createBuilder("SELECT * FROM PersonConnection WHERE connectionGuid IN (");
        int size = arrayList.size();
        StringUtil.appendPlaceholders(builder, size);
        builder.append(")");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), size + 0);
        int i = 1;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            String connectionGuid = UuidConverters.formatUuid((UUID) it.next());
            if (connectionGuid == null) {
                query.bindNull(i);
            } else {
                query.bindString(i, connectionGuid);
            }
            i++;
        }
        return CoroutinesRoom.createFlow(this.database, true, new String[]{"User", "PersonConnection"}, new ConnectionDetailsQuery(this, query));
    }

    @Override
    public final Flow observeDetailProjects() {
        // Flow over all connections that re-runs when any of the five listed tables changes.
        return CoroutinesRoom.createFlow(this.database, true, new String[]{"User", "Relationship", "RelationshipProperty", "ProjectConnectionRelation", "PersonConnection"}, new ConnectionGraphQuery(this, RoomSQLiteQuery.acquire("SELECT * FROM PersonConnection", 0)));
    }

    @Override
    public final Flow observeDetailConnections() {
        // Same query as observeDetailProjects, but changes to ProjectConnectionRelation do not
        // trigger a re-run.
        return CoroutinesRoom.createFlow(this.database, true, new String[]{"User", "Relationship", "RelationshipProperty", "PersonConnection"}, new LoadConnectionsCallable(this, RoomSQLiteQuery.acquire("SELECT * FROM PersonConnection", 0)));
    }

    @Override
    public final Flow observeDetailRelated(List arrayList) {
        // Filters on userGuid rather than connectionGuid, so the list holds user guids and each
        // element is cast to UUID.
        StringBuilder builder = CollectionUtils.createBuilder("SELECT * FROM PersonConnection WHERE userGuid IN (");
        int size = arrayList.size();
        StringUtil.appendPlaceholders(builder, size);
        builder.append(")");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), size + 0);
        int i = 1;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            String userGuid = UuidConverters.formatUuid((UUID) it.next());
            if (userGuid == null) {
                query.bindNull(i);
            } else {
                query.bindString(i, userGuid);
            }
            i++;
        }
        return CoroutinesRoom.createFlow(this.database, true, new String[]{"User", "PersonConnection"}, new ConnectionSummaryQuery2(this, query));
    }

    @Override
    public final Object savePersonDetail(PersonWithDetailLocalDto personWithDetailLocalDto, Continuation continuation) {
        // Single-item form of savePersonDetails: savePersonDetailGraph runs inside one
        // transaction, and its writes roll back together if it throws.
        return RoomDatabaseKt.withTransaction(this.database, (Function1<Continuation, Object>) c -> savePersonDetailGraph(personWithDetailLocalDto, c), continuation);
    }
}
