/*
 * Inserts Tag rows of GUID, type and label with INSERT OR IGNORE, so a tag whose key conflicts
 * keeps its stored type and label; changing those requires TagUpdateAdapter.
 */
package app.documents.local;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.converters.UuidConverters;
import app.model.tag.TagLocalDto;
import androidx.room.EntityInsertionAdapter;

public final class TagInsertAdapter extends EntityInsertionAdapter {
    public TagInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `Tag` (`tagGuid`,`type`,`label`) VALUES (?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object entity) {
        TagLocalDto value = (TagLocalDto) entity;
        String _tmp;
        _tmp = UuidConverters.formatUuid(value.tagGuid);
        if (_tmp == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, _tmp);
        }
        if (value.type == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.type);
        }
        if (value.label == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.label);
        }
    }
}
