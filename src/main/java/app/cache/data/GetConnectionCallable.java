/*
 * Loads at most one OrganizationConnectionLocalDto from the bound query by mapping the six
 * connection columns of the first row, with the guid passed through UuidConverters and the tag
 * list and sorting map through the dao's JSON converters. The read happens inside a Room
 * transaction that is marked successful only after mapping finishes. The query is released in the
 * inner finally block as soon as this single run ends, so the same callable must not be called
 * again.
 */
package app.cache.data;

import android.database.Cursor;


import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import app.db.converters.JsonConverters;
import app.db.converters.UuidConverters;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class GetConnectionCallable implements Callable {
    public final OrganizationConnectionDaoImpl dao;
    public final RoomSQLiteQuery query;

    public GetConnectionCallable(OrganizationConnectionDaoImpl dao, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = dao;
        this.query = roomSQLiteQuery;
    }

    // Reads the first matching connection in a transaction and releases the query right after.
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
                // Each lookup throws if the column is missing from the result set, so renaming a
                // column in the query fails here instead of silently yielding null fields.
                int connectionGuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "connectionGuid");
                int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int notesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notes");
                int isHiddenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isHidden");
                int filterTagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filterTags");
                int sortingPropertiesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sortingProperties");
                OrganizationConnectionLocalDto connection = null;
                String sortingProperties = null;
                // An empty result leaves connection null, and that null is what the caller
                // receives after the transaction commits.
                if (cursor.moveToFirst()) {
                    UUID connectionGuid = UuidConverters.parseUuid(cursor.isNull(connectionGuidIndex) ? null : cursor.getString(connectionGuidIndex));
                    String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                    String notes = cursor.isNull(notesIndex) ? null : cursor.getString(notesIndex);
                    // The flag is stored as an integer: 0 becomes false and any other value, such
                    // as 1, becomes true.
                    boolean isHidden = cursor.getInt(isHiddenIndex) != 0;
                    List<String> filterTags = converters.fromJsonStringList(cursor.isNull(filterTagsIndex) ? null : cursor.getString(filterTagsIndex));
                    // A SQL NULL leaves sortingProperties null, and that null is handed to
                    // fromJsonStringMap as it is.
                    if (!cursor.isNull(sortingPropertiesIndex)) {
                        sortingProperties = cursor.getString(sortingPropertiesIndex);
                    }
                    connection = new OrganizationConnectionLocalDto(connectionGuid, name, notes, isHidden, filterTags, converters.fromJsonStringMap(sortingProperties));
                }
                roomDatabase.setTransactionSuccessful();
                return connection;
            } finally {
                cursor.close();
                // Releasing here, after the cursor is closed, returns the query to Room's pool
                // even when mapping throws.
                query.release();
            }
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
