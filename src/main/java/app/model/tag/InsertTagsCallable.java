/*
 * Writes a whole list of tags through the DAO's insert adapter in one transaction for insertTags,
 * so either every row is stored or, if one insert throws, none are committed.
 */
package app.model.tag;



import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public final class InsertTagsCallable implements Callable<Unit> {
  public final TagDaoImpl dao;

  // Raw list: each element is cast to TagDetailsLocalDto inside the adapter's bind, so any other
  // element type fails there.
  public final List tags;

  public InsertTagsCallable(TagDaoImpl dao, List tags) {
    this.dao = dao;
    this.tags = tags;
  }

  @Override
  public Unit call() throws Exception {
    final RoomDatabase __db = dao.__db;
    __db.beginTransaction();
    try {
      dao.__insertAdapterOfTagDetailsLocalDto.insert((List) tags);
      __db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      __db.endTransaction();
    }
  }
}
