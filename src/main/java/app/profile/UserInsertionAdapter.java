/*
 * Holds the insert-or-replace statement for the User table and binds a UserLocalDto to its eleven
 * placeholders. InsertUserCallable calls insert on it inside a transaction. The guid is turned
 * into text through UuidConverters, and the four flags are turned into integers.
 */
package app.profile;




import app.model.user.UserLocalDto;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.db.converters.UuidConverters;

public final class UserInsertionAdapter extends EntityInsertionAdapter {
  public UserInsertionAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // OR REPLACE makes a new row that conflicts with an existing one replace it. The column order
    // here must match the bind calls below.
    return "INSERT OR REPLACE INTO `User` (`guid`,`displayName`,`firstName`,`lastName`,`initials`,`emailAddress`,`avatarPath`,`isBot`,`isCurrentUser`,`isInTeam`,`isDeactivated`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, Object o) {
    UserLocalDto entity = (UserLocalDto) o;
    // formatUuid produces the stored text. If it returns null, the column is bound as NULL.
    String _tmp = UuidConverters.formatUuid(entity.guid);
    if (_tmp == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, _tmp);
    }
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
    // Each flag is stored as 1 for true and 0 for false because SQLite has no boolean type. These
    // four columns are never bound as NULL.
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
