/*
 * Updates the organization fields of an existing Profile row from an OrganizationDetailsLocalDto,
 * matching on profileId. UpdateProfileInfoCallable passes the DTO to handle, which binds it here
 * and executes createQuery's statement. Columns not listed, such as the names, role and team
 * visibility mode, keep their values.
 */
package app.profile;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;



public final class ProfileUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  public ProfileUpdateAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // OR ABORT stops the statement and raises an error on a constraint violation. An id with no
    // matching row changes zero rows without error.
    return "UPDATE OR ABORT `Profile` SET `profileId` = ?,`accountName` = ?,`accountDescription` = ?,`accountPhone` = ?,`accountAddress` = ?,`accountWebsite` = ?,`isAccountBrandingEnabled` = ?,`accountBrandColor` = ?,`accountLogoPath` = ? WHERE `profileId` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, Object o) {
    OrganizationDetailsLocalDto entity = (OrganizationDetailsLocalDto) o;
    if (entity.profileId == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.profileId);
    }
    if (entity.accountName == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.accountName);
    }
    if (entity.accountDescription == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.accountDescription);
    }
    if (entity.accountPhone == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.accountPhone);
    }
    if (entity.accountAddress == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.accountAddress);
    }
    if (entity.accountWebsite == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.accountWebsite);
    }
    // Stored as 1 or 0 to match how the insert adapter writes this column.
    final int _tmp = entity.isAccountBrandingEnabled ? 1 : 0;
    statement.bindLong(7, _tmp);
    if (entity.accountBrandColor == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, entity.accountBrandColor);
    }
    if (entity.accountLogoPath == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, entity.accountLogoPath);
    }
    // The profileId is bound twice. Placeholder 1 sets the column to its own value and placeholder
    // 10 selects the row, so a null id matches no row.
    if (entity.profileId == null) {
      statement.bindNull(10);
    } else {
      statement.bindString(10, entity.profileId);
    }
  }
}
