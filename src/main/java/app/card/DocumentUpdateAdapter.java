package app.card;

import app.db.converters.UuidConverters;
import app.documents.local.DocumentLocalDto;
import f4.i_2;
import f4.u_2;
import db.sqlite.f_2;

/**
 * Plain UPDATE, no conflict clause; changes the latest version of the Document row matched by
 * documentGuid.
 */
public final class DocumentUpdateAdapter extends i_2 {
  public DocumentUpdateAdapter(final u_2 __db) {
    super(__db, 0);
  }

  // SQL of this statement
  @Override
  public final String b() {
    return "UPDATE `Document` SET `documentGuid` = ?,`latestVersionGuid` = ? WHERE `documentGuid` = ?";
  }

  // binds the entity's fields to the statement
  @Override
  public final void d(final f_2 statement, final Object item) {
    final DocumentLocalDto entity = (DocumentLocalDto) item;
    final String _tmp = UuidConverters.formatUuid(entity.documentGuid);
    if (_tmp == null) {
      statement.k0(1);
    } else {
      statement.r(1, _tmp);
    }
    final String _tmp_1 = UuidConverters.formatUuid(entity.latestVersionGuid);
    if (_tmp_1 == null) {
      statement.k0(2);
    } else {
      statement.r(2, _tmp_1);
    }
    // Parameter 3 repeats documentGuid for the WHERE clause, so the key is written back unchanged.
    final String _tmp_2 = UuidConverters.formatUuid(entity.documentGuid);
    if (_tmp_2 == null) {
      statement.k0(3);
    } else {
      statement.r(3, _tmp_2);
    }
  }
}
