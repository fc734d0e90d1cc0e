/*
 * Writes RelationshipProperty rows through Room's insertion adapter. Each row carries its own
 * guid, the guid of the relationship it belongs to, the connection guid, and a name and value as
 * text. INSERT OR REPLACE replaces any row that conflicts on a unique key. bind maps one
 * RelationshipPropertyLocalDto onto the five parameters in column order.
 */
package app.cache.data;

import app.db.converters.UuidConverters;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class RelationshipPropertyInsertAdapter extends EntityInsertionAdapter {
    public RelationshipPropertyInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `RelationshipProperty` (`guid`,`relationshipGuid`,`connectionGuid`,`name`,`value`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        RelationshipPropertyLocalDto entity = (RelationshipPropertyLocalDto) item;
        // The three UUIDs go in as formatted strings at positions 1 to 3, and any null is bound as
        // SQL NULL.
        String _tmp = UuidConverters.formatUuid(entity.guid);
        if (_tmp == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, _tmp);
        }
        String _tmp2 = UuidConverters.formatUuid(entity.relationshipGuid);
        if (_tmp2 == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, _tmp2);
        }
        String _tmp3 = UuidConverters.formatUuid(entity.connectionGuid);
        if (_tmp3 == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, _tmp3);
        }
        String name = entity.name;
        if (name == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, name);
        }
        // value is stored as plain text with no conversion, unlike the UUID columns.
        String value = entity.value;
        if (value == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, value);
        }
    }
}
