package app.card;

import app.connection.local.ConnectionPromptEntryLocalDto;
import f4.u_2;

import java.util.concurrent.Callable;

/**
 * Inserts one connection prompt entry inside a database bracket, and returns a shared marker value
 * from ir.n_2 when it finishes.
 */
public final class InsertEntityCallable2 implements Callable<Object> {
    public final ConnectionPromptEntryLocalDto entity;

    public final AppDatabase dao;

    public InsertEntityCallable2(AppDatabase dao, ConnectionPromptEntryLocalDto entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Object call() throws Exception {
        u_2 roomDatabase = this.dao.database;
        // The insert and the success mark sit inside the bracket. If the insert throws, n() ends
        // the bracket without s() having run.
        roomDatabase.c();
        try {
            this.dao.connectionPromptEntryAdapter.g(this.entity);
            roomDatabase.s();
            return ir.n_2.a;
        } finally {
            roomDatabase.n();
        }
    }
}
