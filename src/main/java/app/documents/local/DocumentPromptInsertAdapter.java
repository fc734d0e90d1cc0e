/*
 * Writes DocumentPromptRelation links from a document to a prompt. createQuery supplies an INSERT
 * OR IGNORE statement, and bind fills it from a DocumentPromptRelationLocalDto, so a conflicting
 * link is skipped silently instead of failing.
 */
package app.documents.local;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.converters.UuidConverters;
import androidx.room.EntityInsertionAdapter;

public final class DocumentPromptInsertAdapter extends EntityInsertionAdapter {
    public DocumentPromptInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `DocumentPromptRelation` (`documentGuid`,`promptGuid`) VALUES (?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object entity) {
        DocumentPromptRelationLocalDto value = (DocumentPromptRelationLocalDto) entity;
        String _tmp;
        _tmp = UuidConverters.formatUuid(value.documentGuid);
        if (_tmp == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, _tmp);
        }
        String _tmp_1;
        _tmp_1 = UuidConverters.formatUuid(value.promptGuid);
        if (_tmp_1 == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, _tmp_1);
        }
    }
}
