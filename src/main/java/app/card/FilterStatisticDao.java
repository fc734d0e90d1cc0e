package app.card;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Data access for the FilterStatistic table; the read methods return flows that query again
 * whenever that table changes.
 */
public final class FilterStatisticDao
extends PromptsDao {
  public final f4.u_2 database;
  public final FilterStatisticInsertionAdapter insertAdapter;

  public FilterStatisticDao(f4.u_2 database) {
    super();
    this.database = database;
    this.insertAdapter = new FilterStatisticInsertionAdapter(database);
  }

  @Override
  public final Object insertPrompts(ArrayList items, SuspendContinuation cont) {
    Callable callable = new InsertAllFilterStatisticsCallable(this, items);
    // The insert runs as a suspending call on the database executor, not on the caller's thread.
    return f4.f_2.c(this.database, callable, cont);
  }

  @Override
  public final kotlinx.coroutines.flow.a1_2 promptsInGroupStream() {
    f4.z_2 query = f4.z_2.d(0, "SELECT * FROM FilterStatistic");
    Callable callable = new FilterStatisticsListCallable(this, query);
    return f4.f_2.b(this.database, false, new String[]{"FilterStatistic"}, callable);
  }

  @Override
  public final kotlinx.coroutines.flow.a1_2 promptsForTagStream(String path) {
    f4.z_2 query = f4.z_2.d(1, "SELECT * FROM FilterStatistic WHERE type = ?");
    // A null type is bound as SQL NULL, and since "type = NULL" is never true, the flow then emits
    // null.
    if (path == null) {
      query.k0(1);
    } else {
      query.r(1, path);
    }
    Callable callable = new FirstFilterStatisticCallable(this, query);
    return f4.f_2.b(this.database, false, new String[]{"FilterStatistic"}, callable);
  }
}
