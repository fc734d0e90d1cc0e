package app.card;

import app.db.converters.InstantConverters;
import app.db.converters.UuidConverters;
import app.dto.ParticipantLocalDto;
import f4.i_2;
import f4.u_2;
import db.sqlite.f_2;

/**
 * INSERT OR REPLACE: a clashing row is removed and replaced, so every flag and lastRead come from
 * this entity.
 */
public final class ParticipantInsertAdapter extends i_2 {
  public ParticipantInsertAdapter(final u_2 __db) {
    super(__db, 1);
  }

  // SQL of this statement
  @Override
  public final String b() {
    return "INSERT OR REPLACE INTO `Participant` (`userGuid`,`promptGuid`,`isAssignee`,`isRecipient`,`isSender`,`isSigned`,`isRemoved`,`lastRead`) VALUES (?,?,?,?,?,?,?,?)";
  }

  // binds the entity's fields to the statement
  @Override
  public final void d(final f_2 statement, final Object item) {
    final ParticipantLocalDto entity = (ParticipantLocalDto) item;
    final String _tmp = UuidConverters.formatUuid(entity.userGuid);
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
    // The five flags bind as 1 or 0 in parameters 3 to 7.
    final int _tmp_2 = entity.isAssignee ? 1 : 0;
    statement.H(3, _tmp_2);
    final int _tmp_3 = entity.isRecipient ? 1 : 0;
    statement.H(4, _tmp_3);
    final int _tmp_4 = entity.isSender ? 1 : 0;
    statement.H(5, _tmp_4);
    final int _tmp_5 = entity.isSigned ? 1 : 0;
    statement.H(6, _tmp_5);
    final int _tmp_6 = entity.isRemoved ? 1 : 0;
    statement.H(7, _tmp_6);
    // lastRead is stored as the converter's text form; a null value binds SQL NULL.
    final String _tmp_7 = InstantConverters.formatInstant(entity.lastRead);
    if (_tmp_7 == null) {
      statement.k0(8);
    } else {
      statement.r(8, _tmp_7);
    }
  }
}
