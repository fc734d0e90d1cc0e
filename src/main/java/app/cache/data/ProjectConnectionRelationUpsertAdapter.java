/*
 * Binds a ProjectConnectionRelationLocalDto into an INSERT OR REPLACE on
 * ProjectConnectionRelation, so when a saved project and connection pair conflicts with an
 * existing row, the existing row is replaced; the repository keeps one instance as
 * projectConnectionRelationUpsertAdapter.
 */
package app.cache.data;

import app.db.ProjectConnectionRelationLocalDto;
import app.db.converters.UuidConverters;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ProjectConnectionRelationUpsertAdapter extends EntityInsertionAdapter {
    public ProjectConnectionRelationUpsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `ProjectConnectionRelation` (`projectGuid`,`connectionGuid`) VALUES (?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        // Both guids are formatted to text first; a null result binds NULL, at index 1 for
        // projectGuid and at index 2 for connectionGuid.
        ProjectConnectionRelationLocalDto projectConnectionRelationLocalDto = (ProjectConnectionRelationLocalDto) obj;
        String projectGuid = UuidConverters.formatUuid(projectConnectionRelationLocalDto.projectGuid);
        if (projectGuid == null) {
            sqliteStatement.bindNull(1);
        } else {
            sqliteStatement.bindString(1, projectGuid);
        }
        String connectionGuid = UuidConverters.formatUuid(projectConnectionRelationLocalDto.connectionGuid);
        if (connectionGuid == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindString(2, connectionGuid);
        }
    }
}
