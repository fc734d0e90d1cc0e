/*
 * Implements the view cache on Room for two tables, ViewConfiguration and ViewOrder, each storing
 * a view id next to a JSON document. Writes go through the two insertion adapters and the shared
 * delete statement, each wrapped in a callable that opens its own transaction and is run by
 * CoroutinesRoom.execute. Reads build bound queries that the query callables turn back into DTOs,
 * inside Flows that re-run when their table changes. syncViews instead runs a DelegatingFunction
 * under withTransaction, so several steps commit together.
 */
package app.localdata;

import com.brivotor.app.staticdata.remote.ViewConfigurationRemoteDto;
import com.brivotor.app.staticdata.remote.ViewOrderRemoteDto;

import app.db.DelegatingFunction;
import app.db.converters.JsonConverters;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;


/**
 * Serves as the access object to the local data storage for {@link ViewConfigurationLocalDto} and {@link ViewOrderLocalDto}.
 */
public final class ViewDao extends ViewConfigurationCache {
    /**
     * Its Moshi mapper serializes configurations and orders here, and the query callables read it
     * to parse them back.
     */
    public final JsonConverters converters = new JsonConverters();
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertAdapter;
    public final EntityInsertionAdapter orderInsertAdapter;
    public final ViewConfigurationDeleteAllQuery deleteAllQuery;

    public ViewDao(RoomDatabase database) {
        super();
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final void bind(SupportSQLiteStatement statement, Object value) {
                ViewConfigurationLocalDto config = (ViewConfigurationLocalDto) value;
                String viewId = config.viewId;
                if (viewId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, viewId);
                }
                // The configuration object is written as JSON text by the Moshi adapter for
                // ViewConfigurationRemoteDto.
                statement.bindString(2, converters.mapper.adapter(ViewConfigurationRemoteDto.class).toJson(config.configuration));
            }

            @Override
            public final String createQuery() {
                return "INSERT OR REPLACE INTO `ViewConfiguration` (`viewId`,`configuration`) VALUES (?,?)";
            }
        };
        this.orderInsertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final void bind(SupportSQLiteStatement statement, Object value) {
                ViewOrderLocalDto order = (ViewOrderLocalDto) value;
                String viewId = order.viewId;
                if (viewId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, viewId);
                }
                statement.bindString(2, converters.mapper.adapter(ViewOrderRemoteDto.class).toJson(order.order));
            }

            @Override
            public final String createQuery() {
                // The order column is quoted with backticks because ORDER is an SQL keyword.
                return "INSERT OR REPLACE INTO `ViewOrder` (`viewId`,`order`) VALUES (?,?)";
            }
        };
        // Holds the DELETE FROM ViewConfiguration statement that
        // ViewConfigurationDeleteAllCallable uses.
        this.deleteAllQuery = new ViewConfigurationDeleteAllQuery(database);
    }

    /**
     * Runs the delete-all callable, so every ViewConfiguration row is removed in a write
     * transaction, and the result is Unit.
     */
    @Override
    public final Object loadPendingViews(Continuation continuation) {
        ViewConfigurationDeleteAllCallable callable = new ViewConfigurationDeleteAllCallable(this);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override
    public final Object saveViews(List viewConfigurationLocalDto, Continuation continuation) {
        ViewConfigurationInsertCallable callable = new ViewConfigurationInsertCallable(this, viewConfigurationLocalDto);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    /**
     * Follows the same transaction pattern as the other writes, but the callable is built inline
     * for a single ViewOrder row.
     */
    @Override
    public final Object saveViewOrder(ViewOrderLocalDto viewOrderLocalDto, Continuation<? super Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                ViewDao dao = ViewDao.this;
                RoomDatabase roomDatabase = dao.database;
                roomDatabase.beginTransaction();
                try {
                    dao.orderInsertAdapter.insert(viewOrderLocalDto);
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
        };
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override
    public final Flow observeViews() {
        // The query has no parameters, so the acquire count is 0. The flow emits the full list
        // again after any ViewConfiguration write.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM ViewConfiguration", 0);
        ViewConfigurationQueryCallable callable = new ViewConfigurationQueryCallable(this, statement);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"ViewConfiguration"}, callable);
    }

    @Override
    public final Flow observeViewOrder(String viewsGuid) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM ViewOrder WHERE viewId = ?", 1);
        // A null id is bound as NULL. Because viewId = NULL matches no row in SQL, that flow
        // always emits null.
        if (viewsGuid == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, viewsGuid);
        }
        final ViewOrderQueryCallable callable = new ViewOrderQueryCallable(this, statement);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"ViewOrder"}, callable);
    }

    @Override
    public final Object syncViews(ArrayList viewConfigurationLocalDto, Continuation continuation) {
        // withTransaction runs the function inside one Room transaction, so the writes it makes
        // commit or roll back as a group.
        DelegatingFunction function = new DelegatingFunction(1, this, viewConfigurationLocalDto);
        return RoomDatabaseKt.withTransaction(this.database, function, continuation);
    }

    /**
     * Calls the superclass's syncViews rather than this class's override, which would open another
     * withTransaction. The list must be an ArrayList, or the cast throws ClassCastException.
     */
    public final Object syncViewsInTransaction(List viewConfigurationLocalDto, Continuation continuation) {
        return super.syncViews((ArrayList) viewConfigurationLocalDto, continuation);
    }
}
