/*
 * Runs a prepared connection query inside a database transaction and returns a list that pairs
 * each connection row with its relationships, relationship properties and project relations. call
 * first walks the cursor and records every distinct connectionGuid as a key in three maps. It then
 * hands those maps to the dao's three loaders, rewinds, and walks the rows again to build the
 * results. The dao supplies both the database and the JSON converter, and this object holds the
 * prepared statement until finalize releases it.
 */
package app.cache.data;

import android.database.Cursor;


import app.db.ProjectConnectionRelationLocalDto;
import app.db.converters.JsonConverters;
import app.db.converters.UuidConverters;



import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class ConnectionAggregateListQuery implements Callable {
    public final OrganizationConnectionDaoImpl dao;
    public final RoomSQLiteQuery _statement;

    public ConnectionAggregateListQuery(OrganizationConnectionDaoImpl organizationConnectionDaoImpl, RoomSQLiteQuery statement) {
        this.dao = organizationConnectionDaoImpl;
        this._statement = statement;
    }

    /**
     * Release is tied to garbage collection of this object rather than to call, so call can run
     * more than once against the same statement.
     */
    @Override
    public final void finalize() {
        this._statement.release();
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        RoomDatabase db;
        JsonConverters converters;
        db = this.dao.database;
        converters = this.dao.converter;
        // Opening the transaction before the query keeps the main rows and the three relation
        // loads in one read; if anything throws before setTransactionSuccessful, endTransaction
        // below ends it without marking success.
        db.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(this.dao.database, this._statement, true);
            try {
                // Column positions are resolved by name once, before any row is read, so a missing
                // column throws here rather than partway through the loop.
                int connectionGuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "connectionGuid");
                int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int notesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notes");
                int isHiddenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isHidden");
                int filterTagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filterTags");
                int sortingPropertiesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sortingProperties");
                ArrayMap<String, ArrayList<RelationshipLocalDto>> relationshipMap = new ArrayMap<>();
                ArrayMap<String, ArrayList<RelationshipPropertyLocalDto>> propertyMap = new ArrayMap<>();
                ArrayMap<String, ArrayList<ProjectConnectionRelationLocalDto>> projectRelationMap = new ArrayMap<>();
                // The first pass only registers keys: each row's connectionGuid gets an empty list
                // in each map unless one is already present. Rows A, A, B therefore leave two
                // keys, A and B, each mapped to a single list.
                while (cursor.moveToNext()) {
                    String relationshipKey = cursor.getString(connectionGuidIndex);
                    if (relationshipMap.getOrDefault(relationshipKey, null) == null) {
                        relationshipMap.put(relationshipKey, new ArrayList<>());
                    }
                    String propertyKey = cursor.getString(connectionGuidIndex);
                    if (propertyMap.getOrDefault(propertyKey, null) == null) {
                        propertyMap.put(propertyKey, new ArrayList<>());
                    }
                    String projectKey = cursor.getString(connectionGuidIndex);
                    if (projectRelationMap.getOrDefault(projectKey, null) == null) {
                        projectRelationMap.put(projectKey, new ArrayList<>());
                    }
                }
                // Rewind so the rows can be read again once the relations are loaded.
                cursor.moveToPosition(-1);
                // The loaders receive the maps with their keys; whatever list each map holds for a
                // key after these calls is what the second pass attaches.
                this.dao.loadRelationships(relationshipMap);
                this.dao.loadRelationshipProperties(propertyMap);
                this.dao.loadProjectRelations(projectRelationMap);
                // The result is sized to the row count. Duplicate guid rows each yield an entry,
                // so in the A, A, B example both A entries share the same three lists.
                ArrayList arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    OrganizationConnectionLocalDto organizationConnectionLocalDto = new OrganizationConnectionLocalDto(UuidConverters.parseUuid(cursor.isNull(connectionGuidIndex) ? null : cursor.getString(connectionGuidIndex)), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(notesIndex) ? null : cursor.getString(notesIndex), cursor.getInt(isHiddenIndex) != 0, converters.fromJsonStringList(cursor.isNull(filterTagsIndex) ? null : cursor.getString(filterTagsIndex)), converters.fromJsonStringMap(cursor.isNull(sortingPropertiesIndex) ? null : cursor.getString(sortingPropertiesIndex)));
                    ArrayList<RelationshipLocalDto> relationships = relationshipMap.getOrDefault(cursor.getString(connectionGuidIndex), null);
                    // A key missing from a map after loading falls back to a fresh empty list, so
                    // every result carries non-null lists.
                    if (relationships == null) {
                        relationships = new ArrayList<>();
                    }
                    ArrayList<RelationshipPropertyLocalDto> properties = propertyMap.getOrDefault(cursor.getString(connectionGuidIndex), null);
                    if (properties == null) {
                        properties = new ArrayList<>();
                    }
                    ArrayList<ProjectConnectionRelationLocalDto> projectRelations = projectRelationMap.getOrDefault(cursor.getString(connectionGuidIndex), null);
                    if (projectRelations == null) {
                        projectRelations = new ArrayList<>();
                    }
                    arrayList.add(new OrganizationWithDetailLocalDto(organizationConnectionLocalDto, relationships, properties, projectRelations));
                }
                this.dao.database.setTransactionSuccessful();
                return arrayList;
            } finally {
                cursor.close();
            }
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
