/*
 * Adds one explicit project-document pair to ProjectExplicitDocument, binding the project guid
 * first and the document guid second as strings.
 */
package app.db;

import app.db.converters.UuidConverters;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class InsertProjectExplicitDocument extends EntityInsertionAdapter {
  public InsertProjectExplicitDocument(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    // OR IGNORE turns a constraint clash into a silent skip. ProjectDao reads this table both from
    // project to documents and from document to projects.
    return "INSERT OR IGNORE INTO `ProjectExplicitDocument` (`projectGuid`,`documentGuid`) VALUES (?,?)";
  }

  @Override
  public final void bind(final SupportSQLiteStatement __statement, final Object entity) {
    final ProjectExplicitDocumentLocalDto __entity = (ProjectExplicitDocumentLocalDto) entity;
    String _tmp;
    _tmp = UuidConverters.formatUuid(__entity.projectGuid);
    if (_tmp == null) {
      __statement.bindNull(1);
    } else {
      __statement.bindString(1, _tmp);
    }
    String _tmp_1;
    _tmp_1 = UuidConverters.formatUuid(__entity.documentGuid);
    if (_tmp_1 == null) {
      __statement.bindNull(2);
    } else {
      __statement.bindString(2, _tmp_1);
    }
  }
}
