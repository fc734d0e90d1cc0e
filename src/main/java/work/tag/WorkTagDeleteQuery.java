/*
 * Supplies the statement that removes every worktag row for one work_spec_id;
 * WorkTagDaoImpl.deleteTags acquires, binds and releases it.
 */
package work.tag;

import androidx.annotation.NonNull;

import storage.RoomDatabase;
import storage.SharedStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WorkTagDeleteQuery extends SharedStatement {
  public WorkTagDeleteQuery(RoomDatabase __db) {
    super(__db);
  }

  @Override
  @NonNull
  public String createQuery() {
    final String _query = "DELETE FROM worktag WHERE work_spec_id=?";
    return _query;
  }
}
