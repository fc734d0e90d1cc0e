package app.card;

import app.db.converters.InstantConverters;
import app.db.converters.UuidConverters;
import app.dto.AttachmentLatestVersionUpdateDocumentLocalDto;
import f4.i_2;
import f4.u_2;
import db.sqlite.f_2;

/**
 * Rewrites every listed column of one DocumentVersion row, found by its document and version
 * guids; OR ABORT stops the statement on a constraint clash.
 */
public final class DocumentVersionUpdateAdapter extends
    i_2 {
  public DocumentVersionUpdateAdapter(final u_2 __db) {
    super(__db, 0);
  }

  // SQL of this statement
  @Override
  public final String b() {
    return "UPDATE OR ABORT `DocumentVersion` SET `documentGuid` = ?,`versionGuid` = ?,`documentTitle` = ?,`fileCore` = ?,`fileExtension` = ?,`fileName` = ?,`fileSize` = ?,`mimeType` = ?,`uploadedAtTime` = ?,`uploadedByUserGuid` = ?,`isLocked` = ? WHERE `documentGuid` = ? AND `versionGuid` = ?";
  }

  // binds the entity's fields to the statement
  @Override
  public final void d(final f_2 statement, final Object item) {
    final AttachmentLatestVersionUpdateDocumentLocalDto entity =
        (AttachmentLatestVersionUpdateDocumentLocalDto) item;
    // Parameters 1 to 11 fill the SET list in order; 12 and 13 repeat the two guids for the WHERE
    // clause.
    final String _tmp = UuidConverters.formatUuid(entity.documentGuid);
    if (_tmp == null) {
      statement.k0(1);
    } else {
      statement.r(1, _tmp);
    }
    final String _tmp_1 = UuidConverters.formatUuid(entity.versionGuid);
    if (_tmp_1 == null) {
      statement.k0(2);
    } else {
      statement.r(2, _tmp_1);
    }
    if (entity.documentTitle == null) {
      statement.k0(3);
    } else {
      statement.r(3, entity.documentTitle);
    }
    if (entity.fileCore == null) {
      statement.k0(4);
    } else {
      statement.r(4, entity.fileCore);
    }
    if (entity.fileExtension == null) {
      statement.k0(5);
    } else {
      statement.r(5, entity.fileExtension);
    }
    if (entity.fileName == null) {
      statement.k0(6);
    } else {
      statement.r(6, entity.fileName);
    }
    // File size is bound as a number without a null check, so it always has a value.
    statement.H(7, entity.fileSize);
    if (entity.mimeType == null) {
      statement.k0(8);
    } else {
      statement.r(8, entity.mimeType);
    }
    // Upload time is stored as the converter's text form; null binds SQL NULL.
    final String _tmp_2 = InstantConverters.formatInstant(entity.uploadedAtTime);
    if (_tmp_2 == null) {
      statement.k0(9);
    } else {
      statement.r(9, _tmp_2);
    }
    final String _tmp_3 = UuidConverters.formatUuid(entity.uploadedByUserGuid);
    if (_tmp_3 == null) {
      statement.k0(10);
    } else {
      statement.r(10, _tmp_3);
    }
    final int _tmp_4 = entity.isLocked ? 1 : 0;
    statement.H(11, _tmp_4);
    // The WHERE guids are the same values as the SET guids, so the key itself is never changed by
    // this update.
    final String _tmp_5 = UuidConverters.formatUuid(entity.documentGuid);
    if (_tmp_5 == null) {
      statement.k0(12);
    } else {
      statement.r(12, _tmp_5);
    }
    final String _tmp_6 = UuidConverters.formatUuid(entity.versionGuid);
    // A null guid in the WHERE makes the comparison never true, so nothing is updated.
    if (_tmp_6 == null) {
      statement.k0(13);
    } else {
      statement.r(13, _tmp_6);
    }
  }
}
