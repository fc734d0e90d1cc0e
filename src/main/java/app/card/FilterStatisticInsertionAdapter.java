/*
 * Maps FilterStatisticLocalDto objects onto an INSERT OR REPLACE statement for FilterStatistic so
 * that the adapter's insert methods can write them.
 */
package app.card;

import app.dto.FilterStatisticLocalDto;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class FilterStatisticInsertionAdapter
extends EntityInsertionAdapter {
  public FilterStatisticInsertionAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // With OR REPLACE, an insert that hits a uniqueness conflict removes the conflicting row and
    // writes the new one instead of failing.
    return "INSERT OR REPLACE INTO `FilterStatistic` (`type`,`activeCount`) VALUES (?,?)";
  }

  // Binds the entity's columns to the insert statement.
  @Override
  public final void bind(SupportSQLiteStatement statement, Object object) {
    FilterStatisticLocalDto entity = (FilterStatisticLocalDto) object;
    String string = entity.type;
    // A null type binds SQL NULL at position 1; activeCount is widened to long for position 2.
    if (string == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, string);
    }
    statement.bindLong(2, entity.activeCount);
  }
}
