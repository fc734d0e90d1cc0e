/*
 * Room data access for templates and their document links. The class holds the database, a JSON
 * converter and the statement adapters, and the separate Callable classes in this package read
 * them through its public fields. Each DAO method binds its arguments, wraps the work in a
 * Callable and passes it to CoroutinesRoom: writes run in a transaction as suspending calls, point
 * reads carry a CancellationSignal, and observeTemplates returns a Flow. loadUsers fills each
 * template summary's creator, and TemplateListCallable calls it inside its own transaction.
 */
package app.template.data;

import java.util.List;
import java.util.Map;
import android.database.Cursor;
import android.os.CancellationSignal;


import app.connection.local.QueryPlaceholders;
import app.db.converters.InstantConverters;
import app.db.converters.JsonConverters;
import app.db.converters.UuidConverters;
import app.model.user.UserLocalDto;




import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import androidx.room.util.DBUtil;
import app.util3.CollectionUtils;




public final class TemplateDao extends TemplateDocumentDao {
    /**
     * One converter instance is shared by the insert adapter and the callables, which use it for
     * JSON list and map columns.
     */
    public final JsonConverters converters = new JsonConverters();
    public final RoomDatabase database;
    /**
     * Writes whole TemplateLocalDto rows. The entity field order in bind must match the 15 columns
     * named in its query.
     */
    public final EntityInsertionAdapter templateAdapter;
    public final TemplateDocumentInsertAdapter documentAdapter;
    /**
     * A compiled statement that is reused to delete all links of one template, and is acquired and
     * released on each call.
     */
    public final TemplateDocumentDeleteAdapter deleteDocumentsStatement;

