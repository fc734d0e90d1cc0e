/*
 * Executes the shared deleteByGuidOtherStatement for a single UUID: the UUID is converted to text,
 * bound as parameter 1, and the statement runs inside a transaction that returns Unit.
 */
package app.card;

import app.db.converters.UuidConverters;

import java.util.UUID;
import java.util.concurrent.Callable;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

public final class DeleteByGuidOtherCallable implements Callable {
  public final CardDatabase database;

  public final UUID guid;

  public DeleteByGuidOtherCallable(CardDatabase database, UUID guid) {
    super();
    this.database = database;
    this.guid = guid;
  }

  @Override
  public final Object call() throws Exception {
    CardDatabase cardDatabase = this.database;
    SharedSQLiteStatement sharedStatement = cardDatabase.deleteByGuidOtherStatement;
    // Paired with the release in the finally block, after endTransaction, so the shared statement
    // is given back even when the execute call fails.
    SupportSQLiteStatement sqliteStatement = sharedStatement.acquire();
    String string = UuidConverters.formatUuid(this.guid);
    // A null string from the converter binds SQL NULL at position 1.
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
