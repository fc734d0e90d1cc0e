package app.cache.data;

import persistence.RoomDatabase;
import persistence.SharedStatement;

/**
 * Shared statement that removes every PersonConnection row and leaves the other tables as they
 * are.
 */
public final class PersonConnectionDeleteAllQuery extends SharedStatement {
    public PersonConnectionDeleteAllQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM PersonConnection";
    }
}