    public TemplateDao(final RoomDatabase database) {
        this.database = database;
        this.templateAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final String createQuery() {
                // OR REPLACE replaces a conflicting existing row instead of failing, so inserting
                // a template again overwrites it.
                return "INSERT OR REPLACE INTO `Template` (`guid`,`name`,`isTeamShared`,`createdByUserGuid`,`createdAt`,`promptType`,`promptTitle`,`promptParticipantUserGuids`,`promptAssignee`,`promptComment`,`promptRelatedConnectionGuids`,`promptProjectGuids`,`promptTagGuids`,`promptIsTeamVisible`,`roles`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement sqliteStatement, Object entity) {
                TemplateLocalDto templateLocalDto2 = (TemplateLocalDto) entity;
                String strFormatUuid = UuidConverters.formatUuid(templateLocalDto2.guid);
                if (strFormatUuid == null) {
                    sqliteStatement.bindNull(1);
                } else {
                    sqliteStatement.bindString(1, strFormatUuid);
                }
                String str = templateLocalDto2.name;
                if (str == null) {
                    sqliteStatement.bindNull(2);
                } else {
                    sqliteStatement.bindString(2, str);
                }
                // The boolean is stored as 1 or 0.
                sqliteStatement.bindLong(3, templateLocalDto2.isTeamShared ? 1L : 0L);
                String strFormatUuid2 = UuidConverters.formatUuid(templateLocalDto2.createdByUserGuid);
                if (strFormatUuid2 == null) {
                    sqliteStatement.bindNull(4);
                } else {
                    sqliteStatement.bindString(4, strFormatUuid2);
                }
                String strFormatInstant = InstantConverters.formatInstant(templateLocalDto2.createdAt);
                if (strFormatInstant == null) {
                    sqliteStatement.bindNull(5);
                } else {
                    sqliteStatement.bindString(5, strFormatInstant);
                }
                String str2 = templateLocalDto2.promptType;
                if (str2 == null) {
                    sqliteStatement.bindNull(6);
                } else {
                    sqliteStatement.bindString(6, str2);
                }
                String str3 = templateLocalDto2.promptTitle;
                if (str3 == null) {
                    sqliteStatement.bindNull(7);
                } else {
                    sqliteStatement.bindString(7, str3);
                }
                // The list columns 8, 11, 12 and 13 and the roles map in 15 are stored as JSON
                // text produced by the converters.
                sqliteStatement.bindString(8, TemplateDao.this.converters.toJsonUuidList(templateLocalDto2.promptParticipantUserGuids));
                String strFormatUuid3 = UuidConverters.formatUuid(templateLocalDto2.promptAssignee);
                if (strFormatUuid3 == null) {
                    sqliteStatement.bindNull(9);
                } else {
                    sqliteStatement.bindString(9, strFormatUuid3);
                }
                String str4 = templateLocalDto2.promptComment;
                if (str4 == null) {
                    sqliteStatement.bindNull(10);
                } else {
                    sqliteStatement.bindString(10, str4);
                }
                sqliteStatement.bindString(11, TemplateDao.this.converters.toJsonUuidList(templateLocalDto2.promptRelatedConnectionGuids));
                sqliteStatement.bindString(12, TemplateDao.this.converters.toJsonUuidList(templateLocalDto2.promptProjectGuids));
                sqliteStatement.bindString(13, TemplateDao.this.converters.toJsonUuidList(templateLocalDto2.promptTagGuids));
                Boolean bool = templateLocalDto2.promptIsTeamVisible;
                // A nullable Boolean is stored as NULL, 0 or 1. TemplateByGuidCallable reverses
                // this mapping.
                Integer numValueOf = bool == null ? null : Integer.valueOf(bool.booleanValue() ? 1 : 0);
                if (numValueOf == null) {
                    sqliteStatement.bindNull(14);
                } else {
                    sqliteStatement.bindLong(14, numValueOf.longValue());
                }
                sqliteStatement.bindString(15, TemplateDao.this.converters.toJsonStringMap(templateLocalDto2.roles));
            }
        };
        this.documentAdapter = new TemplateDocumentInsertAdapter(database);
        this.deleteDocumentsStatement = new TemplateDocumentDeleteAdapter(database);
    }

    @Override // app.template.data.TemplateDocumentDao
    public final Object deleteTemplateDocuments(List arrayList, Continuation continuation) {
        // Removes the links of several templates in one transactional statement; see
        // DeleteTemplateDocumentsCallable.
        return CoroutinesRoom.execute(this.database, true, new DeleteTemplateDocumentsCallable(this, arrayList), continuation);
    }

    @Override // app.template.data.TemplateDocumentDao
    public final Object deleteDocumentsOfTemplate(final UUID uuid, Continuation continuation) {
        Callable<Object> deleteCallable = new Callable<Object>() {
            @Override // java.util.concurrent.Callable
            public final Object call() throws Exception {
                final TemplateDao templateDao = TemplateDao.this;
                SharedSQLiteStatement sharedStatement = templateDao.deleteDocumentsStatement;
                // The shared statement is re-bound on each call and released in finally after
                // endTransaction, so later calls can reuse it.
                SupportSQLiteStatement statement = sharedStatement.acquire();
                String strFormatUuid = UuidConverters.formatUuid(uuid);
                if (strFormatUuid == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, strFormatUuid);
                }
                RoomDatabase roomDatabase = templateDao.database;
                roomDatabase.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                    sharedStatement.release(statement);
                }
            }
        };
        return CoroutinesRoom.execute(this.database, true, deleteCallable, continuation);
    }

    @Override // app.template.data.TemplateDocumentDao
    public final Object queryDocumentIdsByTemplate(UUID uuid, Continuation continuation) {
        // Returns the document GUIDs linked to one template as a List of UUID.
        // TemplateDocumentGuidsCallable releases the query.
        RoomSQLiteQuery sqlQueryAcquire = RoomSQLiteQuery.acquire("SELECT documentGuid FROM TemplateDocument WHERE templateGuid = ?", 1);
        String strFormatUuid = UuidConverters.formatUuid(uuid);
        if (strFormatUuid == null) {
            sqlQueryAcquire.bindNull(1);
        } else {
            sqlQueryAcquire.bindString(1, strFormatUuid);
        }
        // The signal lets Room cancel the running read when the calling coroutine is cancelled.
        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, signal, new TemplateDocumentGuidsCallable(this, sqlQueryAcquire), continuation);
    }

    @Override // app.template.data.TemplateDocumentDao
    public final Object findTemplateDocument(UUID uuid, Continuation continuation) {
        // The selected column order must match the positional reads in TemplateByGuidCallable; no
        // row gives a null result.
        RoomSQLiteQuery sqlQueryAcquire = RoomSQLiteQuery.acquire("\n        SELECT guid, promptType, promptTitle, promptParticipantUserGuids, promptAssignee, promptComment,\n            promptRelatedConnectionGuids, promptProjectGuids, promptTagGuids, promptIsTeamVisible, roles\n        FROM Template WHERE guid = ?\n    ", 1);
        String strFormatUuid = UuidConverters.formatUuid(uuid);
        if (strFormatUuid == null) {
            sqlQueryAcquire.bindNull(1);
        } else {
            sqlQueryAcquire.bindString(1, strFormatUuid);
        }
        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, signal, new TemplateByGuidCallable(this, sqlQueryAcquire), continuation);
    }

    @Override // app.template.data.TemplateDocumentDao
    public final Object insertTemplateDocuments(List arrayList, Continuation continuation) {
        // Inserts or replaces many TemplateDocument links in one transaction.
        return CoroutinesRoom.execute(this.database, true, new InsertTemplateDocumentsCallable(this, arrayList), continuation);
    }

    @Override // app.template.data.TemplateDocumentDao
    public final Object insertTemplate(final TemplateLocalDto templateLocalDto, Continuation continuation) {
        Callable<Object> insertCallable = new Callable<Object>() {
            @Override // java.util.concurrent.Callable
            public final Object call() throws Exception {
                TemplateDao templateDao = TemplateDao.this;
                RoomDatabase roomDatabase = templateDao.database;
                roomDatabase.beginTransaction();
                try {
                    // Inserts or replaces a single template through the same adapter used for
                    // batches.
                    templateDao.templateAdapter.insert(templateLocalDto);
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
        };
        return CoroutinesRoom.execute(this.database, true, insertCallable, continuation);
    }

    @Override // app.template.data.TemplateDocumentDao
    public final Object updateTemplateDocuments(List arrayList, Continuation continuation) {
        // Writes the list into the Template table with INSERT OR REPLACE through
        // InsertTemplatesCallable, so the elements must be TemplateLocalDto rows, not document
        // links.
        return CoroutinesRoom.execute(this.database, true, new InsertTemplatesCallable(this, arrayList), continuation);
    }

    @Override // app.template.data.TemplateDocumentDao
    public final Flow observeTemplates() {
        // Takes no arguments. The query stays bound for the life of the flow, and
        // TemplateListCallable.finalize releases it.
        RoomSQLiteQuery sqlQueryAcquire = RoomSQLiteQuery.acquire("SELECT guid, name, createdAt, createdByUserGuid, promptType, promptTitle FROM Template", 0);
        // The flow runs the callable again when either User or Template changes, because each
        // summary embeds its creator's User row.
        return CoroutinesRoom.createFlow(this.database, true, new String[]{"User", "Template"}, new TemplateListCallable(this, sqlQueryAcquire));
    }

    /**
     * Keys are user GUID strings. Values are filled in place with the matching UserLocalDto, and
     * keys with no User row keep a null value. An empty map returns at once without a query.
     */
    public final void loadUsers(ArrayMap<String, UserLocalDto> arrayMap) {
        Set<String> keySet = arrayMap.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        // Large key sets are loaded in batches of 999 keys.
        if (arrayMap.size() > 999) {
            // Example: 2,100 keys give recursive calls with 999, 999 and then 102 keys, and each
            // batch's results are copied back into the caller's map with putAll.
            ArrayMap<String, UserLocalDto> arrayMap4 = new ArrayMap<>(999);
            int i15 = arrayMap.size();
            int index = 0;
            int i14 = 0;
            while (index < i15) {
                arrayMap4.put(arrayMap.keyAt(index), null);
                index++;
                if (++i14 == 999) {
                    loadUsers(arrayMap4);
                    arrayMap.putAll((Map) arrayMap4);
                    arrayMap4 = new ArrayMap<>(999);
                    i14 = 0;
                }
            }
            // This flushes the final partial batch; when the key count is an exact multiple of
            // 999, this branch does not run.
            if (i14 > 0) {
                loadUsers(arrayMap4);
                arrayMap.putAll((Map) arrayMap4);
            }
            return;
        }
        StringBuilder sb2 = CollectionUtils.createBuilder("SELECT `guid`,`displayName`,`firstName`,`lastName`,`initials`,`emailAddress`,`avatarPath`,`isBot`,`isCurrentUser`,`isInTeam`,`isDeactivated` FROM `User` WHERE `guid` IN (");
        int i16 = arrayMap.size();
        // The SQL gets one '?' per key followed by ')', and the argument count equals the key
        // count.
        RoomSQLiteQuery sqlQueryAcquire2 = RoomSQLiteQuery.acquire(QueryPlaceholders.appendPlaceholders(i16, sb2, ")"), i16 + 0);
        Iterator<String> iterator = keySet.iterator();
        int i18 = 1;
        while (iterator.hasNext()) {
            String str3 = iterator.next();
            // Keys are bound in key-set iteration order, starting at index 1.
            if (str3 == null) {
                sqlQueryAcquire2.bindNull(i18);
            } else {
                sqlQueryAcquire2.bindString(i18, str3);
            }
            i18++;
        }
        Cursor cursorQuery2 = DBUtil.query(this.database, sqlQueryAcquire2, false);
        try {
            int iJ = CursorUtil.getColumnIndex(cursorQuery2, "guid");
            // When the cursor has no guid column, the method returns with nothing filled, and
            // finally still closes the cursor.
            if (iJ == -1) {
                return;
            }
            while (cursorQuery2.moveToNext()) {
                String string2 = cursorQuery2.getString(iJ);
                // Only GUIDs that were requested are stored. Columns 0 to 10 are read by fixed
                // position in the SELECT order, not by name.
                if (arrayMap.containsKey(string2)) {
                    UUID uuid = UuidConverters.parseUuid(cursorQuery2.isNull(0) ? null : cursorQuery2.getString(0));
                    String string3 = cursorQuery2.isNull(1) ? null : cursorQuery2.getString(1);
                    String string4 = cursorQuery2.isNull(2) ? null : cursorQuery2.getString(2);
                    String string5 = cursorQuery2.isNull(3) ? null : cursorQuery2.getString(3);
                    String string6 = cursorQuery2.isNull(4) ? null : cursorQuery2.getString(4);
                    String string7 = cursorQuery2.isNull(5) ? null : cursorQuery2.getString(5);
                    String string8 = cursorQuery2.isNull(6) ? null : cursorQuery2.getString(6);
                    // Each of the four flag columns is read as an integer and becomes true when it
                    // is non-zero.
                    boolean z7 = cursorQuery2.getInt(7) != 0;
                    boolean z10 = cursorQuery2.getInt(8) != 0;
                    boolean z11 = cursorQuery2.getInt(9) != 0;
                    boolean z12 = cursorQuery2.getInt(10) != 0;
                    arrayMap.put(string2, new UserLocalDto(uuid, string3, string4, string5, string6, string7, string8, z7, z10, z11, z12));
                }
            }
        } finally {
            cursorQuery2.close();
        }
    }
}
