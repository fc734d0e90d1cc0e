/*
 * Deletes every ProjectConnectionRelation row whose connectionGuid matches one of the given UUIDs,
 * using one statement run inside a Room transaction. The SQL text is sized to the list, its
 * parameters are bound, and then it is executed. The row count from executeUpdateDelete is dropped
 * and Unit is returned.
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

public final class DeleteProjectConnectionRelationsCallable implements Callable {
    public final List field;
    public final PersonConnectionRepositoryImpl repository;

    public DeleteProjectConnectionRelationsCallable(PersonConnectionRepositoryImpl personConnectionRepositoryImpl, List list) {
        super();
        this.repository = personConnectionRepositoryImpl;
        this.field = list;
    }

    @Override
    public final Object call() throws Exception {
        int index = 1;
        StringBuilder builder = CollectionUtils.createBuilder("DELETE FROM ProjectConnectionRelation WHERE connectionGuid IN (");
        // Adds one placeholder per list element, so for three UUIDs the SQL ends with IN (?,?,?).
        StringUtil.appendPlaceholders(builder, this.field.size());
        builder.append(")");
        String sql = builder.toString();
        SupportSQLiteStatement statement = this.repository.database.compileStatement(sql);
        Iterator iterator = this.field.iterator();
        while (iterator.hasNext()) {
            String guid = UuidConverters.formatUuid((UUID) iterator.next());
            if (guid == null) {
                // SQLite parameters are 1-based, so binding starts at 1. A GUID that formats to
                // null binds NULL, which matches no row under SQL IN comparison.
                statement.bindNull(index);
            } else {
                statement.bindString(index, guid);
            }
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
