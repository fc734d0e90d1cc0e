package app.card;

import app.db.converters.UuidConverters;
import app.dto.UpdatePromptTemporaryIconStatusLocalDto;
import f4.i_2;
import f4.u_2;
import db.sqlite.f_2;

/**
 * Sets only temporaryIconStatus on the Prompt row matched by guid; the guid is rewritten to its
 * own value.
 */
public final class PromptUpdateAdapter extends i_2 {
  public PromptUpdateAdapter(final u_2 __db) {
    super(__db, 0);
  }

  // SQL of this statement
  @Override
  public final String b() {
    return "UPDATE OR ABORT `Prompt` SET `guid` = ?,`temporaryIconStatus` = ? WHERE `guid` = ?";
  }

  // binds the entity's fields to the statement
  @Override
  public final void d(final f_2 statement, final Object item) {
    final UpdatePromptTemporaryIconStatusLocalDto entity =
        (UpdatePromptTemporaryIconStatusLocalDto) item;
    final String _tmp = UuidConverters.formatUuid(entity.guid);
    if (_tmp == null) {
      statement.k0(1);
    } else {
      statement.r(1, _tmp);
    }
    if (entity.temporaryIconStatus == null) {
      statement.k0(2);
    } else {
      statement.r(2, entity.temporaryIconStatus);
    }
    // Parameter 3 repeats the guid for the WHERE clause.
    final String _tmp_1 = UuidConverters.formatUuid(entity.guid);
    if (_tmp_1 == null) {
      statement.k0(3);
    } else {
      statement.r(3, _tmp_1);
    }
  }
}
