/*
 * Passes the stored list to listDeleteAdapter.handleMultiple in one transaction and returns Unit.
 */
package app.card;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;

public final class DeleteListCallable implements Callable {
  public final CardDatabase database;

  public final List items;

  public DeleteListCallable(CardDatabase database, ArrayList items) {
    super();
    this.database = database;
    this.items = items;
  }

  @Override
  public final Object call() throws Exception {
    CardDatabase database = this.database;
    database.db.beginTransaction();
    try {
      // A failure partway through skips setTransactionSuccessful, so endTransaction in the finally
      // block undoes the changes for the entire list.
      database.listDeleteAdapter.handleMultiple((List) this.items);
      database.db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      database.db.endTransaction();
    }
  }
}
