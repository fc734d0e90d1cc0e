/*
 * Updates a DocumentVersion row, matched by documentGuid and versionGuid, with every column from
 * an AttachmentLatestVersionUpdateDocumentLocalDto, including fileCore and fileName, which
 * DocumentVersionSummaryUpdateAdapter leaves untouched. Binding order follows the SQL: eleven SET
 * columns at indexes 1 to 11, then the two keys at 12 and 13. UPDATE OR ABORT stops this statement
 * and undoes its changes on a constraint violation, while earlier statements in the same
 * transaction stay.
 */
package app.card;

import app.db.converters.InstantConverters;
import app.db.converters.UuidConverters;
import app.dto.AttachmentLatestVersionUpdateDocumentLocalDto;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DocumentVersionUpdateAdapter extends
    EntityDeletionOrUpdateAdapter {
  public DocumentVersionUpdateAdapter(final RoomDatabase __db) {
    super(__db);
  }

  // SQL of this statement
  @Override
  public final String createQuery() {
    return "UPDATE OR ABORT `DocumentVersion` SET `documentGuid` = ?,`versionGuid` = ?,`documentTitle` = ?,`fileCore` = ?,`fileExtension` = ?,`fileName` = ?,`fileSize` = ?,`mimeType` = ?,`uploadedAtTime` = ?,`uploadedByUserGuid` = ?,`isLocked` = ? WHERE `documentGuid` = ? AND `versionGuid` = ?";
  }

  // binds the entity's fields to the statement
  @Override
  public final void bind(final SupportSQLiteStatement statement, final Object item) {
    final AttachmentLatestVersionUpdateDocumentLocalDto entity =
        (AttachmentLatestVersionUpdateDocumentLocalDto) item;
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
    // fileCore and fileName are passed as plain strings and bind NULL when absent, which clears
    // the stored value rather than keeping it.
    if (entity.fileCore == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.fileCore);
    }
    if (entity.fileExtension == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.fileExtension);
    }
    if (entity.fileName == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.fileName);
    }
    statement.bindLong(7, entity.fileSize);
    if (entity.mimeType == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, entity.mimeType);
    }
    // formatInstant turns the upload time into a string; a null result is stored as SQL NULL.
    final String _tmp_2 = InstantConverters.formatInstant(entity.uploadedAtTime);
    if (_tmp_2 == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, _tmp_2);
    }
    final String _tmp_3 = UuidConverters.formatUuid(entity.uploadedByUserGuid);
    if (_tmp_3 == null) {
      statement.bindNull(10);
    } else {
      statement.bindString(10, _tmp_3);
    }
    final int _tmp_4 = entity.isLocked ? 1 : 0;
    statement.bindLong(11, _tmp_4);
    // The WHERE keys come from the same fields as indexes 1 and 2; for example, a null versionGuid
    // makes versionGuid = NULL false for every row, so nothing is updated.
    final String _tmp_5 = UuidConverters.formatUuid(entity.documentGuid);
    if (_tmp_5 == null) {
      statement.bindNull(12);
    } else {
      statement.bindString(12, _tmp_5);
    }
    final String _tmp_6 = UuidConverters.formatUuid(entity.versionGuid);
    if (_tmp_6 == null) {
      statement.bindNull(13);
    } else {
      statement.bindString(13, _tmp_6);
    }
  }
}
