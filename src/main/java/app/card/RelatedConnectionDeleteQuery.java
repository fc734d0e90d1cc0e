package app.card;

import f4.b0_2;
import f4.u_2;

/**
 * Removes every RelatedConnection row of the prompt bound to the parameter.
 */
public final class RelatedConnectionDeleteQuery extends b0_2 {
  public RelatedConnectionDeleteQuery(final u_2 __db) {
    super(__db);
  }

  // SQL of this statement
  @Override
  public final String b() {
    final String _query = "DELETE FROM RelatedConnection WHERE promptGuid = ?";
    return _query;
  }
}
