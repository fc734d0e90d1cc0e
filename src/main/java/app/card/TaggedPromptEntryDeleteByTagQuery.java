package app.card;

import f4.b0_2;
import f4.u_2;

/**
 * Removes every TaggedPromptEntry row carrying the tag bound to the parameter.
 */
public final class TaggedPromptEntryDeleteByTagQuery extends b0_2 {
  public TaggedPromptEntryDeleteByTagQuery(final u_2 __db) {
    super(__db);
  }

  // SQL of this statement
  @Override
  public final String b() {
    final String _query = "DELETE FROM TaggedPromptEntry WHERE tagGuid = ?";
    return _query;
  }
}
