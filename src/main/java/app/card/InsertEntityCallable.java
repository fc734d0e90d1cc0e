package app.card;

import app.dto.UpdatePromptTemporaryIconStatusLocalDto;

import java.util.concurrent.Callable;

/**
 * Writes one temporary icon status update through its adapter inside a transaction.
 */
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
    database.db.c();
    try {
      database.iconStatusAdapter.e(this.entity);
      database.db.s();
      return ir.n_2.a;
    } finally {
      // Ends the transaction in every case; without the success mark the write is rolled back.
      database.db.n();
    }
  }
}
