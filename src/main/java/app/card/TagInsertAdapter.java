/*
 * Inserts Tag rows with a key, type and label. INSERT OR IGNORE skips a row that breaks a
 * constraint, so a tag already stored keeps its type and label; TagUpdateAdapter is the path that
 * changes them.
 */
package app.card;

import app.db.converters.UuidConverters;
import app.model.tag.TagLocalDto;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TagInsertAdapter extends EntityInsertionAdapter {
  public TagInsertAdapter(final RoomDatabase __db) {
    super(__db);
  }

  // SQL of this statement
  @Override
  public final String createQuery() {
    return "INSERT OR IGNORE INTO `Tag` (`tagGuid`,`type`,`label`) VALUES (?,?,?)";
  }

  // binds the entity's fields to the statement
  @Override
  public final void bind(final SupportSQLiteStatement statement, final Object item) {
    final TagLocalDto entity = (TagLocalDto) item;
    final String _tmp = UuidConverters.formatUuid(entity.tagGuid);
    if (_tmp == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, _tmp);
    }
    // type and label are stored as plain strings, with SQL NULL for a null field.
    if (entity.type == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.type);
    }
    if (entity.label == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.label);
    }
  }
}
