/*
 * Maps every row of the bound query to an OrganizationConnectionLocalDto and returns them in
 * cursor order as a list, reading inside a Room transaction. The guid goes through UuidConverters
 * and the tags and sorting map through the dao's JSON converters. The query is released in the
 * finally block once the single run ends, so each instance serves exactly one call.
 */
package app.cache.data;

import android.database.Cursor;


import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;

import app.db.converters.JsonConverters;
import app.db.converters.UuidConverters;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class GetConnectionsCallable implements Callable {
    public final OrganizationConnectionDaoImpl dao;
    public final RoomSQLiteQuery query;

    public GetConnectionsCallable(OrganizationConnectionDaoImpl dao, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = dao;
        this.query = roomSQLiteQuery;
    }

    // Reads all matching connections in a transaction and releases the query right after.
    @Override
    public final Object call() throws Exception {
        RoomSQLiteQuery query = this.query;
        OrganizationConnectionDaoImpl dao = this.dao;
        RoomDatabase roomDatabase = dao.database;
        JsonConverters converters = dao.converter;
        roomDatabase.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(roomDatabase, query, false);
            try {
                // Each column index is resolved once before the loop and throws if the query does
                // not return that column.
                int connectionGuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "connectionGuid");
                int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int notesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notes");
                int isHiddenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isHidden");
                int filterTagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filterTags");
                int sortingPropertiesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sortingProperties");
                // The list is presized to the row count; an empty result returns an empty list,
                // not null.
                ArrayList connections = new ArrayList(cursor.getCount());
                // Each row yields one element, so the list length equals the row count; for three
                // rows the list has three connections in cursor order.
                while (cursor.moveToNext()) {
                    UUID connectionGuid = UuidConverters.parseUuid(cursor.isNull(connectionGuidIndex) ? null : cursor.getString(connectionGuidIndex));
                    String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                    String notes = cursor.isNull(notesIndex) ? null : cursor.getString(notesIndex);
                    // A stored 0 becomes false and any other integer becomes true.
                    boolean isHidden = cursor.getInt(isHiddenIndex) != 0;
                    List<String> filterTags = converters.fromJsonStringList(cursor.isNull(filterTagsIndex) ? null : cursor.getString(filterTagsIndex));
                    Map<String, String> sortingProperties = converters.fromJsonStringMap(cursor.isNull(sortingPropertiesIndex) ? null : cursor.getString(sortingPropertiesIndex));
                    connections.add(new OrganizationConnectionLocalDto(connectionGuid, name, notes, isHidden, filterTags, sortingProperties));
                }
                // The transaction commits only after every row has been mapped; a converter
                // failure on any row discards the whole read.
                roomDatabase.setTransactionSuccessful();
                return connections;
            } finally {
                cursor.close();
                // Released after the cursor closes, on both the normal and the exception path,
                // returning the query to Room's pool.
                query.release();
            }
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
