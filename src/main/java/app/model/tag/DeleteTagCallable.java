/*
 * Deletes the Tag row whose tagGuid matches the given TagDeleteLocalDto, using the delete adapter
 * inside a transaction that commits only if handle returns without throwing; TagDaoImpl.deleteTag
 * runs it.
 */
package app.model.tag;



import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeleteTagCallable implements Callable<Unit> {
  public final TagDaoImpl dao;

  public final TagDeleteLocalDto tag;

  public DeleteTagCallable(TagDaoImpl dao, TagDeleteLocalDto tag) {
    this.dao = dao;
    this.tag = tag;
  }

  @Override
  public Unit call() throws Exception {
    final RoomDatabase __db = dao.__db;
    __db.beginTransaction();
    try {
      dao.__deleteAdapterOfTagDeleteLocalDto.handle(tag);
      __db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      __db.endTransaction();
    }
  }
}
