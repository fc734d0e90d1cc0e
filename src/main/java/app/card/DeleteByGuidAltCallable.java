package app.card;

import app.db.converters.UuidConverters;

import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Runs the shared alternate delete-by-guid statement; a guid formatted to null is bound as SQL
 * NULL.
 */
public final class DeleteByGuidAltCallable implements Callable {
  public final CardDatabase database;

  public final UUID guid;

  public DeleteByGuidAltCallable(CardDatabase database, UUID guid) {
    super();
    this.database = database;
    this.guid = guid;
  }

  @Override
  public final Object call() throws Exception {
    CardDatabase cardDatabase = this.database;
    f4.b0_2 sharedStatement = cardDatabase.deleteByGuidAltStatement;
    j4.f_2 sqliteStatement = sharedStatement.a();
    String string = UuidConverters.formatUuid(this.guid);
    if (string == null) {
      sqliteStatement.k0(1);
    } else {
      sqliteStatement.r(1, string);
    }
    cardDatabase.db.c();
    try {
      sqliteStatement.u();
      cardDatabase.db.s();
      return ir.n_2.a;
    } finally {
      // The statement is returned only after the transaction ends, and always, even when the
      // delete throws.
      cardDatabase.db.n();
      sharedStatement.c(sqliteStatement);
    }
  }
}
