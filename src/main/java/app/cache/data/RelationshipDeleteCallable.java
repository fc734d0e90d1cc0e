/*
 * Deletes every Relationship row whose connectionGuid is in the given list, building an IN clause
 * with one placeholder per guid and binding each guid's text form in list order.
 */
package app.cache.data;


import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.util3.CollectionUtils;
import kotlin.Unit;
import app.db.converters.UuidConverters;

@SuppressWarnings("unchecked")
public final class RelationshipDeleteCallable implements Callable<Unit> {
  public final OrganizationConnectionDaoImpl dao;

  public final List<UUID> $connectionGuids;

  public RelationshipDeleteCallable(final OrganizationConnectionDaoImpl dao,
      final List<UUID> connectionGuids) {
    this.dao = dao;
    this.$connectionGuids = connectionGuids;
  }

  @Override
  public final Unit call() throws Exception {
    final StringBuilder _stringBuilder = CollectionUtils.createBuilder("DELETE FROM Relationship WHERE connectionGuid IN (");
    final int _inputSize = $connectionGuids.size();
    // Appends one ? per guid: three guids give IN (?,?,?) bound at indexes 1 to 3, and an empty
    // list gives IN () with nothing bound.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = this.dao.database.compileStatement(_sql);
    int _argIndex = 1;
    for (UUID _item : $connectionGuids) {
      final String _tmp = UuidConverters.formatUuid(_item);
      // A guid the formatter turns into null is bound as SQL NULL, which matches no row in an IN
      // list.
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _tmp);
      }
      _argIndex++;
    }
    // Only execution runs inside the transaction; compiling and binding happen before it.
    this.dao.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.dao.database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      this.dao.database.endTransaction();
    }
  }
}
