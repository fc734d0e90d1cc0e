/*
 * Upserts one OrganizationConnectionLocalDto through the dao's upsert adapter inside a Room
 * transaction and returns Unit. The two database locals both come from the dao's database field,
 * so a single transaction is begun and then marked and ended.
 */
package app.cache.data;

import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import kotlin.Unit;

public final class LinkCallable implements Callable {
    public final OrganizationConnectionDaoImpl dao;
    public final OrganizationConnectionLocalDto $connection;

    public LinkCallable(OrganizationConnectionDaoImpl dao, OrganizationConnectionLocalDto organizationConnectionLocalDto) {
        this.dao = dao;
        this.$connection = organizationConnectionLocalDto;
    }

    // Writes the connection inside a single database transaction.
    @Override
    public final Object call() throws Exception {
        OrganizationConnectionDaoImpl dao = this.dao;
        RoomDatabase roomDatabase = dao.database;
        // This reads the same field as the line above; the transaction begun on roomDatabase is
        // ended through roomDatabase2.
        RoomDatabase roomDatabase2 = dao.database;
        roomDatabase.beginTransaction();
        try {
            // If the upsert throws, the success mark is skipped and endTransaction undoes the
            // write.
            dao.__upsertAdapterOfOrganizationConnectionLocalDto.upsert(this.$connection);
            roomDatabase2.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase2.endTransaction();
        }
    }
}
