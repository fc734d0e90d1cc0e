package app.card;

import app.db.converters.UuidConverters;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Deletes every TeamPromptEntry whose promptGuid is among the given guids, in one statement.
 */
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
    StringBuilder stringBuilder = c2.e_2.a("DELETE FROM TeamPromptEntry WHERE promptGuid IN (");
    List guids = this.guids;
    // One placeholder per guid.
    f4.f_2.a(guids.size(), stringBuilder);
    // Three guids give "DELETE FROM TeamPromptEntry WHERE promptGuid IN (?,?,?)".
    String sql = stringBuilder.append(")").toString();
    CardDatabase database = this.database;
    j4.f_2 statement = database.db.e(sql);
    // Bind indexes are 1-based and follow the list order, matching the placeholders.
    int n = 1;
    for (UUID guid : (List<UUID>) guids) {
      String value = UuidConverters.formatUuid(guid);
      if (value == null) {
        statement.k0(n);
      } else {
        statement.r(n, value);
      }
      ++n;
    }
    // The statement is compiled and bound before the transaction starts, and only executed inside
    // it.
    database.db.c();
    try {
      statement.u();
      database.db.s();
      return ir.n_2.a;
    } finally {
      database.db.n();
    }
  }
}
