package app.cache.data;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.Callable;

import androidx.compose.ui.platform.l4_2;
import app.db.converters.UuidConverter;

/**
 * Stream body for relationship properties; runs on each table change and keeps the query until
 * finalize.
 */
public final class GetRelationshipPropertiesCallable implements Callable {
    public final RelationshipDao2 dao;
    public final f4.z_2 query;

    public GetRelationshipPropertiesCallable(RelationshipDao2 dao, f4.z_2 roomSQLiteQuery) {
        this.dao = dao;
        this.query = roomSQLiteQuery;
    }

    /**
     * Maps every row to a property; an empty result gives an empty list, and no transaction is
     * opened.
     */
    @Override
    public final Object call() throws Exception {
        Cursor cursor = k5.a_2.g(this.dao.database, this.query, false);
        try {
            int guidIndex = l4_2.k(cursor, "guid");
            int relationshipGuidIndex = l4_2.k(cursor, "relationshipGuid");
            int connectionGuidIndex = l4_2.k(cursor, "connectionGuid");
            int nameIndex = l4_2.k(cursor, "name");
            int valueIndex = l4_2.k(cursor, "value");
            // Sized from the row count so the list does not grow while filling.
            ArrayList properties = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Reset on every row so a null value column never carries over the previous row's
                // value.
                String value = null;
                UUID guid = UuidConverter.parseUuid(cursor.isNull(guidIndex) ? null : cursor.getString(guidIndex));
                UUID relationshipGuid = UuidConverter.parseUuid(cursor.isNull(relationshipGuidIndex) ? null : cursor.getString(relationshipGuidIndex));
                UUID connectionGuid = UuidConverter.parseUuid(cursor.isNull(connectionGuidIndex) ? null : cursor.getString(connectionGuidIndex));
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                if (!cursor.isNull(valueIndex)) {
                    value = cursor.getString(valueIndex);
                }
                properties.add(new RelationshipPropertyLocalDto(guid, relationshipGuid, connectionGuid, name, value));
            }
            return properties;
        } finally {
            cursor.close();
        }
    }

    /**
     * Freed only at collection, because the stream reruns the same query on each change.
     */
    @Override
    public final void finalize() {
        this.query.f();
    }
}
