/*
 * Loads person connections with their user, relationships and relationship properties, returning
 * one PersonWithRelationshipsLocalDto per cursor row. Inside one Room transaction it reads the
 * cursor twice. The first pass gathers the keys each related set needs. The repository's three
 * load methods then receive those maps, and the second pass builds each row's DTO and attaches
 * whatever the maps hold. JSON columns are decoded through the repository's converters.
 */
package app.cache.data;

import android.database.Cursor;


import app.model.user.UserLocalDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.db.converters.JsonConverters;
import app.db.converters.UuidConverters;

public final class LoadConnectionsCallable implements Callable {
    public final RoomSQLiteQuery query;

    public final PersonConnectionRepositoryImpl repository;

    public LoadConnectionsCallable(PersonConnectionRepositoryImpl personConnectionRepositoryImpl, RoomSQLiteQuery roomSQLiteQuery) {
        super();
        this.repository = personConnectionRepositoryImpl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase roomDatabase = this.repository.database;
        JsonConverters converters = this.repository.converters;
        // Keeps both passes and the three relation loads in a single transaction, which is
        // committed only once the full list is built.
        roomDatabase.beginTransaction();
        try {
            Cursor query = DBUtil.query(roomDatabase, this.query, true);
            try {
                // Columns are looked up by name; getColumnIndexOrThrow fails the whole call if any
                // of these fifteen columns is missing from the result.
                int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "connectionGuid");
                int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "displayName");
                int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "firstName");
                int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "lastName");
                int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "initials");
                int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "avatarPath");
                int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "userGuid");
                int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "isEmailEditable");
                int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query, "activeCount");
                int columnIndex10 = CursorUtil.getColumnIndexOrThrow(query, "unreadCount");
                int columnIndex11 = CursorUtil.getColumnIndexOrThrow(query, "promptsCreatedCount");
                int columnIndex12 = CursorUtil.getColumnIndexOrThrow(query, "promptsReceivedCount");
                int columnIndex13 = CursorUtil.getColumnIndexOrThrow(query, "isHidden");
                int columnIndex14 = CursorUtil.getColumnIndexOrThrow(query, "filterTags");
                int columnIndex15 = CursorUtil.getColumnIndexOrThrow(query, "sortingProperties");
                // Users are keyed by the userGuid string, while relationship and property lists
                // are keyed by the connectionGuid string.
                ArrayMap<String, UserLocalDto> arrayMap = new ArrayMap<>();
                ArrayMap<String, ArrayList<RelationshipLocalDto>> arrayMap2 = new ArrayMap<>();
                ArrayMap<String, ArrayList<RelationshipPropertyLocalDto>> arrayMap3 = new ArrayMap<>();
                while (query.moveToNext()) {
                    // Rows without a userGuid add no user key, and each present key maps to null
                    // until loadUsers runs.
                    if (!query.isNull(columnIndex7)) {
                        arrayMap.put(query.getString(columnIndex7), null);
                    }
                    String string = query.getString(columnIndex);
                    // A list is created only when the key is absent, so duplicate connectionGuids
                    // share one list. Rows A, A, B give two keys, and both A rows later receive
                    // the same list instance.
                    if (((ArrayList) arrayMap2.getOrDefault(string, null)) == null) {
                        arrayMap2.put(string, new ArrayList<>());
                    }
                    String string2 = query.getString(columnIndex);
                    if (((ArrayList) arrayMap3.getOrDefault(string2, null)) == null) {
                        arrayMap3.put(string2, new ArrayList<>());
                    }
                }
                // Rewinds to before the first row, so the second moveToNext loop starts again at
                // row 0.
                query.moveToPosition(-1);
                // These calls must run between the passes, because the second pass only reads the
                // maps and attaches whatever these calls left in them.
                this.repository.loadUsers(arrayMap);
                this.repository.loadRelationships(arrayMap2);
                this.repository.loadRelationshipProperties(arrayMap3);
                ArrayList arrayList = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    UUID parseUuid = UuidConverters.parseUuid(query.isNull(columnIndex) ? null : query.getString(columnIndex));
                    String string3 = query.isNull(columnIndex2) ? null : query.getString(columnIndex2);
                    String string4 = query.isNull(columnIndex3) ? null : query.getString(columnIndex3);
                    String string5 = query.isNull(columnIndex4) ? null : query.getString(columnIndex4);
                    String string6 = query.isNull(columnIndex5) ? null : query.getString(columnIndex5);
                    String string7 = query.isNull(columnIndex6) ? null : query.getString(columnIndex6);
                    UUID parseUuid2 = UuidConverters.parseUuid(query.isNull(columnIndex7) ? null : query.getString(columnIndex7));
                    // Integer columns become booleans where any nonzero value means true: 0 gives
                    // false, and 1 or 2 give true.
                    boolean z = query.getInt(columnIndex8) != 0;
                    int i = query.getInt(columnIndex9);
                    int i2 = query.getInt(columnIndex10);
                    int i3 = query.getInt(columnIndex11);
                    int i4 = query.getInt(columnIndex12);
                    boolean z2 = query.getInt(columnIndex13) != 0;
                    String string8 = query.isNull(columnIndex14) ? null : query.getString(columnIndex14);
                    // filterTags is decoded as a JSON string list and sortingProperties as a JSON
                    // string map; a NULL column hands null to the converter.
                    List<String> fromJsonStringList = converters.fromJsonStringList(string8);
                    String string9 = query.isNull(columnIndex15) ? null : query.getString(columnIndex15);
                    Map<String, String> fromJsonStringMap = converters.fromJsonStringMap(string9);
                    PersonConnectionLocalDto person = new PersonConnectionLocalDto(parseUuid, string3, string4, string5, string6, string7, parseUuid2, z, i, i2, i3, i4, z2, fromJsonStringList, fromJsonStringMap);
                    // A row with no userGuid gets no user, and a userGuid whose key still maps to
                    // null also yields null.
                    UserLocalDto user = query.isNull(columnIndex7) ? null : arrayMap.getOrDefault(query.getString(columnIndex7), null);
                    ArrayList<RelationshipLocalDto> arrayList2 = arrayMap2.getOrDefault(query.getString(columnIndex), null);
                    // Falls back to a fresh empty list when the map has no entry for this
                    // connectionGuid; the property list below does the same.
                    if (arrayList2 == null) {
                        arrayList2 = new ArrayList<>();
                    }
                    ArrayList<RelationshipPropertyLocalDto> arrayList3 = arrayMap3.getOrDefault(query.getString(columnIndex), null);
                    if (arrayList3 == null) {
                        arrayList3 = new ArrayList<>();
                    }
                    arrayList.add(new PersonWithRelationshipsLocalDto(person, user, arrayList2, arrayList3));
                }
                // Marked successful only after every row is built, so an exception before this
                // point leaves the transaction uncommitted.
                roomDatabase.setTransactionSuccessful();
                return arrayList;
            } finally {
                query.close();
            }
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public final void finalize() {
        // The query is released only at garbage collection, so call itself may run more than once
        // on the same query.
        this.query.release();
    }
}
