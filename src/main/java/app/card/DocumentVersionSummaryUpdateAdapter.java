package app.card;

import app.db.converters.InstantConverters;
import app.db.converters.UuidConverters;
import app.dto.AttachmentPreviousVersionUpdateDocumentLocalDto;
import f4.i_2;
import f4.u_2;
import db.sqlite.f_2;

/**
 * Like the full version update but leaves fileCore and fileName untouched; eleven parameters, the
 * last two for the WHERE clause.
 */
public final class DocumentVersionSummaryUpdateAdapter extends
    i_2 {
  public DocumentVersionSummaryUpdateAdapter(final u_2 __db) {
    super(__db, 0);
  }

  // SQL of this statement
  @Override
  public final String b() {
    return "UPDATE OR ABORT `DocumentVersion` SET `documentGuid` = ?,`versionGuid` = ?,`documentTitle` = ?,`fileExtension` = ?,`fileSize` = ?,`mimeType` = ?,`uploadedAtTime` = ?,`uploadedByUserGuid` = ?,`isLocked` = ? WHERE `documentGuid` = ? AND `versionGuid` = ?";
  }

  // binds the entity's fields to the statement
  @Override
  public final void d(final f_2 statement, final Object item) {
    final AttachmentPreviousVersionUpdateDocumentLocalDto entity =
        (AttachmentPreviousVersionUpdateDocumentLocalDto) item;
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
    if (entity.fileExtension == null) {
      statement.k0(4);
    } else {
      statement.r(4, entity.fileExtension);
    }
    // Parameter 5 is fileSize here, not 7, because this SET list has fewer columns.
    statement.H(5, entity.fileSize);
    if (entity.mimeType == null) {
      statement.k0(6);
    } else {
      statement.r(6, entity.mimeType);
    }
    final String _tmp_2 = InstantConverters.formatInstant(entity.uploadedAtTime);
    if (_tmp_2 == null) {
      statement.k0(7);
    } else {
      statement.r(7, _tmp_2);
    }
    final String _tmp_3 = UuidConverters.formatUuid(entity.uploadedByUserGuid);
    if (_tmp_3 == null) {
      statement.k0(8);
    } else {
      statement.r(8, _tmp_3);
    }
    final int _tmp_4 = entity.isLocked ? 1 : 0;
    statement.H(9, _tmp_4);
    // Parameters 10 and 11 select the row by its current document and version guids.
    final String _tmp_5 = UuidConverters.formatUuid(entity.documentGuid);
    if (_tmp_5 == null) {
      statement.k0(10);
    } else {
      statement.r(10, _tmp_5);
    }
    final String _tmp_6 = UuidConverters.formatUuid(entity.versionGuid);
    if (_tmp_6 == null) {
      statement.k0(11);
    } else {
      statement.r(11, _tmp_6);
    }
  }
}
