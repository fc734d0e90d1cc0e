package app.card;

import app.db.converters.UuidConverters;

import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Runs the shared delete-by-guid statement; a guid formatted to null is bound as SQL NULL.
 */
public final class DeleteByGuidCallable implements Callable {
  public final CardDatabase database;

  public final UUID guid;

  public DeleteByGuidCallable(CardDatabase database, UUID guid) {
    super();
    this.database = database;
    this.guid = guid;
  }

  @Override
  public final Object call() throws Exception {
    CardDatabase cardDatabase = this.database;
    f4.b0_2 sharedStatement = cardDatabase.deleteByGuidStatement;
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
      // The transaction ends before the statement is returned, so reuse never happens
      // mid-transaction.
      cardDatabase.db.n();
      sharedStatement.c(sqliteStatement);
    }
  }
}
