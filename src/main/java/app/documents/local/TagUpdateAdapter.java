/*
 * Rewrites an existing Tag row's type and label, matched by its GUID. UPDATE OR ABORT means a
 * constraint violation aborts the statement, undoes that statement's changes and raises an error;
 * a tag with no matching row changes nothing.
 */
package app.documents.local;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.converters.UuidConverters;
import app.model.tag.TagLocalDto;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class TagUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public TagUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `Tag` SET `tagGuid` = ?,`type` = ?,`label` = ? WHERE `tagGuid` = ?";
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
        String _tmp_1;
        _tmp_1 = UuidConverters.formatUuid(value.tagGuid);
        if (_tmp_1 == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, _tmp_1);
        }
    }
}
