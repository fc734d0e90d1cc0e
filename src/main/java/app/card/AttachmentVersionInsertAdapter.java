package app.card;

import app.db.converters.InstantConverters;
import app.db.converters.UuidConverters;
import app.dto.AttachmentVersionLocalDto;
import f4.i_2;
import f4.u_2;
import db.sqlite.f_2;

/**
 * INSERT OR REPLACE: a clashing row is removed and replaced by this one, all nine columns taken
 * from the entity.
 */
public final class AttachmentVersionInsertAdapter extends
    i_2 {
  public AttachmentVersionInsertAdapter(final u_2 __db) {
    super(__db, 1);
  }

  // SQL of this statement
  @Override
  public final String b() {
    return "INSERT OR REPLACE INTO `AttachmentVersion` (`attachmentGuid`,`versionGuid`,`documentGuid`,`fileCore`,`promptGuid`,`isSignatureConfigured`,`isSigned`,`signingMode`,`addedAtTime`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  // binds the entity's fields to the statement
  @Override
  public final void d(final f_2 statement, final Object item) {
    final AttachmentVersionLocalDto entity = (AttachmentVersionLocalDto) item;
    final String _tmp = UuidConverters.formatUuid(entity.attachmentGuid);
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
    final String _tmp_2 = UuidConverters.formatUuid(entity.documentGuid);
    if (_tmp_2 == null) {
      statement.k0(3);
    } else {
      statement.r(3, _tmp_2);
    }
    if (entity.fileCore == null) {
      statement.k0(4);
    } else {
      statement.r(4, entity.fileCore);
    }
    final String _tmp_3 = UuidConverters.formatUuid(entity.promptGuid);
    if (_tmp_3 == null) {
      statement.k0(5);
    } else {
      statement.r(5, _tmp_3);
    }
    // Signature flags bind as 1 or 0; signingMode binds as text or SQL NULL.
    final int _tmp_4 = entity.isSignatureConfigured ? 1 : 0;
    statement.H(6, _tmp_4);
    final int _tmp_5 = entity.isSigned ? 1 : 0;
    statement.H(7, _tmp_5);
    if (entity.signingMode == null) {
      statement.k0(8);
    } else {
      statement.r(8, entity.signingMode);
    }
    // addedAtTime is stored in the converter's text form, or SQL NULL when it converts to null.
    final String _tmp_6 = InstantConverters.formatInstant(entity.addedAtTime);
    if (_tmp_6 == null) {
      statement.k0(9);
    } else {
      statement.r(9, _tmp_6);
    }
  }
}
