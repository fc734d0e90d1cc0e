/*
 * Passes one UpdatePromptTemporaryIconStatusLocalDto to iconStatusAdapter.handle inside a
 * transaction and returns Unit.
 */
package app.card;

import app.dto.UpdatePromptTemporaryIconStatusLocalDto;

import java.util.concurrent.Callable;
import kotlin.Unit;

public final class InsertEntityCallable implements Callable {
  public final CardDatabase database;

  public final UpdatePromptTemporaryIconStatusLocalDto entity;

  public InsertEntityCallable(CardDatabase database, UpdatePromptTemporaryIconStatusLocalDto entity) {
    super();
    this.database = database;
    this.entity = entity;
  }

  @Override
  public final Object call() throws Exception {
    CardDatabase database = this.database;
    database.db.beginTransaction();
    try {
      // The success mark comes only after handle returns, so a failure leaves the transaction
      // unmarked and endTransaction rolls it back.
      database.iconStatusAdapter.handle(this.entity);
      database.db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      database.db.endTransaction();
    }
  }
}
