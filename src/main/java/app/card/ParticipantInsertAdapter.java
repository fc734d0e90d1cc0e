/*
 * Writes Participant rows that link a user to a prompt, with five role and state flags and a
 * last-read time. INSERT OR REPLACE deletes any row that clashes on a unique or primary key and
 * inserts the new one, so saving a participant again overwrites all eight columns, including
 * lastRead.
 */
package app.card;

import app.db.converters.InstantConverters;
import app.db.converters.UuidConverters;
import app.dto.ParticipantLocalDto;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ParticipantInsertAdapter extends EntityInsertionAdapter {
  public ParticipantInsertAdapter(final RoomDatabase __db) {
    super(__db);
  }

  // SQL of this statement
  @Override
  public final String createQuery() {
    return "INSERT OR REPLACE INTO `Participant` (`userGuid`,`promptGuid`,`isAssignee`,`isRecipient`,`isSender`,`isSigned`,`isRemoved`,`lastRead`) VALUES (?,?,?,?,?,?,?,?)";
  }

  // binds the entity's fields to the statement
  @Override
  public final void bind(final SupportSQLiteStatement statement, final Object item) {
    final ParticipantLocalDto entity = (ParticipantLocalDto) item;
    final String _tmp = UuidConverters.formatUuid(entity.userGuid);
    if (_tmp == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, _tmp);
    }
    final String _tmp_1 = UuidConverters.formatUuid(entity.promptGuid);
    if (_tmp_1 == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, _tmp_1);
    }
    // Each flag is stored as an integer: isAssignee true binds 1 at index 3 and false binds 0; the
    // other four flags follow at indexes 4 to 7.
    final int _tmp_2 = entity.isAssignee ? 1 : 0;
    statement.bindLong(3, _tmp_2);
    final int _tmp_3 = entity.isRecipient ? 1 : 0;
    statement.bindLong(4, _tmp_3);
    final int _tmp_4 = entity.isSender ? 1 : 0;
    statement.bindLong(5, _tmp_4);
    final int _tmp_5 = entity.isSigned ? 1 : 0;
    statement.bindLong(6, _tmp_5);
    final int _tmp_6 = entity.isRemoved ? 1 : 0;
    statement.bindLong(7, _tmp_6);
    // A null result from formatInstant is stored as SQL NULL at index 8.
    final String _tmp_7 = InstantConverters.formatInstant(entity.lastRead);
    if (_tmp_7 == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, _tmp_7);
    }
  }
}
