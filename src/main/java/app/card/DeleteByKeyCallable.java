package app.card;

import java.util.concurrent.Callable;

/**
 * Runs the shared delete-by-key statement; a null key is bound as SQL NULL.
 */
public final class DeleteByKeyCallable implements Callable {
  public final CardDatabase database;

  public final String key;

  public DeleteByKeyCallable(CardDatabase database, String key) {
    super();
    this.database = database;
    this.key = key;
  }

  @Override
  public final Object call() throws Exception {
    CardDatabase cardDatabase = this.database;
    f4.b0_2 sharedStatement = cardDatabase.deleteByKeyStatement;
    j4.f_2 sqliteStatement = sharedStatement.a();
    String string = this.key;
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
      // The transaction ends before the statement is handed back, so the shared statement is free
      // for the next caller.
      cardDatabase.db.n();
      sharedStatement.c(sqliteStatement);
    }
  }
}
