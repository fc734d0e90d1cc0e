/*
 * Passes one UpdatePromptLocalDto to promptsDao.handle inside a transaction and returns Unit.
 */
package app.card;

import app.comment.db.UpdatePromptLocalDto;

import java.util.concurrent.Callable;
import kotlin.Unit;

public final class InsertOneCallable implements Callable {
  public final CardDatabase database;

  public final UpdatePromptLocalDto item;

  public InsertOneCallable(CardDatabase database, UpdatePromptLocalDto item) {
    super();
    this.database = database;
    this.item = item;
  }

  @Override
  public final Object call() throws Exception {
    CardDatabase database = this.database;
    database.db.beginTransaction();
    try {
      // If handle throws, the success mark is skipped and the finally block's endTransaction
      // discards the change.
      database.promptsDao.handle(this.item);
      database.db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      database.db.endTransaction();
    }
  }
}
