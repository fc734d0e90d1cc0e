/*
 * Binds a RelationshipPropertyLocalDto into an INSERT OR REPLACE on RelationshipProperty. Each
 * property carries its own guid, the guid of its relationship and of its connection, and a name
 * and value. On a conflict the old row is replaced. The repository reads rows back with
 * loadRelationshipProperties, grouped by connectionGuid.
 */
package app.cache.data;

import app.db.converters.UuidConverters;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class RelationshipPropertyUpsertAdapter extends EntityInsertionAdapter {
    public RelationshipPropertyUpsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `RelationshipProperty` (`guid`,`relationshipGuid`,`connectionGuid`,`name`,`value`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        // Positions follow the column list: three formatted guids at 1 to 3, then name at 4 and
        // value at 5, each bound as NULL when null.
        RelationshipPropertyLocalDto relationshipPropertyLocalDto = (RelationshipPropertyLocalDto) obj;
        String guid = UuidConverters.formatUuid(relationshipPropertyLocalDto.guid);
        if (guid == null) {
            sqliteStatement.bindNull(1);
        } else {
            sqliteStatement.bindString(1, guid);
        }
        String relationshipGuid = UuidConverters.formatUuid(relationshipPropertyLocalDto.relationshipGuid);
        if (relationshipGuid == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindString(2, relationshipGuid);
        }
        String connectionGuid = UuidConverters.formatUuid(relationshipPropertyLocalDto.connectionGuid);
        if (connectionGuid == null) {
            sqliteStatement.bindNull(3);
        } else {
            sqliteStatement.bindString(3, connectionGuid);
        }
        String name = relationshipPropertyLocalDto.name;
        if (name == null) {
            sqliteStatement.bindNull(4);
        } else {
            sqliteStatement.bindString(4, name);
        }
        String value = relationshipPropertyLocalDto.value;
        if (value == null) {
            sqliteStatement.bindNull(5);
        } else {
            sqliteStatement.bindString(5, value);
        }
    }
}
