/*
 * Runs the DAO's bound Localization query and maps at most one row into a LocalizationLocalDto,
 * converting the stored JSON back into a map.
 */
package app.localdata;

import android.database.Cursor;



import java.util.Map;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class LocalizationQueryCallable implements Callable {
    public final LocalizationDao dao;
    public final RoomSQLiteQuery statement;

    public LocalizationQueryCallable(LocalizationDao localizationDao, RoomSQLiteQuery sqlQuery) {
        this.dao = localizationDao;
        this.statement = sqlQuery;
    }

    /**
     * The statement is returned to Room's pool only when this callable is collected, because the
     * flow may run the same query many times.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }

    @Override
    public final Object call() throws Exception {
        Cursor cursor = DBUtil.query(dao.database, statement, false);
        Object result;
        try {
            // Columns are located by name, so a schema that lacks one of them throws here instead
            // of reading the wrong column.
            int languageCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "languageCode");
            int languageNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "languageName");
            int localizationsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localizations");
            // Stays null when the query matches no row, and any rows after the first are ignored.
            result = null;
            if (cursor.moveToFirst()) {
                String languageCode = cursor.isNull(languageCodeIndex) ? null : cursor.getString(languageCodeIndex);
                String languageName = cursor.isNull(languageNameIndex) ? null : cursor.getString(languageNameIndex);
                String localizationsJson = cursor.isNull(localizationsIndex) ? null : cursor.getString(localizationsIndex);
                Map<String, String> localizations = dao.converters.fromJsonStringMap(localizationsJson);
                result = new LocalizationLocalDto(languageCode, languageName, localizations);
            }
        } finally {
            // Closed in finally so the cursor is freed even if the conversion throws.
            cursor.close();
        }
        return result;
    }
}
