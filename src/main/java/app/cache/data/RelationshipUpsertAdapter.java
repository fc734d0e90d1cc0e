/*
 * Binds a RelationshipLocalDto into an INSERT OR REPLACE on Relationship, so when a row's guid,
 * connectionGuid and name conflict with an existing row, that row is replaced; loadRelationships
 * reads the same three columns back.
 */
package app.cache.data;

import app.db.converters.UuidConverters;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class RelationshipUpsertAdapter extends EntityInsertionAdapter {
    public RelationshipUpsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `Relationship` (`guid`,`connectionGuid`,`name`) VALUES (?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        // Guids are formatted to text before binding, and any null value, guid or name, is stored
        // as NULL.
        RelationshipLocalDto relationshipLocalDto = (RelationshipLocalDto) obj;
        String guid = UuidConverters.formatUuid(relationshipLocalDto.guid);
        if (guid == null) {
            sqliteStatement.bindNull(1);
        } else {
            sqliteStatement.bindString(1, guid);
        }
        String connectionGuid = UuidConverters.formatUuid(relationshipLocalDto.connectionGuid);
        if (connectionGuid == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindString(2, connectionGuid);
        }
        String name = relationshipLocalDto.name;
        if (name == null) {
            sqliteStatement.bindNull(3);
        } else {
            sqliteStatement.bindString(3, name);
        }
    }
}
