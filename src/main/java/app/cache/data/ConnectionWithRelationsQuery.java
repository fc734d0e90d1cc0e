/*
 * Returns at most one connection with its relationships and relationship properties, or null when
 * the query yields no rows. call runs in a transaction: a first pass registers every row's
 * connectionGuid as a key in two maps, and the dao's loaders then fill those maps. Only the first
 * row is turned into the result, using the lists found for its guid. The dao owns the database and
 * converter, and the statement is kept until finalize.
 */
package app.cache.data;

import android.database.Cursor;


import app.db.converters.JsonConverters;
import app.db.converters.UuidConverters;



import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class ConnectionWithRelationsQuery implements Callable {
    public final OrganizationConnectionDaoImpl dao;
    public final RoomSQLiteQuery _statement;

    public ConnectionWithRelationsQuery(OrganizationConnectionDaoImpl organizationConnectionDaoImpl, RoomSQLiteQuery statement) {
        this.dao = organizationConnectionDaoImpl;
        this._statement = statement;
    }

    /**
     * Release waits for garbage collection, so call may be invoked repeatedly on the same
     * statement.
     */
    @Override
    public final void finalize() {
        this._statement.release();
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        RoomDatabase db;
        JsonConverters converters;
        // The dao reference is read into a local once for the database and converter. Later steps
        // go through this.dao again, which is the same object because the field is final.
        OrganizationConnectionDaoImpl organizationConnectionDaoImpl = this.dao;
        db = organizationConnectionDaoImpl.database;
        converters = organizationConnectionDaoImpl.converter;
        db.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(this.dao.database, this._statement, true);
            try {
                int connectionGuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "connectionGuid");
                int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int notesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notes");
                int isHiddenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isHidden");
                int filterTagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filterTags");
                int sortingPropertiesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sortingProperties");
                ArrayMap<String, ArrayList<RelationshipLocalDto>> relationshipMap = new ArrayMap<>();
                ArrayMap<String, ArrayList<RelationshipPropertyLocalDto>> propertyMap = new ArrayMap<>();
                // Keys come from every row, not just the first, so a query returning rows A and B
                // asks the loaders for both even though only A is built.
                while (cursor.moveToNext()) {
                    String relationshipKey = cursor.getString(connectionGuidIndex);
                    if (relationshipMap.getOrDefault(relationshipKey, null) == null) {
                        relationshipMap.put(relationshipKey, new ArrayList<>());
                    }
                    String propertyKey = cursor.getString(connectionGuidIndex);
                    if (propertyMap.getOrDefault(propertyKey, null) == null) {
                        propertyMap.put(propertyKey, new ArrayList<>());
                    }
                }
                // Rewind so the rows can be read again once the relations are loaded.
                cursor.moveToPosition(-1);
                // Both maps must be loaded before the row is built, because the lists attached
                // below are read from them.
                this.dao.loadRelationships(relationshipMap);
                this.dao.loadRelationshipProperties(propertyMap);
                OrganizationWithRelationshipsLocalDto organizationWithRelationshipsLocalDto = null;
                // After the rewind, moveToFirst lands on row 0. If there are no rows the result
                // stays null and the transaction is still marked successful.
                if (cursor.moveToFirst()) {
                    OrganizationConnectionLocalDto organizationConnectionLocalDto = new OrganizationConnectionLocalDto(UuidConverters.parseUuid(cursor.isNull(connectionGuidIndex) ? null : cursor.getString(connectionGuidIndex)), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(notesIndex) ? null : cursor.getString(notesIndex), cursor.getInt(isHiddenIndex) != 0, converters.fromJsonStringList(cursor.isNull(filterTagsIndex) ? null : cursor.getString(filterTagsIndex)), converters.fromJsonStringMap(cursor.isNull(sortingPropertiesIndex) ? null : cursor.getString(sortingPropertiesIndex)));
                    // A guid with no list after loading gets a new empty list, so a returned
                    // object never holds null relation lists.
                    ArrayList<RelationshipLocalDto> relationships = relationshipMap.getOrDefault(cursor.getString(connectionGuidIndex), null);
                    if (relationships == null) {
                        relationships = new ArrayList<>();
                    }
                    ArrayList<RelationshipPropertyLocalDto> properties = propertyMap.getOrDefault(cursor.getString(connectionGuidIndex), null);
                    if (properties == null) {
                        properties = new ArrayList<>();
                    }
                    organizationWithRelationshipsLocalDto = new OrganizationWithRelationshipsLocalDto(organizationConnectionLocalDto, relationships, properties);
                }
                this.dao.database.setTransactionSuccessful();
                return organizationWithRelationshipsLocalDto;
            } finally {
                cursor.close();
            }
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
