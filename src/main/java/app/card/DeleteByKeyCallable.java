/*
 * Executes the shared deleteByKeyStatement with the stored string key bound as parameter 1, inside
 * a transaction, and returns Unit.
 */
package app.card;

import java.util.concurrent.Callable;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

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
    SharedSQLiteStatement sharedStatement = cardDatabase.deleteByKeyStatement;
    // Released in the finally block after endTransaction, so the shared statement is returned on
    // both success and failure.
    SupportSQLiteStatement sqliteStatement = sharedStatement.acquire();
    // Unlike the UUID variants, the key is bound as given with no conversion; a null key binds SQL
    // NULL.
    String string = this.key;
    if (string == null) {
      sqliteStatement.bindNull(1);
    } else {
      sqliteStatement.bindString(1, string);
    }
    cardDatabase.db.beginTransaction();
    try {
      sqliteStatement.executeUpdateDelete();
      cardDatabase.db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      cardDatabase.db.endTransaction();
      sharedStatement.release(sqliteStatement);
    }
  }
}
