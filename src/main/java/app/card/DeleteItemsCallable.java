/*
 * Passes the stored list to itemDeleteAdapter.handleMultiple in one transaction and returns Unit.
 */
package app.card;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;

public final class DeleteItemsCallable implements Callable {
  public final CardDatabase database;

  public final List items;

  public DeleteItemsCallable(CardDatabase database, ArrayList items) {
    super();
    this.database = database;
    this.items = items;
  }

  @Override
  public final Object call() throws Exception {
    CardDatabase database = this.database;
    database.db.beginTransaction();
    try {
      // The whole list is one unit of work: an exception here skips the success mark and
      // endTransaction discards every change made.
      database.itemDeleteAdapter.handleMultiple((List) this.items);
      database.db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      database.db.endTransaction();
    }
  }
}
