/*
 * Writes ProjectExplicitDocument links from a project to a document. createQuery supplies an
 * INSERT OR IGNORE statement, and bind fills it from a ProjectExplicitDocumentLocalDto, so a
 * conflicting link is skipped silently rather than raising an error.
 */
package app.documents.local;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.converters.UuidConverters;
import app.db.ProjectExplicitDocumentLocalDto;
import androidx.room.EntityInsertionAdapter;

public final class ProjectDocumentInsertAdapter extends EntityInsertionAdapter {
    public ProjectDocumentInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `ProjectExplicitDocument` (`projectGuid`,`documentGuid`) VALUES (?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object entity) {
        ProjectExplicitDocumentLocalDto value = (ProjectExplicitDocumentLocalDto) entity;
        String _tmp;
        _tmp = UuidConverters.formatUuid(value.projectGuid);
        if (_tmp == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, _tmp);
        }
        String _tmp_1;
        _tmp_1 = UuidConverters.formatUuid(value.documentGuid);
        if (_tmp_1 == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, _tmp_1);
        }
    }
}
