package app.localdata;

import f4.u_2;

import java.util.concurrent.Callable;

public final class LocalizationInsertCallable implements Callable {
    public final LocalizationDao dao;
    public final LocalizationLocalDto localization;

    public LocalizationInsertCallable(LocalizationDao localizationDao, LocalizationLocalDto localizationLocalDto) {
        this.dao = localizationDao;
        this.localization = localizationLocalDto;
    }

    @Override
    public final Object call() throws Exception {
        u_2 database = dao.database;
        database.c();
        try {
            dao.insertAdapter.g(localization);
            database.s();
            return ir.n_2.a;
        } finally {
            database.n();
        }
    }
}
