package app.card;

import app.db.converters.UuidConverters;
import app.model.user.User;
import f4.i_2;
import f4.u_2;
import db.sqlite.f_2;

/**
 * Binds each User to one INSERT OR IGNORE, so a row whose key already exists is left untouched and
 * the new values are dropped.
 */
public final class UserInsertAdapter extends i_2 {
  public UserInsertAdapter(final u_2 __db) {
    super(__db, 1);
  }

  // SQL of this statement
  @Override
  public final String b() {
    return "INSERT OR IGNORE INTO `User` (`guid`,`displayName`,`firstName`,`lastName`,`initials`,`emailAddress`,`avatarPath`,`isBot`,`isCurrentUser`,`isInTeam`,`isDeactivated`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  // binds the entity's fields to the statement
  @Override
  public final void d(final f_2 statement, final Object item) {
    final User entity = (User) item;
    final String _tmp = UuidConverters.formatUuid(entity.guid);
    // A null converted guid binds SQL NULL rather than failing; parameter numbers follow the
    // column order in the SQL.
    if (_tmp == null) {
      statement.k0(1);
    } else {
      statement.r(1, _tmp);
    }
    if (entity.displayName == null) {
      statement.k0(2);
    } else {
      statement.r(2, entity.displayName);
    }
    if (entity.firstName == null) {
      statement.k0(3);
    } else {
      statement.r(3, entity.firstName);
    }
    if (entity.lastName == null) {
      statement.k0(4);
    } else {
      statement.r(4, entity.lastName);
    }
    if (entity.initials == null) {
      statement.k0(5);
    } else {
      statement.r(5, entity.initials);
    }
    if (entity.emailAddress == null) {
      statement.k0(6);
    } else {
      statement.r(6, entity.emailAddress);
    }
    if (entity.avatarPath == null) {
      statement.k0(7);
    } else {
      statement.r(7, entity.avatarPath);
    }
    // Booleans are stored as integers, 1 for true and 0 for false, since the columns hold numbers.
    final int _tmp_1 = entity.isBot ? 1 : 0;
    statement.H(8, _tmp_1);
    final int _tmp_2 = entity.isCurrentUser ? 1 : 0;
    statement.H(9, _tmp_2);
    final int _tmp_3 = entity.isInTeam ? 1 : 0;
    statement.H(10, _tmp_3);
    final int _tmp_4 = entity.isDeactivated ? 1 : 0;
    statement.H(11, _tmp_4);
  }
}
