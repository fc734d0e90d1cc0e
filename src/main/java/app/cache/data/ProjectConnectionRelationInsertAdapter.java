/*
 * Writes ProjectConnectionRelation link rows, each pairing a project guid with a connection guid,
 * through Room's insertion adapter. createQuery supplies INSERT OR REPLACE, so a row that
 * conflicts on a unique key is replaced rather than rejected. bind fills the two parameters from
 * one entity.
 */
package app.cache.data;

import app.db.ProjectConnectionRelationLocalDto;
import app.db.converters.UuidConverters;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ProjectConnectionRelationInsertAdapter extends EntityInsertionAdapter {
    public ProjectConnectionRelationInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `ProjectConnectionRelation` (`projectGuid`,`connectionGuid`) VALUES (?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        ProjectConnectionRelationLocalDto entity = (ProjectConnectionRelationLocalDto) value;
        // Both UUIDs are stored as strings, project first and connection second; a null from
        // formatUuid is bound as SQL NULL.
        String _tmp = UuidConverters.formatUuid(entity.projectGuid);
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
    }
}
