/*
 * Updates one DocumentVersion row, matched by its documentGuid and versionGuid pair, from an
 * AttachmentPreviousVersionUpdateDocumentLocalDto. Unlike DocumentVersionUpdateAdapter, it does
 * not set fileCore or fileName, so those columns keep their stored values. UPDATE OR ABORT stops
 * the statement and undoes its changes if a constraint is broken. The eleven bindings cover nine
 * SET columns, followed by the two WHERE keys.
 */
package app.card;

import app.db.converters.InstantConverters;
import app.db.converters.UuidConverters;
import app.dto.AttachmentPreviousVersionUpdateDocumentLocalDto;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DocumentVersionSummaryUpdateAdapter extends
    EntityDeletionOrUpdateAdapter {
  public DocumentVersionSummaryUpdateAdapter(final RoomDatabase __db) {
    super(__db);
  }

  // SQL of this statement
  @Override
  public final String createQuery() {
    return "UPDATE OR ABORT `DocumentVersion` SET `documentGuid` = ?,`versionGuid` = ?,`documentTitle` = ?,`fileExtension` = ?,`fileSize` = ?,`mimeType` = ?,`uploadedAtTime` = ?,`uploadedByUserGuid` = ?,`isLocked` = ? WHERE `documentGuid` = ? AND `versionGuid` = ?";
  }

  // binds the entity's fields to the statement
  @Override
  public final void bind(final SupportSQLiteStatement statement, final Object item) {
    final AttachmentPreviousVersionUpdateDocumentLocalDto entity =
        (AttachmentPreviousVersionUpdateDocumentLocalDto) item;
    final String _tmp = UuidConverters.formatUuid(entity.documentGuid);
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
    if (entity.documentTitle == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.documentTitle);
    }
    if (entity.fileExtension == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.fileExtension);
    }
    // fileSize has no null branch: it is always bound as a number, never as NULL.
    statement.bindLong(5, entity.fileSize);
    if (entity.mimeType == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.mimeType);
    }
    final String _tmp_2 = InstantConverters.formatInstant(entity.uploadedAtTime);
    if (_tmp_2 == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, _tmp_2);
    }
    final String _tmp_3 = UuidConverters.formatUuid(entity.uploadedByUserGuid);
    if (_tmp_3 == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, _tmp_3);
    }
    // isLocked is stored as 1 for true and 0 for false, since SQLite has no boolean type.
    final int _tmp_4 = entity.isLocked ? 1 : 0;
    statement.bindLong(9, _tmp_4);
    // The key pair is bound again for the WHERE clause from the same fields as indexes 1 and 2, so
    // the row is matched by the values it is rewritten to; a null key matches no row.
    final String _tmp_5 = UuidConverters.formatUuid(entity.documentGuid);
    if (_tmp_5 == null) {
      statement.bindNull(10);
    } else {
      statement.bindString(10, _tmp_5);
    }
    final String _tmp_6 = UuidConverters.formatUuid(entity.versionGuid);
    if (_tmp_6 == null) {
      statement.bindNull(11);
    } else {
      statement.bindString(11, _tmp_6);
    }
  }
}
