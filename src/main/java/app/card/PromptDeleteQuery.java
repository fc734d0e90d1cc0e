package app.card;

import f4.b0_2;
import f4.u_2;

/**
 * Removes the Prompt row whose guid is bound to the parameter.
 */
public final class PromptDeleteQuery extends b0_2 {
  public PromptDeleteQuery(final u_2 __db) {
    super(__db);
  }

  // SQL of this statement
  @Override
  public final String b() {
    final String _query = "DELETE FROM Prompt WHERE guid = ?";
    return _query;
  }
}
