/*
 * Maps the first row of a prepared profile-by-id query to a ProfileLocalDto.
 * ProfileDao.observeProfileById binds the id into the statement and hands this object to
 * CoroutinesRoom.createFlow, which calls call() again whenever the Profile table changes. Each
 * call opens a transaction on the shared database, runs the statement and reads columns by name.
 * It closes the cursor before ending the transaction. The statement is reused across calls and
 * released only in finalize, so it lives as long as this object.
 */
package app.profile;

import android.database.Cursor;



import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class ProfileByIdQuery implements Callable<ProfileLocalDto> {
  public final ProfileDao __db;

  /**
   * Already bound with the profile id. It is reused on every call, so it must not be released
   * while the flow can still emit.
   */
  public final RoomSQLiteQuery statement;

  public ProfileByIdQuery(ProfileDao __db, RoomSQLiteQuery statement) {
    this.__db = __db;
    this.statement = statement;
  }

  @Override
  public final void finalize() {
    statement.release();
  }

  @Override
  public final ProfileLocalDto call() throws Exception {
    __db.data_profile_ProfileDao_Impl.beginTransaction();
    try {
      // Runs the bound statement. The inner finally closes the cursor before the outer finally
      // ends the transaction.
      final Cursor _cursor = DBUtil.query(__db.data_profile_ProfileDao_Impl, statement, false);
      try {
        // Looking columns up by name keeps the mapping independent of the column order of SELECT
        // *. A missing column throws rather than reading the wrong slot.
        final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
        final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
        final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
        final int _cursorIndexOfAvatarPath = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarPath");
        final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
        final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountName");
        final int _cursorIndexOfAccountDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "accountDescription");
        final int _cursorIndexOfAccountPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "accountPhone");
        final int _cursorIndexOfAccountAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "accountAddress");
        final int _cursorIndexOfAccountWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "accountWebsite");
        final int _cursorIndexOfIsAccountBrandingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isAccountBrandingEnabled");
        final int _cursorIndexOfAccountBrandColor = CursorUtil.getColumnIndexOrThrow(_cursor, "accountBrandColor");
        final int _cursorIndexOfAccountLogoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "accountLogoPath");
        final int _cursorIndexOfBotVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "botVersion");
        final int _cursorIndexOfTeamVisibilityMode = CursorUtil.getColumnIndexOrThrow(_cursor, "teamVisibilityMode");
        final ProfileLocalDto _result;
        // Only the first row is mapped, so any further matching rows are ignored. With no rows,
        // the result is null.
        if (_cursor.moveToFirst()) {
          final String _tmpProfileId;
          // Each text column turns SQL NULL into a Java null instead of calling getString on it.
          if (_cursor.isNull(_cursorIndexOfProfileId)) {
            _tmpProfileId = null;
          } else {
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
          }
          final String _tmpFirstName;
          if (_cursor.isNull(_cursorIndexOfFirstName)) {
            _tmpFirstName = null;
          } else {
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
          }
          final String _tmpLastName;
          if (_cursor.isNull(_cursorIndexOfLastName)) {
            _tmpLastName = null;
          } else {
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
          }
          final String _tmpAvatarPath;
          if (_cursor.isNull(_cursorIndexOfAvatarPath)) {
            _tmpAvatarPath = null;
          } else {
            _tmpAvatarPath = _cursor.getString(_cursorIndexOfAvatarPath);
          }
          final String _tmpRole;
          if (_cursor.isNull(_cursorIndexOfRole)) {
            _tmpRole = null;
          } else {
            _tmpRole = _cursor.getString(_cursorIndexOfRole);
          }
          final String _tmpAccountName;
          if (_cursor.isNull(_cursorIndexOfAccountName)) {
            _tmpAccountName = null;
          } else {
            _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
          }
          final String _tmpAccountDescription;
          if (_cursor.isNull(_cursorIndexOfAccountDescription)) {
            _tmpAccountDescription = null;
          } else {
            _tmpAccountDescription = _cursor.getString(_cursorIndexOfAccountDescription);
          }
          final String _tmpAccountPhone;
          if (_cursor.isNull(_cursorIndexOfAccountPhone)) {
            _tmpAccountPhone = null;
          } else {
            _tmpAccountPhone = _cursor.getString(_cursorIndexOfAccountPhone);
          }
          final String _tmpAccountAddress;
          if (_cursor.isNull(_cursorIndexOfAccountAddress)) {
            _tmpAccountAddress = null;
          } else {
            _tmpAccountAddress = _cursor.getString(_cursorIndexOfAccountAddress);
          }
          final String _tmpAccountWebsite;
          if (_cursor.isNull(_cursorIndexOfAccountWebsite)) {
            _tmpAccountWebsite = null;
          } else {
            _tmpAccountWebsite = _cursor.getString(_cursorIndexOfAccountWebsite);
          }
          final boolean _tmpIsAccountBrandingEnabled;
          final int _tmp;
          // The flag is stored as an integer. 0 maps to false, and any other value, such as 1,
          // maps to true.
          _tmp = _cursor.getInt(_cursorIndexOfIsAccountBrandingEnabled);
          _tmpIsAccountBrandingEnabled = _tmp != 0;
          final String _tmpAccountBrandColor;
          if (_cursor.isNull(_cursorIndexOfAccountBrandColor)) {
            _tmpAccountBrandColor = null;
          } else {
            _tmpAccountBrandColor = _cursor.getString(_cursorIndexOfAccountBrandColor);
          }
          final String _tmpAccountLogoPath;
          if (_cursor.isNull(_cursorIndexOfAccountLogoPath)) {
            _tmpAccountLogoPath = null;
          } else {
            _tmpAccountLogoPath = _cursor.getString(_cursorIndexOfAccountLogoPath);
          }
          // A boxed Integer is used so that a NULL botVersion stays null rather than becoming 0.
          final Integer _tmpBotVersion;
          if (_cursor.isNull(_cursorIndexOfBotVersion)) {
            _tmpBotVersion = null;
          } else {
            _tmpBotVersion = _cursor.getInt(_cursorIndexOfBotVersion);
          }
          final String _tmpTeamVisibilityMode;
          if (_cursor.isNull(_cursorIndexOfTeamVisibilityMode)) {
            _tmpTeamVisibilityMode = null;
          } else {
            _tmpTeamVisibilityMode = _cursor.getString(_cursorIndexOfTeamVisibilityMode);
          }
          // Arguments follow the constructor's parameter order, which must stay aligned with the
          // fifteen values read above.
          _result = new ProfileLocalDto(_tmpProfileId,_tmpFirstName,_tmpLastName,_tmpAvatarPath,_tmpRole,_tmpAccountName,_tmpAccountDescription,_tmpAccountPhone,_tmpAccountAddress,_tmpAccountWebsite,_tmpIsAccountBrandingEnabled,_tmpAccountBrandColor,_tmpAccountLogoPath,_tmpBotVersion,_tmpTeamVisibilityMode);
        } else {
          // A missing profile emits null rather than throwing, so collectors of the flow must
          // handle an absent row.
          _result = null;
        }
        // Marked only after mapping succeeds, so an exception while reading rolls the transaction
        // back in endTransaction.
        __db.data_profile_ProfileDao_Impl.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
      }
    } finally {
      __db.data_profile_ProfileDao_Impl.endTransaction();
    }
  }
}
