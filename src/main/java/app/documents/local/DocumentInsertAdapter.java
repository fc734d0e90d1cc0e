/*
 * Writes Document rows that map a document GUID to its latest version GUID. INSERT OR REPLACE
 * deletes a conflicting row and stores the new one, so saving the same document again updates
 * latestVersionGuid instead of being ignored.
 */
package app.documents.local;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.converters.UuidConverters;
import androidx.room.EntityInsertionAdapter;

public final class DocumentInsertAdapter extends EntityInsertionAdapter {
    public DocumentInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `Document` (`documentGuid`,`latestVersionGuid`) VALUES (?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object entity) {
        DocumentLocalDto value = (DocumentLocalDto) entity;
        String _tmp;
        _tmp = UuidConverters.formatUuid(value.documentGuid);
        if (_tmp == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, _tmp);
        }
        String _tmp_1;
        _tmp_1 = UuidConverters.formatUuid(value.latestVersionGuid);
        if (_tmp_1 == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, _tmp_1);
        }
    }
}
