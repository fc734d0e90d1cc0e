/*
 * Passes one PromptGroupEntryLocalDto to groupDeleteAdapter.handle inside a database transaction
 * and returns Unit.
 */
package app.card;

import app.dto.PromptGroupEntryLocalDto;

import java.util.concurrent.Callable;
import kotlin.Unit;

public final class DeleteEntityCallable implements Callable {
  public final CardDatabase database;

  public final PromptGroupEntryLocalDto entity;

  public DeleteEntityCallable(CardDatabase database, PromptGroupEntryLocalDto entity) {
    super();
    this.database = database;
    this.entity = entity;
  }

  @Override
  public final Object call() throws Exception {
    CardDatabase database = this.database;
    database.db.beginTransaction();
    try {
      database.groupDeleteAdapter.handle(this.entity);
      // Reached only if handle returns normally; an exception skips this, so endTransaction rolls
      // the change back.
      database.db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      database.db.endTransaction();
    }
  }
}
