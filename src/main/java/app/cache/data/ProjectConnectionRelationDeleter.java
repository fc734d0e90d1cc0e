/*
 * Deletes every ProjectConnectionRelation row whose connectionGuid matches one of the given UUIDs,
 * using a single DELETE … IN statement. The statement gets one placeholder per list element and is
 * compiled before the transaction starts, then executed inside it.
 */
package app.cache.data;

import app.db.converters.UuidConverters;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import androidx.room.util.StringUtil;
import app.util3.CollectionUtils;
import kotlin.Unit;

public final class ProjectConnectionRelationDeleter implements Callable {
  public final List guids;

  public final OrganizationConnectionDaoImpl database;

  public ProjectConnectionRelationDeleter(
      OrganizationConnectionDaoImpl organizationConnectionDaoImpl, List list
  ) {
    super();
    this.database = organizationConnectionDaoImpl;
    this.guids = list;
  }

  @java.lang.Override()
  public final Object call() throws Exception {
    final var _stringBuilder = CollectionUtils.createBuilder("DELETE FROM ProjectConnectionRelation WHERE connectionGuid IN (");
    final var _inputSize = guids.size();
    // Adds one comma-separated ? per element: two guids give "IN (?,?)".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final var _sql = _stringBuilder.toString();
    final var _this = database;
    final var _db = _this.database;
    final var _stmt = _db.compileStatement(_sql);
    // SQLite bind positions start at 1, so the first guid binds to position 1, the second to 2,
    // and so on.
    var _argIndex = 1;
    for (UUID _item : (List<UUID>) guids) {
      final var _tmp = UuidConverters.formatUuid(_item);
      // A UUID that formatUuid turns into null is bound as SQL NULL rather than as a string.
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _tmp);
      }
      _argIndex++;
    }
    // The statement is compiled and bound first; only execution happens inside the transaction.
    _db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      _db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      _db.endTransaction();
    }
  }
}
