package app.localdata;

import app.db.converters.JsonConverters;
import app.staticdata.SaveLocalizationsContinuation;

import f4.u_2;
import f4.z_2;

import kotlinx.coroutines.flow.a1_2;

public final class LocalizationDao extends LocalDataSource {
    public final JsonConverters converters = new JsonConverters();
    public final u_2 database;
    public final f4.i_2 insertAdapter;

    public LocalizationDao(u_2 roomDatabase) {
        this.database = roomDatabase;
        // INSERT OR REPLACE means saving a language code that already exists overwrites the stored
        // row.
        this.insertAdapter = new f4.i_2(roomDatabase, 1) {
            @Override
            public final void d(j4.f_2 statement, Object obj) {
                LocalizationLocalDto entity = (LocalizationLocalDto) obj;
                String languageCode = entity.languageCode;
                // A null code or name is bound as SQL NULL rather than as a string.
                if (languageCode == null) {
                    statement.k0(1);
                } else {
                    statement.r(1, languageCode);
                }
                String languageName = entity.languageName;
                if (languageName == null) {
                    statement.k0(2);
                } else {
                    statement.r(2, languageName);
                }
                // The localizations map is always stored as JSON text; this column has no null
                // branch.
                statement.r(3, LocalizationDao.this.converters.toJsonStringMap(entity.localizations));
            }

            @Override
            public final String b() {
                return "INSERT OR REPLACE INTO `Localization` (`languageCode`,`languageName`,`localizations`) VALUES (?,?,?)";
            }
        };
    }

    @Override
    public final a1_2 observeLanguage(String str) {
        // A single-parameter query; the flow re-emits whenever the Localization table changes.
        z_2 statement = z_2.d(1, "SELECT * FROM Localization WHERE languageCode = ?");
        statement.r(1, str);
        LocalizationQueryCallable callable = new LocalizationQueryCallable(this, statement);
        u_2 database = this.database;
        // The flow watches only the Localization table, so changes elsewhere do not trigger a
        // re-query.
        return f4.f_2.b(database, false, new String[]{"Localization"}, callable);
    }

    @Override
    public final Object saveLocalization(LocalizationLocalDto localizationLocalDto, SaveLocalizationsContinuation saveLocalizationsContinuation) {
        LocalizationInsertCallable callable = new LocalizationInsertCallable(this, localizationLocalDto);
        u_2 database = this.database;
        return f4.f_2.c(database, callable, saveLocalizationsContinuation);
    }
}
