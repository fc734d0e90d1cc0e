/*
 * Inserts the given entity list through the DAO's insertion adapter in a single transaction and
 * returns Unit.
 */
package app.connection.local;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertConnectionDocumentsCallable implements Callable<Unit> {
    public final ConnectionDocumentDao dao;
    public final List entities;

    public InsertConnectionDocumentsCallable(ConnectionDocumentDao dao, ArrayList arrayList) {
        this.dao = dao;
        this.entities = arrayList;
    }

    @Override
    public final Unit call() throws Exception {
        RoomDatabase roomDatabase = this.dao.__db;
        roomDatabase.beginTransaction();
        try {
            this.dao.__insertionAdapterOfConnectionDocumentLocalDto.insert((List) this.entities);
            // If insert throws, this line is skipped and endTransaction in the finally block rolls
            // back, so no partial batch remains.
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
