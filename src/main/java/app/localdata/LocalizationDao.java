/*
 * Reads and writes rows of the Localization table for the LocalDataSource contract. Saving binds a
 * LocalizationLocalDto into an INSERT OR REPLACE statement through insertAdapter, and
 * LocalizationInsertCallable runs that inside a Room write transaction. Observing one language
 * builds a bound query and hands it to LocalizationQueryCallable, which Room re-runs whenever the
 * Localization table changes. The localizations map is stored as one JSON string, converted by the
 * shared converters field.
 */
package app.localdata;

import app.db.converters.JsonConverters;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.Continuation;



public final class LocalizationDao extends LocalDataSource {
    /**
     * Shared with LocalizationQueryCallable, which uses it to turn the stored JSON back into a
     * map.
     */
    public final JsonConverters converters = new JsonConverters();
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertAdapter;

    public LocalizationDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public final void bind(SupportSQLiteStatement statement, Object obj) {
                // Parameter indexes 1 to 3 follow the column order in createQuery, and a null
                // language code or name is bound as SQL NULL.
                LocalizationLocalDto entity = (LocalizationLocalDto) obj;
                String languageCode = entity.languageCode;
                if (languageCode == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, languageCode);
                }
                String languageName = entity.languageName;
                if (languageName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, languageName);
                }
                statement.bindString(3, LocalizationDao.this.converters.toJsonStringMap(entity.localizations));
            }

            @Override
            public final String createQuery() {
                // A row that clashes with an existing key is replaced instead of making the insert
                // fail.
                return "INSERT OR REPLACE INTO `Localization` (`languageCode`,`languageName`,`localizations`) VALUES (?,?,?)";
            }
        };
    }

    @Override
    public final Flow observeLanguage(String str) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM Localization WHERE languageCode = ?", 1);
        statement.bindString(1, str);
        LocalizationQueryCallable callable = new LocalizationQueryCallable(this, statement);
        RoomDatabase database = this.database;
        // The flow re-runs the callable each time the Localization table is written, emitting the
        // matching row or null when there is none.
        return CoroutinesRoom.createFlow(database, false, new String[]{"Localization"}, callable);
    }

    @Override
    public final Object saveLocalization(LocalizationLocalDto localizationLocalDto, Continuation saveLocalizationsContinuation) {
        LocalizationInsertCallable callable = new LocalizationInsertCallable(this, localizationLocalDto);
        RoomDatabase database = this.database;
        // With inTransaction set, Room runs the callable on its transaction executor, and the
        // suspend call completes with Unit once the insert has committed.
        return CoroutinesRoom.execute(database, true, callable, saveLocalizationsContinuation);
    }
}
