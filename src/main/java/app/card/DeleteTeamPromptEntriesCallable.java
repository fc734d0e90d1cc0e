/*
 * Builds a DELETE on TeamPromptEntry matching promptGuid against an IN list sized to the stored
 * UUIDs, binds each UUID's text form in order, and runs it in a transaction that returns Unit.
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

public final class DeleteTeamPromptEntriesCallable implements Callable {
  public final CardDatabase database;

  public final List guids;

  public DeleteTeamPromptEntriesCallable(CardDatabase database, List guids) {
    super();
    this.database = database;
    this.guids = guids;
  }

  @Override
  public final Object call() throws Exception {
    StringBuilder stringBuilder = CollectionUtils.createBuilder("DELETE FROM TeamPromptEntry WHERE promptGuid IN (");
    List guids = this.guids;
    // One placeholder per guid.
    StringUtil.appendPlaceholders(stringBuilder, guids.size());
    // For two guids the finished SQL ends in "WHERE promptGuid IN (?,?)", filled at positions 1
    // and 2 by the loop below.
    String sql = stringBuilder.append(")").toString();
    CardDatabase database = this.database;
    SupportSQLiteStatement statement = database.db.compileStatement(sql);
    // Parameters are 1-based, so n starts at 1 and goes up once per guid, matching bind positions
    // to list order.
    int n = 1;
    for (UUID guid : (List<UUID>) guids) {
      String value = UuidConverters.formatUuid(guid);
      // A null converter result binds SQL NULL at that guid's position.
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
