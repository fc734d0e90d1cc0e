package app.card;

import app.db.converters.UuidConverters;
import app.dto.RelatedConnectionLocalDto;
import f4.i_2;
import f4.u_2;
import db.sqlite.f_2;

/**
 * INSERT OR REPLACE: a row clashing on a unique key is deleted and this one written in its place.
 */
public final class RelatedConnectionInsertAdapter extends
    i_2 {
  public RelatedConnectionInsertAdapter(final u_2 __db) {
    super(__db, 1);
  }

  // SQL of this statement
  @Override
  public final String b() {
    return "INSERT OR REPLACE INTO `RelatedConnection` (`connectionGuid`,`promptGuid`) VALUES (?,?)";
  }

  // binds the entity's fields to the statement
  @Override
  public final void d(final f_2 statement, final Object item) {
    final RelatedConnectionLocalDto entity = (RelatedConnectionLocalDto) item;
    final String _tmp = UuidConverters.formatUuid(entity.connectionGuid);
    // Parameter 1 is connectionGuid and 2 is promptGuid, matching the column list order.
    if (_tmp == null) {
      statement.k0(1);
    } else {
      statement.r(1, _tmp);
    }
    final String _tmp_1 = UuidConverters.formatUuid(entity.promptGuid);
    if (_tmp_1 == null) {
      statement.k0(2);
    } else {
      statement.r(2, _tmp_1);
    }
  }
}
