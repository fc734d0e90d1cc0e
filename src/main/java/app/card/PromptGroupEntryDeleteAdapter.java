package app.card;

import app.db.converters.UuidConverters;
import app.dto.PromptGroupEntryLocalDto;
import f4.i_2;
import f4.u_2;
import db.sqlite.f_2;

/**
 * Deletes only the row whose group name and prompt guid both match the entity.
 */
public final class PromptGroupEntryDeleteAdapter extends
    i_2 {
  public PromptGroupEntryDeleteAdapter(final u_2 __db) {
    super(__db, 0);
  }

  // SQL of this statement
  @Override
  public final String b() {
    return "DELETE FROM `PromptGroupEntry` WHERE `groupName` = ? AND `promptGuid` = ?";
  }

  // binds the entity's fields to the statement
  @Override
  public final void d(final f_2 statement, final Object item) {
    final PromptGroupEntryLocalDto entity = (PromptGroupEntryLocalDto) item;
    // A NULL bound here never equals anything in SQL, so no row would be deleted.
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
