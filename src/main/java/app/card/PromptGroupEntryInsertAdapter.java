package app.card;

import app.db.converters.UuidConverters;
import app.dto.PromptGroupEntryLocalDto;
import f4.i_2;
import f4.u_2;
import db.sqlite.f_2;

/**
 * Uses INSERT OR REPLACE, so re-adding an existing group and prompt pair overwrites it instead of
 * failing.
 */
public final class PromptGroupEntryInsertAdapter extends
    i_2 {
  public PromptGroupEntryInsertAdapter(final u_2 __db) {
    super(__db, 1);
  }

  // SQL of this statement
  @Override
  public final String b() {
    return "INSERT OR REPLACE INTO `PromptGroupEntry` (`groupName`,`promptGuid`) VALUES (?,?)";
  }

  // binds the entity's fields to the statement
  @Override
  public final void d(final f_2 statement, final Object item) {
    final PromptGroupEntryLocalDto entity = (PromptGroupEntryLocalDto) item;
    // Null group name binds SQL NULL; order must match the column list.
    if (entity.groupName == null) {
      statement.k0(1);
    } else {
      statement.r(1, entity.groupName);
    }
    final String _tmp = UuidConverters.formatUuid(entity.promptGuid);
    if (_tmp == null) {
      statement.k0(2);
    } else {
      statement.r(2, _tmp);
    }
  }
}
