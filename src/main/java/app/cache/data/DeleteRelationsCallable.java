/*
 * Inserts a list of relationship property rows through the DAO's matching insert adapter in one
 * Room transaction and returns Unit.
 */
package app.cache.data;


import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import kotlin.Unit;

public final class DeleteRelationsCallable implements Callable {
    public final List field;
    public final OrganizationConnectionDaoImpl dao;

    public DeleteRelationsCallable(OrganizationConnectionDaoImpl organizationConnectionDaoImpl, List list) {
        super();
        this.dao = organizationConnectionDaoImpl;
        this.field = list;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase roomDatabase = this.dao.database;
        roomDatabase.beginTransaction();
        try {
            this.dao.__insertAdapterOfRelationshipPropertyLocalDto.insert(this.field);
            // The flag is set only after a successful insert; if the insert throws, endTransaction
            // rolls the write back.
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
