/*
 * Deletes the Relationship rows whose connectionGuid appears in the supplied UUID list. The
 * statement is compiled and all parameters are bound before the transaction begins. Only the
 * executeUpdateDelete call runs inside the transaction, and Unit is returned whatever the row
 * count.
 */
package app.cache.data;



import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import app.db.converters.UuidConverters;
import androidx.room.util.StringUtil;
import app.util3.CollectionUtils;

public final class DeleteRelationshipsCallable implements Callable {
    public final List field;
    public final PersonConnectionRepositoryImpl repository;

    public DeleteRelationshipsCallable(PersonConnectionRepositoryImpl personConnectionRepositoryImpl, List list) {
        super();
        this.repository = personConnectionRepositoryImpl;
        this.field = list;
    }

    @Override
    public final Object call() throws Exception {
        int index = 1;
        StringBuilder sb = CollectionUtils.createBuilder("DELETE FROM Relationship WHERE connectionGuid IN (");
        // Sizes the placeholder list to the list's length: four UUIDs give IN (?,?,?,?).
        StringUtil.appendPlaceholders(sb, this.field.size());
        sb.append(")");
        String string = sb.toString();
        SupportSQLiteStatement statement = this.repository.database.compileStatement(string);
        Iterator iterator = this.field.iterator();
        while (iterator.hasNext()) {
            String guid = UuidConverters.formatUuid((UUID) iterator.next());
            if (guid == null) {
                statement.bindNull(index);
            } else {
                statement.bindString(index, guid);
            }
            // index tracks the 1-based SQLite parameter position, so the n-th UUID in iteration
            // order is bound at position n.
            index = index + 1;
        }
        RoomDatabase roomDatabase = this.repository.database;
        roomDatabase.beginTransaction();
        try {
            statement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
