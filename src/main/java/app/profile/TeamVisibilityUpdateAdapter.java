/*
 * Sets only the teamVisibilityMode column of the Profile row whose profileId matches the
 * EditTeamVisibilityModeLocalDto. UpdateTeamVisibilityCallable runs it through handle inside a
 * transaction.
 */
package app.profile;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;



public final class TeamVisibilityUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  public TeamVisibilityUpdateAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "UPDATE OR ABORT `Profile` SET `profileId` = ?,`teamVisibilityMode` = ? WHERE `profileId` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, Object o) {
    EditTeamVisibilityModeLocalDto entity = (EditTeamVisibilityModeLocalDto) o;
    if (entity.profileId == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.profileId);
    }
    // A null mode is written as SQL NULL, which clears the stored value rather than leaving it
    // unchanged.
    if (entity.teamVisibilityMode == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.teamVisibilityMode);
    }
    // Placeholder 3 is the WHERE key. A null id matches no row, so the update changes nothing.
    if (entity.profileId == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.profileId);
    }
  }
}
