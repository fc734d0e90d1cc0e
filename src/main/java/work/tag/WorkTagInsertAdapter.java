/*
 * Binds a WorkTag's tag and workSpecId into an insert for the WorkTag table, used by
 * WorkTagDaoImpl.insertTag.
 */
package work.tag;

import androidx.annotation.NonNull;

import storage.InsertAdapter;
import storage.RoomDatabase;

import db.sqlite.SqliteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WorkTagInsertAdapter extends InsertAdapter {
  public WorkTagInsertAdapter(RoomDatabase __db) {
    super(__db, 1);
  }

  @Override
  @NonNull
  public String createQuery() {
    // OR IGNORE skips, without an error, any row that would break a uniqueness constraint, so
    // adding an existing tag and id pair again leaves the table unchanged.
    return "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)";
  }

  @Override
  public void bind(@NonNull final SqliteStatement statement, @NonNull final Object item) {
    final WorkTag entity = (WorkTag) item;
    if (entity.tag == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.tag);
    }
    if (entity.workSpecId == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.workSpecId);
    }
  }
}
