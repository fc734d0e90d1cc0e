/*
 * Builds a DELETE on Prompt whose IN list is sized to the stored UUID list, binds each UUID's text
 * form in list order, and runs the statement in a transaction that returns Unit.
 */
package app.card;

import app.db.converters.UuidConverters;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.util3.CollectionUtils;
import kotlin.Unit;

public final class DeletePromptsCallable implements Callable {
  public final CardDatabase database;

  public final List guids;

  public DeletePromptsCallable(CardDatabase database, List guids) {
    super();
    this.database = database;
    this.guids = guids;
  }

  @Override
  public final Object call() throws Exception {
    StringBuilder stringBuilder = CollectionUtils.createBuilder("DELETE FROM Prompt WHERE guid IN (");
    List guids = this.guids;
    // One placeholder per guid.
    StringUtil.appendPlaceholders(stringBuilder, guids.size());
    // With three guids the finished SQL ends in "WHERE guid IN (?,?,?)", and the loop below binds
    // positions 1, 2 and 3.
    String sql = stringBuilder.append(")").toString();
    CardDatabase database = this.database;
    SupportSQLiteStatement statement = database.db.compileStatement(sql);
    // SQLite parameters are 1-based, so n starts at 1 and advances once per guid, keeping each
    // bound position equal to that guid's place in the list.
    int n = 1;
    for (UUID guid : (List<UUID>) guids) {
      String value = UuidConverters.formatUuid(guid);
      // A UUID the converter turns into null binds SQL NULL at its position.
      if (value == null) {
        statement.bindNull(n);
      } else {
        statement.bindString(n, value);
      }
      ++n;
    }
    database.db.beginTransaction();
    try {
      statement.executeUpdateDelete();
      database.db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      database.db.endTransaction();
    }
  }
}
