package app.card;

import f4.b0_2;
import f4.u_2;

/**
 * Removes every prompt entry of the connection guid bound to the parameter.
 */
public final class ConnectionPromptEntryDeleteQuery extends b0_2 {
  public ConnectionPromptEntryDeleteQuery(final u_2 __db) {
    super(__db);
  }

  // SQL of this statement
  @Override
  public final String b() {
    final String _query = "DELETE FROM ConnectionPromptEntry WHERE connectionGuid = ?";
    return _query;
  }
}
