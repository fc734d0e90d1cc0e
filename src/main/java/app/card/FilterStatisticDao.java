/*
 * Room DAO for the FilterStatistic table: inserts run InsertAllFilterStatisticsCallable through
 * the coroutine executor, and both reads return Flows that re-run their callable whenever Room
 * reports FilterStatistic as changed.
 */
package app.card;

import java.util.List;
import kotlin.coroutines.Continuation;
import java.util.concurrent.Callable;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import kotlinx.coroutines.flow.Flow;

public final class FilterStatisticDao
extends PromptsDao {
  public final RoomDatabase database;
  /**
   * Created once in the constructor and shared by every insert callable this DAO builds.
   */
  public final FilterStatisticInsertionAdapter insertAdapter;

  public FilterStatisticDao(RoomDatabase database) {
    super();
    this.database = database;
    this.insertAdapter = new FilterStatisticInsertionAdapter(database);
  }

  @Override
  public final Object insertPrompts(List items, Continuation cont) {
    Callable callable = new InsertAllFilterStatisticsCallable(this, items);
    // The true flag asks Room to run the callable inside a transaction; the Unit result reaches
    // the caller through cont.
    return CoroutinesRoom.execute(this.database, true, callable, cont);
  }

  @Override
  public final Flow promptsInGroupStream() {
    // No arguments; the same query object is re-run for each Flow emission and released by the
    // callable's finalize.
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM FilterStatistic", 0);
    Callable callable = new FilterStatisticsListCallable(this, query);
    return CoroutinesRoom.createFlow(this.database, false, new String[]{"FilterStatistic"}, callable);
  }

  @Override
  public final Flow promptsForTagStream(String path) {
    // One argument slot for the type filter, bound once here and reused for every emission.
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM FilterStatistic WHERE type = ?", 1);
    // A null path binds SQL NULL, and in SQL "type = NULL" matches no row, so that Flow emits
    // null.
    if (path == null) {
      query.bindNull(1);
    } else {
      query.bindString(1, path);
    }
    Callable callable = new FirstFilterStatisticCallable(this, query);
    return CoroutinesRoom.createFlow(this.database, false, new String[]{"FilterStatistic"}, callable);
  }
}
