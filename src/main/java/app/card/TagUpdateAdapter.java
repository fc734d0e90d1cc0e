/*
 * Rewrites the type and label of the Tag row matched by tagGuid. UPDATE OR ABORT stops the
 * statement and undoes its changes if a constraint is broken.
 */
package app.card;

import app.db.converters.UuidConverters;
import app.model.tag.TagLocalDto;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TagUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  public TagUpdateAdapter(final RoomDatabase __db) {
    super(__db);
  }

  // SQL of this statement
  @Override
  public final String createQuery() {
    return "UPDATE OR ABORT `Tag` SET `tagGuid` = ?,`type` = ?,`label` = ? WHERE `tagGuid` = ?";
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
    // A null type or label clears that column to NULL rather than keeping the stored value.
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
    // tagGuid is bound again for the WHERE clause, so SET and WHERE use the same key; a null key
    // matches no row.
    final String _tmp_1 = UuidConverters.formatUuid(entity.tagGuid);
    if (_tmp_1 == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, _tmp_1);
    }
  }
}
