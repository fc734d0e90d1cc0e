/*
 * Applies TagUpdateAdapter to one TagLocalDto inside a transaction for TagDaoImpl.updateTag,
 * committing only if the update returns without throwing, and returns Unit for the coroutine call.
 */
package app.model.tag;



import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UpdateTagCallable implements Callable<Unit> {
  public final TagDaoImpl dao;

  public final TagLocalDto tag;

  public UpdateTagCallable(TagDaoImpl dao, TagLocalDto tag) {
    this.dao = dao;
    this.tag = tag;
  }

  @Override
  public Unit call() throws Exception {
    final RoomDatabase __db = dao.__db;
    __db.beginTransaction();
    try {
      dao.__updateAdapterOfTagLocalDto.handle(tag);
      __db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      __db.endTransaction();
    }
  }
}
