/*
 * Writes Relationship rows through Room's insertion adapter. createQuery gives an INSERT OR
 * REPLACE over guid, connectionGuid and name, so a conflicting row is replaced. bind maps one
 * RelationshipLocalDto onto the three parameters in that column order.
 */
package app.cache.data;

import app.db.converters.UuidConverters;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class RelationshipInsertAdapter extends EntityInsertionAdapter {
    public RelationshipInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `Relationship` (`guid`,`connectionGuid`,`name`) VALUES (?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        RelationshipLocalDto entity = (RelationshipLocalDto) value;
        // Both guid fields are formatted to strings. Any null value, whether UUID or name, is
        // bound as SQL NULL rather than skipped, which keeps the parameter positions fixed.
        String _tmp = UuidConverters.formatUuid(entity.guid);
        if (_tmp == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, _tmp);
        }
        String _tmp2 = UuidConverters.formatUuid(entity.connectionGuid);
        if (_tmp2 == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, _tmp2);
        }
        String name = entity.name;
        if (name == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, name);
        }
    }
}
