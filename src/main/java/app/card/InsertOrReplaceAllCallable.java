/*
 * Writes each entity with the insert adapter and, when an insert hits a key conflict, writes it
 * with the update adapter instead, all in one transaction that returns Unit.
 */
package app.card;

import android.database.sqlite.SQLiteConstraintException;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;

public final class InsertOrReplaceAllCallable implements Callable {
  public final CardDatabase database;

  public final List items;

  public InsertOrReplaceAllCallable(CardDatabase database, ArrayList items) {
    super();
    this.database = database;
    this.items = items;
  }

  @Override
  public final Object call() throws Exception {
    CardDatabase cardDatabase = this.database;
    cardDatabase.db.beginTransaction();
    try {
      // Example: for [A, B] where only B's key already exists, A is inserted, B's insert throws a
      // constraint exception, and B is then passed to the update adapter.
      for (Object entity : (Iterable) this.items) {
        try {
          cardDatabase.documentInsertAdapter.insert(entity);
        } catch (SQLiteConstraintException e) {
          String message = e.getMessage();
          // A message-less exception, or any other constraint failure, is rethrown; this skips the
          // success mark, so every entity handled so far is rolled back.
          if (message == null) {
            throw e;
          }
          // Only a primary key conflict (SQLite code 1555) falls back to updating the existing row.
          if (!message.toLowerCase().contains("1555")) {
            throw e;
          }
          cardDatabase.documentUpdateAdapter.handle(entity);
        }
      }
      cardDatabase.db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      cardDatabase.db.endTransaction();
    }
  }
}
