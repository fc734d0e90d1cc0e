package app.cache.data;

import converter.UuidConverter;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Deletes every Relationship row whose connectionGuid is in the given list, in one statement and
 * one transaction.
 */
@SuppressWarnings("unchecked")
public final class RelationshipDeleteCallable implements Callable<ir.n_2> {
  public final OrganizationConnectionDaoImpl dao;

  public final List<UUID> $connectionGuids;

  public RelationshipDeleteCallable(final OrganizationConnectionDaoImpl dao,
      final List<UUID> connectionGuids) {
    this.dao = dao;
    this.$connectionGuids = connectionGuids;
  }

  @Override
  public final ir.n_2 call() throws Exception {
    final StringBuilder _stringBuilder = c2.e_2.a("DELETE FROM Relationship WHERE connectionGuid IN (");
    final int _inputSize = $connectionGuids.size();
    // Appends one placeholder per guid; bound arguments below start at index 1 and follow list
    // order.
    f4.f_2.a(_inputSize, _stringBuilder);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final j4.f_2 _stmt = this.dao.database.e(_sql);
    int _argIndex = 1;
    for (UUID _item : $connectionGuids) {
      final String _tmp = UuidConverter.formatUuid(_item);
      // A guid that formats to null is bound as SQL NULL, and IN never matches NULL.
      if (_tmp == null) {
        _stmt.k0(_argIndex);
      } else {
        _stmt.r(_argIndex, _tmp);
      }
      _argIndex++;
    }
    // The transaction starts only after the statement is built and bound, and covers just its
    // execution.
    this.dao.database.c();
    try {
      _stmt.u();
      this.dao.database.s();
      return ir.n_2.a;
    } finally {
      this.dao.database.n();
    }
  }
}
