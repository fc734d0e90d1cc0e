package app.card;

import app.db.converters.UuidConverters;
import app.model.tag.TagLocalDto;
import f4.i_2;
import f4.u_2;
import db.sqlite.f_2;

/**
 * Rewrites type and label of the Tag row matched by tagGuid; OR ABORT stops on a constraint clash.
 */
public final class TagUpdateAdapter extends i_2 {
  public TagUpdateAdapter(final u_2 __db) {
    super(__db, 0);
  }

  // SQL of this statement
  @Override
  public final String b() {
    return "UPDATE OR ABORT `Tag` SET `tagGuid` = ?,`type` = ?,`label` = ? WHERE `tagGuid` = ?";
  }

  // binds the entity's fields to the statement
  @Override
  public final void d(final f_2 statement, final Object item) {
    final TagLocalDto entity = (TagLocalDto) item;
    final String _tmp = UuidConverters.formatUuid(entity.tagGuid);
    if (_tmp == null) {
      statement.k0(1);
    } else {
      statement.r(1, _tmp);
    }
    if (entity.type == null) {
      statement.k0(2);
    } else {
      statement.r(2, entity.type);
    }
    if (entity.label == null) {
      statement.k0(3);
    } else {
      statement.r(3, entity.label);
    }
    // Parameter 4 binds tagGuid again for the WHERE clause, so the key stays the same.
    final String _tmp_1 = UuidConverters.formatUuid(entity.tagGuid);
    if (_tmp_1 == null) {
      statement.k0(4);
    } else {
      statement.r(4, _tmp_1);
    }
  }
}
