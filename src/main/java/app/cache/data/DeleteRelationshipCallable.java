package app.cache.data;

import java.util.concurrent.Callable;

/**
 * Saves one person connection through the save adapter.
 */
public final class DeleteRelationshipCallable implements Callable {
    public final PersonConnectionRepositoryImpl database;
    public final PersonConnectionLocalDto item;

    public DeleteRelationshipCallable(PersonConnectionRepositoryImpl database, PersonConnectionLocalDto personConnectionLocalDto) {
        this.database = database;
        this.item = personConnectionLocalDto;
    }

    // Writes the item inside a single database transaction.
    @Override
    public final Object call() throws Exception {
        PersonConnectionRepositoryImpl database = this.database;
        f4.u_2 roomDatabase = database.database;
        roomDatabase.c();
        try {
            database.personConnectionSaveAdapter.e(this.item);
            roomDatabase.s();
            return ir.n_2.a;
        } finally {
            // Always ends the transaction; if the save throws, the success mark is never set and
            // nothing is kept.
            roomDatabase.n();
        }
    }
}
