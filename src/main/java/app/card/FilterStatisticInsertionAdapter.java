package app.card;

import app.dto.FilterStatisticLocalDto;

/**
 * Writes FilterStatistic rows; a row whose type already exists is replaced rather than rejected.
 */
public final class FilterStatisticInsertionAdapter
extends f4.i_2 {
  public FilterStatisticInsertionAdapter(f4.u_2 database) {
    super(database, 1);
  }

  @Override
  public final String b() {
    return "INSERT OR REPLACE INTO `FilterStatistic` (`type`,`activeCount`) VALUES (?,?)";
  }

  // Binds the entity's columns to the insert statement.
  @Override
  public final void d(j4.f_2 statement, Object object) {
    FilterStatisticLocalDto entity = (FilterStatisticLocalDto) object;
    String string = entity.type;
    if (string == null) {
      statement.k0(1);
    } else {
      statement.r(1, string);
    }
    statement.H(2, entity.activeCount);
  }
}
