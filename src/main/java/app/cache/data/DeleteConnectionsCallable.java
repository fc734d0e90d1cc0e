/*
 * Inserts a list of relationship rows through the DAO's relationship insert adapter inside one
 * Room transaction, then returns Unit.
 */
package app.cache.data;


import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import kotlin.Unit;

public final class DeleteConnectionsCallable implements Callable {
    public final List field;
    public final OrganizationConnectionDaoImpl dao;

    public DeleteConnectionsCallable(OrganizationConnectionDaoImpl organizationConnectionDaoImpl, List list) {
        super();
        this.dao = organizationConnectionDaoImpl;
        this.field = list;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase roomDatabase = this.dao.database;
        roomDatabase.beginTransaction();
        try {
            this.dao.__insertAdapterOfRelationshipLocalDto.insert(this.field);
            // Marked successful only after the insert returns, so a throwing insert leaves the
            // transaction unmarked and endTransaction rolls it back.
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
