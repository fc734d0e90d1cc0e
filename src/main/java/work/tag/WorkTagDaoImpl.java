/*
 * Stores and reads the set of tag strings attached to a work spec id in the worktag table, using
 * blocking calls on a storage.RoomDatabase. Inserts go through a shared INSERT OR IGNORE adapter,
 * deletes go through a reusable statement, and getTags runs a one-column query. Each operation
 * checks that it is not inside a suspending transaction before touching the database.
 */
package work.tag;

import android.database.Cursor;

import androidx.annotation.NonNull;

import app.util2.ResultKt;

import db.sqlite.SqliteStatement;

import storage.RoomDatabase;
import storage.SqlQuery;

import java.util.ArrayList;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WorkTagDaoImpl implements WorkTagDao {
  public final RoomDatabase __db;

  public final WorkTagInsertAdapter __insertAdapterOfWorkTag;

  public final WorkTagDeleteQuery __deleteQuery;

  public WorkTagDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfWorkTag = new WorkTagInsertAdapter(__db);
    this.__deleteQuery = new WorkTagDeleteQuery(__db);
  }

  public void insertTag(@NonNull final WorkTag workTag) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertAdapterOfWorkTag.insert(workTag);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTags(@NonNull final String id, @NonNull final Set<String> tags) {
    // Each tag goes through a separate insertTag call with its own transaction, and the loop has
    // no outer transaction; an empty set inserts nothing.
    for (String tag : tags) {
      insertTag(new WorkTag(tag, id));
    }
  }

  @Override
  public void deleteTags(@NonNull final String id) {
    __db.assertNotSuspendingTransaction();
    final SqliteStatement _stmt = __deleteQuery.acquire();
    int _argIndex = 1;
    // The id is bound before the transaction starts; the statement is released in finally so it
    // can be reused even after a failed delete.
    _stmt.bindString(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteQuery.release(_stmt);
    }
  }

  @Override
  @NonNull
  public ArrayList<String> getTags(@NonNull final String id) {
    // DISTINCT stops a tag stored twice for the same id from appearing twice; the single selected
    // column is read at index 0.
    final String _sql = "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?";
    final SqlQuery _statement = SqlQuery.acquire(1, _sql);
    int _argIndex = 1;
    // A null id binds NULL, which equals no row under SQL comparison, so the result is empty.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = ResultKt.query(__db, _statement, false);
    try {
      final ArrayList<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
