package app.card;

import app.db.converters.UuidConverters;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Deletes every Prompt whose guid is among the given guids, in one statement.
 */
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
    StringBuilder stringBuilder = c2.e_2.a("DELETE FROM Prompt WHERE guid IN (");
    List guids = this.guids;
    // One placeholder per guid.
    f4.f_2.a(guids.size(), stringBuilder);
    // Two guids give "DELETE FROM Prompt WHERE guid IN (?,?)".
    String sql = stringBuilder.append(")").toString();
    CardDatabase database = this.database;
    j4.f_2 statement = database.db.e(sql);
    // Bind indexes start at 1 and follow the list order; a guid formatted to null is bound as SQL
    // NULL.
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
    // Only the execution is inside the transaction; building and binding happen before it.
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
