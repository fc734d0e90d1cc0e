/*
 * Passes the stored list to listItemDao.handleMultiple inside one database transaction and returns
 * Unit.INSTANCE once the transaction is marked successful.
 */
package app.card;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;

public final class DeleteBatchCallable implements Callable {
  public final CardDatabase database;

  public final List items;

  public DeleteBatchCallable(CardDatabase database, ArrayList items) {
    super();
    this.database = database;
    this.items = items;
  }

  @Override
  public final Object call() throws Exception {
    CardDatabase database = this.database;
    // Begin, success mark and end bracket the call; if handleMultiple throws,
    // setTransactionSuccessful is skipped and endTransaction in the finally block rolls the whole
    // list back.
    database.db.beginTransaction();
    try {
      database.listItemDao.handleMultiple((List) this.items);
      database.db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      database.db.endTransaction();
    }
  }
}
