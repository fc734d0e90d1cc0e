/*
 * Empties the Tag table inside a transaction, using the DAO's shared DELETE statement, and returns
 * Kotlin's Unit so that clearTags can run it through CoroutinesRoom.execute.
 */
package app.model.tag;




import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeleteAllTagsCallable implements Callable<Unit> {
  public final TagDaoImpl dao;

  public DeleteAllTagsCallable(TagDaoImpl dao) {
    this.dao = dao;
  }

  @Override
  public Unit call() throws Exception {
    final SharedSQLiteStatement __deleteAllQuery = dao.__deleteAllQuery;
    final SupportSQLiteStatement _stmt = __deleteAllQuery.acquire();
    final RoomDatabase __db = dao.__db;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      __db.endTransaction();
      // Releasing in finally hands the shared statement back for reuse even when the delete
      // throws.
      __deleteAllQuery.release(_stmt);
    }
  }
}
