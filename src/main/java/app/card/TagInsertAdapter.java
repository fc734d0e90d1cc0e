package app.card;

import app.db.converters.UuidConverters;
import app.model.tag.TagLocalDto;
import f4.i_2;
import f4.u_2;
import db.sqlite.f_2;

/**
 * INSERT OR IGNORE keeps an existing Tag row unchanged when the key already exists.
 */
public final class TagInsertAdapter extends i_2 {
  public TagInsertAdapter(final u_2 __db) {
    super(__db, 1);
  }

  // SQL of this statement
  @Override
  public final String b() {
    return "INSERT OR IGNORE INTO `Tag` (`tagGuid`,`type`,`label`) VALUES (?,?,?)";
  }

  // binds the entity's fields to the statement
  @Override
  public final void d(final f_2 statement, final Object item) {
    final TagLocalDto entity = (TagLocalDto) item;
    // Parameters 1 to 3 follow tagGuid, type, label in the SQL.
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
  }
}
