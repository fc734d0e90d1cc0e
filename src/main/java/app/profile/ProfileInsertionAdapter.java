/*
 * Holds the insert-or-replace statement for the Profile table and binds a ProfileLocalDto to it.
 * EntityInsertionAdapter prepares the SQL from createQuery and calls bind for each entity passed
 * to insert. InsertProfileCallable drives it inside its transaction.
 */
package app.profile;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;



public final class ProfileInsertionAdapter extends EntityInsertionAdapter {
  public ProfileInsertionAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // OR REPLACE makes this an upsert: when a new row violates a uniqueness constraint, the
    // conflicting row is replaced. The fifteen columns must stay in the same order as the
    // placeholders bound below.
    return "INSERT OR REPLACE INTO `Profile` (`profileId`,`firstName`,`lastName`,`avatarPath`,`role`,`accountName`,`accountDescription`,`accountPhone`,`accountAddress`,`accountWebsite`,`isAccountBrandingEnabled`,`accountBrandColor`,`accountLogoPath`,`botVersion`,`teamVisibilityMode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, Object o) {
    // The cast expects insert to receive only ProfileLocalDto objects. Any other type throws
    // ClassCastException.
    ProfileLocalDto entity = (ProfileLocalDto) o;
    // Placeholders are 1-based. Each nullable text field binds NULL when it is absent, so null
    // never reaches bindString.
    if (entity.profileId == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.profileId);
    }
    if (entity.firstName == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.firstName);
    }
    if (entity.lastName == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.lastName);
    }
    if (entity.avatarPath == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.avatarPath);
    }
    if (entity.role == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.role);
    }
    if (entity.accountName == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.accountName);
    }
    if (entity.accountDescription == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, entity.accountDescription);
    }
    if (entity.accountPhone == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, entity.accountPhone);
    }
    if (entity.accountAddress == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, entity.accountAddress);
    }
    if (entity.accountWebsite == null) {
      statement.bindNull(10);
    } else {
      statement.bindString(10, entity.accountWebsite);
    }
    // SQLite has no boolean type, so the flag is stored as 1 or 0. ProfileByIdQuery reads any
    // nonzero value back as true.
    final int _tmp = entity.isAccountBrandingEnabled ? 1 : 0;
    statement.bindLong(11, _tmp);
    if (entity.accountBrandColor == null) {
      statement.bindNull(12);
    } else {
      statement.bindString(12, entity.accountBrandColor);
    }
    if (entity.accountLogoPath == null) {
      statement.bindNull(13);
    } else {
      statement.bindString(13, entity.accountLogoPath);
    }
    // botVersion is a nullable number. It is bound with bindLong when present and as NULL
    // otherwise.
    if (entity.botVersion == null) {
      statement.bindNull(14);
    } else {
      statement.bindLong(14, entity.botVersion);
    }
    if (entity.teamVisibilityMode == null) {
      statement.bindNull(15);
    } else {
      statement.bindString(15, entity.teamVisibilityMode);
    }
  }
}
