/*
 * Writes DocumentExplicitTag links between a document and a tag. createQuery supplies an INSERT OR
 * IGNORE statement, and bind fills it from a DocumentExplicitTagLocalDto, so a link that hits a
 * constraint conflict is skipped silently instead of failing the batch.
 */
package app.documents.local;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.converters.UuidConverters;
import androidx.room.EntityInsertionAdapter;

public final class DocumentExplicitTagInsertAdapter extends EntityInsertionAdapter {
    public DocumentExplicitTagInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `DocumentExplicitTag` (`documentGuid`,`tagGuid`) VALUES (?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object entity) {
        DocumentExplicitTagLocalDto value = (DocumentExplicitTagLocalDto) entity;
        String _tmp;
        _tmp = UuidConverters.formatUuid(value.documentGuid);
        if (_tmp == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, _tmp);
        }
        String _tmp_1;
        _tmp_1 = UuidConverters.formatUuid(value.tagGuid);
        if (_tmp_1 == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, _tmp_1);
        }
    }
}
