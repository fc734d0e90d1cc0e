package app.card;

import f4.b0_2;
import f4.u_2;

/**
 * Removes every PromptGroupEntry row in the group bound to the single parameter.
 */
public final class PromptGroupEntryDeleteByGroupQuery extends b0_2 {
  public PromptGroupEntryDeleteByGroupQuery(final u_2 __db) {
    super(__db);
  }

  // SQL of this statement
  @Override
  public final String b() {
    final String _query = "DELETE FROM PromptGroupEntry WHERE groupName = ?";
    return _query;
  }
}
