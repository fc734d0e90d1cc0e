/*
 * Writes the stored list with listDao.insert inside one transaction and returns Unit.
 */
package app.card;

import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;

public final class ReplaceItemsCallable implements Callable {
  public final CardDatabase database;

  public final List items;

  public ReplaceItemsCallable(CardDatabase database, List items) {
    super();
    this.database = database;
    this.items = items;
  }

  @Override
  public final Object call() throws Exception {
    CardDatabase database = this.database;
    // Begin, mark successful and end the database transaction.
    database.db.beginTransaction();
    try {
      // An exception here skips setTransactionSuccessful, so endTransaction in the finally block
      // discards the writes for the whole list.
      database.listDao.insert((List) this.items);
      database.db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      database.db.endTransaction();
    }
  }
}
