/*
 * Writes AttachmentVersionLocalDto rows into the AttachmentVersion table through Room's insertion
 * adapter: Room compiles the statement from createQuery and calls bind for each entity before
 * running it. INSERT OR REPLACE deletes any row that clashes on a unique or primary key and then
 * inserts the new one, so saving a version again overwrites it instead of failing.
 */
package app.card;

import app.db.converters.InstantConverters;
import app.db.converters.UuidConverters;
import app.dto.AttachmentVersionLocalDto;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class AttachmentVersionInsertAdapter extends
    EntityInsertionAdapter {
  public AttachmentVersionInsertAdapter(final RoomDatabase __db) {
    super(__db);
  }

  // SQL of this statement
  @Override
  public final String createQuery() {
    return "INSERT OR REPLACE INTO `AttachmentVersion` (`attachmentGuid`,`versionGuid`,`documentGuid`,`fileCore`,`promptGuid`,`isSignatureConfigured`,`isSigned`,`signingMode`,`addedAtTime`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  // binds the entity's fields to the statement
  @Override
  public final void bind(final SupportSQLiteStatement statement, final Object item) {
    // Bind indexes start at 1 and follow the column order of the INSERT, so reordering either side
    // shifts values into the wrong columns without any error.
    final AttachmentVersionLocalDto entity = (AttachmentVersionLocalDto) item;
    final String _tmp = UuidConverters.formatUuid(entity.attachmentGuid);
    if (_tmp == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, _tmp);
    }
    final String _tmp_1 = UuidConverters.formatUuid(entity.versionGuid);
    if (_tmp_1 == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, _tmp_1);
    }
    final String _tmp_2 = UuidConverters.formatUuid(entity.documentGuid);
    if (_tmp_2 == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, _tmp_2);
    }
    if (entity.fileCore == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.fileCore);
    }
    final String _tmp_3 = UuidConverters.formatUuid(entity.promptGuid);
    if (_tmp_3 == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, _tmp_3);
    }
    // SQLite has no boolean type, so flags are stored as integers: true binds 1 and false binds 0.
    final int _tmp_4 = entity.isSignatureConfigured ? 1 : 0;
    statement.bindLong(6, _tmp_4);
    final int _tmp_5 = entity.isSigned ? 1 : 0;
    statement.bindLong(7, _tmp_5);
    if (entity.signingMode == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, entity.signingMode);
    }
    final String _tmp_6 = InstantConverters.formatInstant(entity.addedAtTime);
    if (_tmp_6 == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, _tmp_6);
    }
  }
}
