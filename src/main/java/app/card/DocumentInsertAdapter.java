/*
 * Inserts Document rows that hold a document key and the key of its latest version, both converted
 * to UUID strings. The plain INSERT keeps SQLite's default ABORT conflict rule, so a row that
 * breaks a unique or primary key constraint fails with an error instead of being replaced or
 * skipped; DocumentUpdateAdapter changes existing rows.
 */
package app.card;

import app.db.converters.UuidConverters;
import app.documents.local.DocumentLocalDto;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DocumentInsertAdapter extends EntityInsertionAdapter {
  public DocumentInsertAdapter(final RoomDatabase __db) {
    super(__db);
  }

  // SQL of this statement
  @Override
  public final String createQuery() {
    return "INSERT INTO `Document` (`documentGuid`,`latestVersionGuid`) VALUES (?,?)";
  }

  // binds the entity's fields to the statement
  @Override
  public final void bind(final SupportSQLiteStatement statement, final Object item) {
    final DocumentLocalDto entity = (DocumentLocalDto) item;
    final String _tmp = UuidConverters.formatUuid(entity.documentGuid);
    if (_tmp == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, _tmp);
    }
    final String _tmp_1 = UuidConverters.formatUuid(entity.latestVersionGuid);
    if (_tmp_1 == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, _tmp_1);
    }
  }
}
