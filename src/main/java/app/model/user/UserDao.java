/*
 * Room data access for User rows, built on one RoomDatabase and one UserUpdateAdapter that the
 * callables reach through the public fields. observeUser and users bind guid strings into queries
 * and wrap them in callables that Room re-runs as Flows whenever the User table changes. upload
 * runs an avatar update as a suspending transaction.
 */
package app.model.user;

import kotlin.coroutines.Continuation;
import java.util.List;
import app.db.converters.UuidConverters;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;


import app.profile.EditAvatarLocalDto;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;
import app.util3.CollectionUtils;
import kotlinx.coroutines.flow.Flow;

public final class UserDao extends AvatarUploader {
    public final RoomDatabase database;
    public final UserUpdateAdapter updateAdapter;

    public UserDao(RoomDatabase database) {
        this.database = database;
        this.updateAdapter = new UserUpdateAdapter(database);
    }

    @Override
    public final Flow observeUser(UUID guid) {
        // The query is taken from Room's shared pool with one argument slot.
        // SingleUserQueryCallable releases it later, in finalize.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM User WHERE guid = ?", 1);
        String it = UuidConverters.formatUuid(guid);
        // formatUuid's null result is bound as SQL NULL, and guid = NULL matches no row, so the
        // Flow then emits null.
        if (it == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, it);
        }
        String[] tableNames = {"User"};
        SingleUserQueryCallable callable = new SingleUserQueryCallable(this, statement);
        // false means the query is not run inside a transaction. Listing "User" makes the Flow
        // re-query after every write to that table.
        return CoroutinesRoom.createFlow(this.database, false, tableNames, callable);
    }

    @Override
    public final Flow users(List guids) {
        // The IN list gets one placeholder per guid; three guids, for example, give "SELECT * FROM
        // User WHERE guid IN (?,?,?)" with three arguments.
        StringBuilder builder = CollectionUtils.createBuilder("SELECT * FROM User WHERE guid IN (");
        int size = guids.size();
        StringUtil.appendPlaceholders(builder, size);
        builder.append(")");
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(builder.toString(), size + 0);
        // Argument indexes start at 1 and follow the list's iteration order, so the i-th guid
        // fills the i-th placeholder.
        int i = 1;
        Iterator it = guids.iterator();
        while (it.hasNext()) {
            UUID uuid = (UUID) it.next();
            String it2 = UuidConverters.formatUuid(uuid);
            if (it2 == null) {
                statement.bindNull(i);
            } else {
                statement.bindString(i, it2);
            }
            i++;
        }
        String[] tableNames = {"User"};
        UserListQueryCallable callable = new UserListQueryCallable(this, statement);
        return CoroutinesRoom.createFlow(this.database, false, tableNames, callable);
    }

    @Override
    public final Object upload(EditAvatarLocalDto editAvatarLocalDto, Continuation continuation) {
        // true asks Room to run the callable within a transaction; the result reaches the caller
        // through the continuation.
        return CoroutinesRoom.execute(this.database, true, new InsertUserCallable(this, editAvatarLocalDto), continuation);
    }
}
