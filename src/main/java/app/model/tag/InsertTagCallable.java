/*
 * Writes a single TagDetailsLocalDto through the DAO's INSERT OR REPLACE adapter inside its own
 * transaction, so upsertTagDetails either stores the whole row or, on an exception, leaves the
 * table as it was.
 */
package app.model.tag;



import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public final class InsertTagCallable implements Callable<Unit> {
  public final TagDaoImpl dao;

  public final TagDetailsLocalDto tag;

  public InsertTagCallable(TagDaoImpl dao, TagDetailsLocalDto tag) {
    this.dao = dao;
    this.tag = tag;
  }

  @Override
  public Unit call() throws Exception {
    final RoomDatabase __db = dao.__db;
    __db.beginTransaction();
    try {
      dao.__insertAdapterOfTagDetailsLocalDto.insert(tag);
      __db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      __db.endTransaction();
    }
  }
}
