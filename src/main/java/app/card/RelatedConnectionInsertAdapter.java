/*
 * Records which connections relate to a prompt by writing connectionGuid and promptGuid pairs into
 * RelatedConnection. INSERT OR REPLACE deletes a row that clashes on a unique or primary key and
 * inserts the new one, so repeating a pair does not fail. RelatedConnectionDeleteQuery clears a
 * prompt's pairs by promptGuid.
 */
package app.card;

import app.db.converters.UuidConverters;
import app.dto.RelatedConnectionLocalDto;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class RelatedConnectionInsertAdapter extends
    EntityInsertionAdapter {
  public RelatedConnectionInsertAdapter(final RoomDatabase __db) {
    super(__db);
  }

  // SQL of this statement
  @Override
  public final String createQuery() {
    return "INSERT OR REPLACE INTO `RelatedConnection` (`connectionGuid`,`promptGuid`) VALUES (?,?)";
  }

  // binds the entity's fields to the statement
  @Override
  public final void bind(final SupportSQLiteStatement statement, final Object item) {
    final RelatedConnectionLocalDto entity = (RelatedConnectionLocalDto) item;
    // Both keys go through formatUuid, and a null result binds SQL NULL.
    final String _tmp = UuidConverters.formatUuid(entity.connectionGuid);
    if (_tmp == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, _tmp);
    }
    final String _tmp_1 = UuidConverters.formatUuid(entity.promptGuid);
    if (_tmp_1 == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, _tmp_1);
    }
  }
}
