package app.localdata;

import f4.u_2;

import java.util.List;
import java.util.concurrent.Callable;

public final class ViewConfigurationInsertCallable implements Callable {
    public final ViewDao dao;
    public final List views;

    public ViewConfigurationInsertCallable(ViewDao viewDao, List list) {
        this.dao = viewDao;
        this.views = list;
    }

    /**
     * Inserts the whole list in one transaction: either all rows are stored or none. An empty list
     * commits nothing.
     */
    @Override
    public final Object call() throws Exception {
        ViewDao viewDao = this.dao;
        u_2 roomDatabase = viewDao.database;
        roomDatabase.c();
        try {
            viewDao.insertAdapter.h(this.views);
            roomDatabase.s();
            return ir.n_2.a;
        } finally {
            roomDatabase.n();
        }
    }
}
