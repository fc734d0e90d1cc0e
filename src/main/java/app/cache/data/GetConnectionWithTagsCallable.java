/*
 * Maps the first row of the bound query to an OrganizationConnectionLocalDto, or returns null when
 * the result is empty, reading inside a Room transaction. The guid goes through UuidConverters and
 * the filterTags and sortingProperties columns through the dao's JSON converters, while name,
 * notes and isHidden are read directly. The query stays owned by this callable across runs, so
 * repeated calls reuse the same bound arguments until finalize hands it back.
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

public final class GetConnectionWithTagsCallable implements Callable {
    public final OrganizationConnectionDaoImpl dao;
    public final RoomSQLiteQuery query;

    public GetConnectionWithTagsCallable(OrganizationConnectionDaoImpl dao, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = dao;
        this.query = roomSQLiteQuery;
    }

    // Reads the first matching connection in a transaction; the query is released on finalize.
    @Override
    public final Object call() throws Exception {
        RoomDatabase roomDatabase = this.dao.database;
        JsonConverters converters = this.dao.converter;
        roomDatabase.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(roomDatabase, this.query, false);
            try {
                // A missing column throws at this point, before any row is read, so the query's
                // column list and these names must change together.
                int connectionGuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "connectionGuid");
                int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int notesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notes");
                int isHiddenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isHidden");
                int filterTagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filterTags");
                int sortingPropertiesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sortingProperties");
                OrganizationConnectionLocalDto connection = null;
                String sortingProperties = null;
                // Only the first row is mapped; any further rows of the result are ignored.
                if (cursor.moveToFirst()) {
                    UUID connectionGuid = UuidConverters.parseUuid(cursor.isNull(connectionGuidIndex) ? null : cursor.getString(connectionGuidIndex));
                    String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                    String notes = cursor.isNull(notesIndex) ? null : cursor.getString(notesIndex);
                    // An integer 0 gives false and any non-zero value, such as 1, gives true.
                    boolean isHidden = cursor.getInt(isHiddenIndex) != 0;
                    List<String> filterTags = converters.fromJsonStringList(cursor.isNull(filterTagsIndex) ? null : cursor.getString(filterTagsIndex));
                    // A SQL NULL keeps sortingProperties null, which is then passed to
                    // fromJsonStringMap unchanged.
                    if (!cursor.isNull(sortingPropertiesIndex)) {
                        sortingProperties = cursor.getString(sortingPropertiesIndex);
                    }
                    connection = new OrganizationConnectionLocalDto(connectionGuid, name, notes, isHidden, filterTags, converters.fromJsonStringMap(sortingProperties));
                }
                // The success mark comes after mapping, so an exception from a converter leaves
                // the transaction unmarked and it is rolled back.
                roomDatabase.setTransactionSuccessful();
                return connection;
            } finally {
                // Only the cursor is closed here; keeping the query open allows the callable to
                // run again with the same arguments.
                cursor.close();
            }
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public final void finalize() {
        this.query.release();
    }
}
