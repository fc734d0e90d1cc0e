/*
 * Sets the role column of the Profile row that matches an EditProfileLocalDto's profileId and
 * leaves every other column unchanged. UpdateRoleCallable calls handle on it inside a transaction.
 */
package app.profile;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;



public final class RoleUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  public RoleUpdateAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "UPDATE OR ABORT `Profile` SET `profileId` = ?,`role` = ? WHERE `profileId` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, Object o) {
    EditProfileLocalDto entity = (EditProfileLocalDto) o;
    if (entity.profileId == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.profileId);
    }
    if (entity.role == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.role);
    }
    // Placeholder 3 is the WHERE key, and it is the same id that placeholder 1 writes back into
    // the column. A null id updates nothing.
    if (entity.profileId == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.profileId);
    }
  }
}
