package app.cache.data;

import android.database.Cursor;

import androidx.compose.ui.platform.l4_2;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import app.db.converters.Converters;
import app.db.converters.UuidConverter;

/**
 * Stream body for one connection; the query is reused across runs and freed only on finalize.
 */
public final class GetConnectionWithTagsCallable implements Callable {
    public final OrganizationConnectionDaoImpl dao;
    public final f4.z_2 query;

    public GetConnectionWithTagsCallable(OrganizationConnectionDaoImpl dao, f4.z_2 roomSQLiteQuery) {
        this.dao = dao;
        this.query = roomSQLiteQuery;
    }

    // Reads the first matching connection in a transaction; the query is released on finalize.
    @Override
    public final Object call() throws Exception {
        f4.u_2 roomDatabase = this.dao.database;
        Converters converters = this.dao.converter;
        roomDatabase.c();
        try {
            Cursor cursor = k5.a_2.g(roomDatabase, this.query, false);
            try {
                int connectionGuidIndex = l4_2.k(cursor, "connectionGuid");
                int nameIndex = l4_2.k(cursor, "name");
                int notesIndex = l4_2.k(cursor, "notes");
                int isHiddenIndex = l4_2.k(cursor, "isHidden");
                int filterTagsIndex = l4_2.k(cursor, "filterTags");
                int sortingPropertiesIndex = l4_2.k(cursor, "sortingProperties");
                OrganizationConnectionLocalDto connection = null;
                String sortingProperties = null;
                // Only the first row is read; with no rows the result is null.
                if (cursor.moveToFirst()) {
                    UUID connectionGuid = UuidConverter.parseUuid(cursor.isNull(connectionGuidIndex) ? null : cursor.getString(connectionGuidIndex));
                    String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                    String notes = cursor.isNull(notesIndex) ? null : cursor.getString(notesIndex);
                    // Any nonzero stored integer counts as hidden.
                    boolean isHidden = cursor.getInt(isHiddenIndex) != 0;
                    List<String> filterTags = converters.fromJsonStringList(cursor.isNull(filterTagsIndex) ? null : cursor.getString(filterTagsIndex));
                    if (!cursor.isNull(sortingPropertiesIndex)) {
                        sortingProperties = cursor.getString(sortingPropertiesIndex);
                    }
                    connection = new OrganizationConnectionLocalDto(connectionGuid, name, notes, isHidden, filterTags, converters.fromJsonStringMap(sortingProperties));
                }
                // Marked successful before returning so the read transaction ends normally.
                roomDatabase.s();
                return connection;
            } finally {
                cursor.close();
            }
        } finally {
            roomDatabase.n();
        }
    }

    /**
     * Freed at collection rather than after each call, since each stream run needs the query
     * again.
     */
    @Override
    public final void finalize() {
        this.query.f();
    }
}
