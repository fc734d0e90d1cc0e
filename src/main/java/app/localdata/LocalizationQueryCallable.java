package app.localdata;

import android.database.Cursor;

import androidx.compose.ui.platform.l4_2;

import f4.z_2;

import java.util.Map;
import java.util.concurrent.Callable;

public final class LocalizationQueryCallable implements Callable {
    public final LocalizationDao dao;
    public final z_2 statement;

    public LocalizationQueryCallable(LocalizationDao localizationDao, z_2 sqlQuery) {
        this.dao = localizationDao;
        this.statement = sqlQuery;
    }

    /**
     * Releases the query statement once this callable is collected.
     */
    @Override
    public final void finalize() {
        this.statement.f();
    }

    /**
     * Reads at most the first matching row; returns null when no row matches.
     */
    @Override
    public final Object call() throws Exception {
        Cursor cursor = k5.a_2.g(dao.database, statement, false);
        Object result;
        try {
            int languageCodeIndex = l4_2.k(cursor, "languageCode");
            int languageNameIndex = l4_2.k(cursor, "languageName");
            int localizationsIndex = l4_2.k(cursor, "localizations");
            result = null;
            if (cursor.moveToFirst()) {
                String languageCode = cursor.isNull(languageCodeIndex) ? null : cursor.getString(languageCodeIndex);
                String languageName = cursor.isNull(languageNameIndex) ? null : cursor.getString(languageNameIndex);
                String localizationsJson = cursor.isNull(localizationsIndex) ? null : cursor.getString(localizationsIndex);
                // The JSON column may be null; what the converter returns for null decides the map
                // passed on.
                Map<String, String> localizations = dao.converters.fromJsonStringMap(localizationsJson);
                result = new LocalizationLocalDto(languageCode, languageName, localizations);
            }
        } finally {
            // The cursor is closed even if the conversion throws.
            cursor.close();
        }
        return result;
    }
}
