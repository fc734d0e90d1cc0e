/*
 * Builds one OrganizationWithDetailLocalDto from the first row of the bound query together with
 * three related lists. The method takes two passes over the cursor inside a single transaction.
 * The first pass creates an empty list per distinct connectionGuid in each of three ArrayMaps, and
 * the dao's loadRelationships, loadRelationshipProperties and loadProjectRelations methods then
 * receive those maps. The second step maps the first row and looks up its key in each map. The
 * query is kept across runs and released only in finalize.
 */
package app.cache.data;

import android.database.Cursor;


import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.db.converters.JsonConverters;
import app.db.converters.UuidConverters;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.collection.ArrayMap;

public final class GetConnectionDetailsCallable implements Callable {
    public final OrganizationConnectionDaoImpl dao;
    public final RoomSQLiteQuery query;

    public GetConnectionDetailsCallable(OrganizationConnectionDaoImpl dao, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = dao;
        this.query = roomSQLiteQuery;
    }

    // Collects the connection keys first, loads the related rows per key, then builds the first result.
    @Override
    public final Object call() throws Exception {
        OrganizationWithDetailLocalDto organizationWithDetailLocalDto;
        OrganizationConnectionDaoImpl organizationConnectionDaoImpl = this.dao;
        RoomDatabase roomDatabase = organizationConnectionDaoImpl.database;
        JsonConverters converters = organizationConnectionDaoImpl.converter;
        roomDatabase.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(roomDatabase, this.query, true);
            try {
                int connectionGuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "connectionGuid");
                int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int notesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notes");
                int isHiddenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isHidden");
                int filterTagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filterTags");
                int sortingPropertiesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sortingProperties");
                // All three maps are keyed by the raw connectionGuid string and hold one list per
                // distinct key, which is what the dao's load methods receive.
                ArrayMap relationshipsByConnection = new ArrayMap();
                ArrayMap propertiesByConnection = new ArrayMap();
                ArrayMap projectRelationsByConnection = new ArrayMap();
                // For rows with guids A, A, B each map ends up with keys A and B; the second A
                // finds an existing list and does not replace it.
                while (cursor.moveToNext()) {
                    String relationshipsKey = cursor.getString(connectionGuidIndex);
                    if (((ArrayList) relationshipsByConnection.getOrDefault(relationshipsKey, null)) == null) {
                        relationshipsByConnection.put(relationshipsKey, new ArrayList());
                    }
                    String propertiesKey = cursor.getString(connectionGuidIndex);
                    if (((ArrayList) propertiesByConnection.getOrDefault(propertiesKey, null)) == null) {
                        propertiesByConnection.put(propertiesKey, new ArrayList());
                    }
                    String projectRelationsKey = cursor.getString(connectionGuidIndex);
                    if (((ArrayList) projectRelationsByConnection.getOrDefault(projectRelationsKey, null)) == null) {
                        projectRelationsByConnection.put(projectRelationsKey, new ArrayList());
                    }
                }
                // Rewinding before the loaders run leaves the cursor in its initial position, so
                // the row read below starts again from the top.
                cursor.moveToPosition(-1);
                // The three loaders run inside the same transaction as the outer query, so they
                // read the same database state as the rows collected above.
                organizationConnectionDaoImpl.loadRelationships(relationshipsByConnection);
                organizationConnectionDaoImpl.loadRelationshipProperties(propertiesByConnection);
                organizationConnectionDaoImpl.loadProjectRelations(projectRelationsByConnection);
                // An empty result makes the method return null, even though the maps were built
                // and the loaders were still called.
                if (cursor.moveToFirst()) {
                    OrganizationConnectionLocalDto organizationConnectionLocalDto = new OrganizationConnectionLocalDto(UuidConverters.parseUuid(cursor.isNull(connectionGuidIndex) ? null : cursor.getString(connectionGuidIndex)), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(notesIndex) ? null : cursor.getString(notesIndex), cursor.getInt(isHiddenIndex) != 0, converters.fromJsonStringList(cursor.isNull(filterTagsIndex) ? null : cursor.getString(filterTagsIndex)), converters.fromJsonStringMap(cursor.isNull(sortingPropertiesIndex) ? null : cursor.getString(sortingPropertiesIndex)));
                    // A key missing from a map falls back to a fresh empty list, so the result
                    // never carries a null list.
                    ArrayList relationships = (ArrayList) relationshipsByConnection.getOrDefault(cursor.getString(connectionGuidIndex), null);
                    if (relationships == null) {
                        relationships = new ArrayList();
                    }
                    ArrayList properties = (ArrayList) propertiesByConnection.getOrDefault(cursor.getString(connectionGuidIndex), null);
                    if (properties == null) {
                        properties = new ArrayList();
                    }
                    String connectionKey = cursor.getString(connectionGuidIndex);
                    ArrayList projectRelations = (ArrayList) projectRelationsByConnection.getOrDefault(connectionKey, null);
                    if (projectRelations == null) {
                        projectRelations = new ArrayList();
                    }
                    // Only the first row becomes a result; keys collected from later rows are used
                    // only by the loaders.
                    organizationWithDetailLocalDto = new OrganizationWithDetailLocalDto(organizationConnectionLocalDto, relationships, properties, projectRelations);
                } else {
                    organizationWithDetailLocalDto = null;
                }
                // The transaction is marked successful only after every list has been attached, so
                // an exception in any loader leaves it unmarked.
                roomDatabase.setTransactionSuccessful();
                return organizationWithDetailLocalDto;
            } finally {
                cursor.close();
            }
        } finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * The query is not released after call, because the cursor is read from it on each run and the
     * same callable may run again.
     */
    @Override
    public final void finalize() {
        this.query.release();
    }
}
