/*
 * Executes the shared deleteByGuidStatement for one UUID: it binds the UUID's text form as the
 * only parameter, runs the update/delete inside a transaction and returns Unit.
 */
package app.card;

import app.db.converters.UuidConverters;

import java.util.UUID;
import java.util.concurrent.Callable;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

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
    SharedSQLiteStatement sharedStatement = cardDatabase.deleteByGuidStatement;
    // The acquired statement is released only in the finally block, after the transaction ends, so
    // a failed execution still returns it to the shared slot.
    SupportSQLiteStatement sqliteStatement = sharedStatement.acquire();
    String string = UuidConverters.formatUuid(this.guid);
    // When the converter yields null, parameter 1 is bound as SQL NULL.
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
