/*
 * Updates the Document row found by documentGuid with the entity's values, so in effect only
 * latestVersionGuid changes. The key is bound twice: index 1 rewrites documentGuid to the same
 * value and index 3 fills the WHERE clause.
 */
package app.card;

import app.db.converters.UuidConverters;
import app.documents.local.DocumentLocalDto;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DocumentUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  public DocumentUpdateAdapter(final RoomDatabase __db) {
    super(__db);
  }

  // SQL of this statement
  @Override
  public final String createQuery() {
    return "UPDATE `Document` SET `documentGuid` = ?,`latestVersionGuid` = ? WHERE `documentGuid` = ?";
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
    // Reads the same field as index 1, so the SET and WHERE keys always agree; if it converts to
    // null, documentGuid = NULL matches no row and nothing is updated.
    final String _tmp_2 = UuidConverters.formatUuid(entity.documentGuid);
    if (_tmp_2 == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, _tmp_2);
    }
  }
}
