/*
 * Writes the given list through the DAO's project-connection-relation insert adapter within a
 * single Room transaction and returns Unit.
 */
package app.cache.data;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import kotlin.Unit;

public final class DeleteFieldsCallable implements Callable {
    public final List field;
    public final OrganizationConnectionDaoImpl dao;

    public DeleteFieldsCallable(OrganizationConnectionDaoImpl organizationConnectionDaoImpl, List list) {
        super();
        this.dao = organizationConnectionDaoImpl;
        this.field = list;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase roomDatabase = this.dao.database;
        roomDatabase.beginTransaction();
        try {
            this.dao.__insertAdapterOfProjectConnectionRelationLocalDto.insert(this.field);
            // Reached only when the insert did not throw; otherwise endTransaction in finally
            // closes the transaction without committing.
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
