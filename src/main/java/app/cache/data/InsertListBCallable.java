package app.cache.data;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs one batch write of relationship rows for the list it was given.
 */
public final class InsertListBCallable implements Callable {
    public final PersonConnectionRepositoryImpl database;
    public final List items;

    public InsertListBCallable(PersonConnectionRepositoryImpl database, List list) {
        this.database = database;
        this.items = list;
    }

    // Writes the items inside a single database transaction.
    @Override
    public final Object call() throws Exception {
        PersonConnectionRepositoryImpl database = this.database;
        f4.u_2 roomDatabase = database.database;
        roomDatabase.c();
        try {
            database.relationshipUpsertAdapter.h((List) this.items);
            roomDatabase.s();
            return ir.n_2.a;
        } finally {
            // Always ends the transaction; without the success mark before it, the writes are
            // discarded.
            roomDatabase.n();
        }
    }
}
