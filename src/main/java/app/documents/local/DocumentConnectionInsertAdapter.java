/*
 * Writes DocumentConnectionRelation rows for Room. createQuery supplies an INSERT OR IGNORE
 * statement, and bind fills its two slots from a DocumentConnectionRelationLocalDto, so a row that
 * hits a constraint conflict is skipped silently instead of failing the batch.
 */
package app.documents.local;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.converters.UuidConverters;
import androidx.room.EntityInsertionAdapter;

public final class DocumentConnectionInsertAdapter extends EntityInsertionAdapter {
    public DocumentConnectionInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `DocumentConnectionRelation` (`documentGuid`,`connectionGuid`) VALUES (?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object entity) {
        DocumentConnectionRelationLocalDto value = (DocumentConnectionRelationLocalDto) entity;
        String _tmp;
        _tmp = UuidConverters.formatUuid(value.documentGuid);
        if (_tmp == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, _tmp);
        }
        String _tmp_1;
        _tmp_1 = UuidConverters.formatUuid(value.connectionGuid);
        if (_tmp_1 == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, _tmp_1);
        }
    }
}
