/*
 * Inserts User rows with a UUID key, six text fields and four flags. INSERT OR IGNORE skips a row
 * that breaks a constraint, so a user whose row clashes on a unique or primary key keeps all its
 * stored values, including names and flags such as isCurrentUser, even when the new entity
 * differs.
 */
package app.card;

import app.db.converters.UuidConverters;
import app.model.user.UserLocalDto;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class UserInsertAdapter extends EntityInsertionAdapter {
  public UserInsertAdapter(final RoomDatabase __db) {
    super(__db);
  }

  // SQL of this statement
  @Override
  public final String createQuery() {
    return "INSERT OR IGNORE INTO `User` (`guid`,`displayName`,`firstName`,`lastName`,`initials`,`emailAddress`,`avatarPath`,`isBot`,`isCurrentUser`,`isInTeam`,`isDeactivated`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  // binds the entity's fields to the statement
  @Override
  public final void bind(final SupportSQLiteStatement statement, final Object item) {
    final UserLocalDto entity = (UserLocalDto) item;
    final String _tmp = UuidConverters.formatUuid(entity.guid);
    if (_tmp == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, _tmp);
    }
    // Each text field binds SQL NULL when null and its string otherwise, at indexes 2 to 7 in the
    // column order of the INSERT.
    if (entity.displayName == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.displayName);
    }
    if (entity.firstName == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.firstName);
    }
    if (entity.lastName == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.lastName);
    }
    if (entity.initials == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.initials);
    }
    if (entity.emailAddress == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.emailAddress);
    }
    if (entity.avatarPath == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, entity.avatarPath);
    }
    // The four flags fill indexes 8 to 11 as integers, since SQLite has no boolean type: for
    // example, isBot true binds 1 at index 8 and isDeactivated false binds 0 at index 11.
    final int _tmp_1 = entity.isBot ? 1 : 0;
    statement.bindLong(8, _tmp_1);
    final int _tmp_2 = entity.isCurrentUser ? 1 : 0;
    statement.bindLong(9, _tmp_2);
    final int _tmp_3 = entity.isInTeam ? 1 : 0;
    statement.bindLong(10, _tmp_3);
    final int _tmp_4 = entity.isDeactivated ? 1 : 0;
    statement.bindLong(11, _tmp_4);
  }
}
