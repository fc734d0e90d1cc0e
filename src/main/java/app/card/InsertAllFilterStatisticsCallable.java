/*
 * Writes the whole list through the DAO's insert adapter in one transaction and returns Unit;
 * FilterStatisticDao.insertPrompts hands it to the coroutine executor.
 */
package app.card;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;

public final class InsertAllFilterStatisticsCallable implements Callable {
  public final FilterStatisticDao dao;

  public final List items;

  public InsertAllFilterStatisticsCallable(FilterStatisticDao dao, List items) {
    super();
    this.dao = dao;
    this.items = items;
  }

  @Override
  public final Object call() throws Exception {
    FilterStatisticDao filterStatisticDao = this.dao;
    filterStatisticDao.database.beginTransaction();
    try {
      // If any row throws, setTransactionSuccessful is skipped and endTransaction rolls back every
      // row already written by this call.
      filterStatisticDao.insertAdapter.insert((List) this.items);
      filterStatisticDao.database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      filterStatisticDao.database.endTransaction();
    }
  }
}
