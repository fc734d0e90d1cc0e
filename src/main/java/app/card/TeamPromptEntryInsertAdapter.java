package app.card;

import app.connection.local.TeamPromptEntryLocalDto;
import app.db.converters.UuidConverters;
import f4.i_2;
import f4.u_2;
import db.sqlite.f_2;

/**
 * INSERT OR IGNORE makes adding an existing team prompt pair do nothing instead of failing.
 */
public final class TeamPromptEntryInsertAdapter extends
    i_2 {
  public TeamPromptEntryInsertAdapter(final u_2 __db) {
    super(__db, 1);
  }

  // SQL of this statement
  @Override
  public final String b() {
    return "INSERT OR IGNORE INTO `TeamPromptEntry` (`connectionGuid`,`promptGuid`) VALUES (?,?)";
  }

  // binds the entity's fields to the statement
  @Override
  public final void d(final f_2 statement, final Object item) {
    final TeamPromptEntryLocalDto entity = (TeamPromptEntryLocalDto) item;
    // Parameter 1 is connectionGuid, 2 is promptGuid, matching the column list.
    final String _tmp = UuidConverters.formatUuid(entity.connectionGuid);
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
