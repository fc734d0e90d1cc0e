package app.card;

import app.db.converters.UuidConverters;
import app.documents.local.DocumentLocalDto;
import f4.i_2;
import f4.u_2;
import db.sqlite.f_2;

/**
 * Plain INSERT with no conflict clause, so an existing key makes the insert fail.
 */
public final class DocumentInsertAdapter extends i_2 {
  public DocumentInsertAdapter(final u_2 __db) {
    super(__db, 1);
  }

  // SQL of this statement
  @Override
  public final String b() {
    return "INSERT INTO `Document` (`documentGuid`,`latestVersionGuid`) VALUES (?,?)";
  }

  // binds the entity's fields to the statement
  @Override
  public final void d(final f_2 statement, final Object item) {
    final DocumentLocalDto entity = (DocumentLocalDto) item;
    // Parameter 1 is documentGuid, 2 is latestVersionGuid; a null guid binds SQL NULL.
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
  }
}
