package app.card;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Deletes the given items through the list item DAO inside one transaction.
 */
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
    database.db.c();
    try {
      database.listItemDao.f((List) this.items);
      database.db.s();
      return ir.n_2.a;
    } finally {
      // Always ends the transaction; an exception before the success mark undoes the deletes.
      database.db.n();
    }
  }
}
