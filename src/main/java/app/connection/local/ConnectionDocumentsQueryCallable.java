/*
 * Runs the DAO's prepared query inside one transaction and turns each row into a
 * ConnectionDocumentReadLocalDto. A first pass over the cursor collects the column-0 ids as keys
 * of a map with null values. That map goes to dao.loadDocumentRelations, and a second pass builds
 * each DTO from columns 0 to 2 plus the map entry for its id.
 */
package app.connection.local;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.db.converters.JsonConverters;
import app.db.converters.UuidConverters;
import app.documents.local.DocumentReadLocalDto;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ConnectionDocumentsQueryCallable implements Callable<List<? extends ConnectionDocumentReadLocalDto>> {
    public final ConnectionDocumentDao dao;
    public final RoomSQLiteQuery statement;

    public ConnectionDocumentsQueryCallable(ConnectionDocumentDao dao, RoomSQLiteQuery sqlQuery) {
        this.dao = dao;
        this.statement = sqlQuery;
    }

    @Override
    public final List<? extends ConnectionDocumentReadLocalDto> call() throws Exception {
        ArrayList arrayList;
        RoomDatabase roomDatabase = this.dao.__db;
        JsonConverters jsonConverters = this.dao.__jsonConverters;
        // The main query and the relation load run in the same transaction, so both read one
        // consistent database state.
        roomDatabase.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(roomDatabase, this.statement, true);
            try {
                ArrayMap<String, DocumentReadLocalDto> arrayMap = new ArrayMap<>();
                while (cursor.moveToNext()) {
                    // Duplicate ids in column 0 collapse to a single map key.
                    arrayMap.put(cursor.getString(0), null);
                }
                // Rewinds the cursor; without this the second moveToNext loop would produce no
                // rows.
                cursor.moveToPosition(-1);
                this.dao.loadDocumentRelations(arrayMap);
                arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    // Null columns are converted from null, and an id with no map entry gets a
                    // null document.
                    arrayList.add(new ConnectionDocumentReadLocalDto(UuidConverters.parseUuid(cursor.isNull(0) ? null : cursor.getString(0)), jsonConverters.fromJsonStringList(cursor.isNull(1) ? null : cursor.getString(1)), jsonConverters.fromJsonStringMap(cursor.isNull(2) ? null : cursor.getString(2)), arrayMap.getOrDefault(cursor.getString(0), null)));
                }
                // Reached only if nothing threw; otherwise endTransaction in the finally block
                // rolls the transaction back.
                roomDatabase.setTransactionSuccessful();
                return arrayList;
            } finally {
                cursor.close();
            }
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public final void finalize() {
        // The statement is not released in call(), only when this object is finalized.
        this.statement.release();
    }
}
