package app.localdata;

import com.brivotor.app.staticdata.remote.ViewConfigurationRemoteDto;
import com.brivotor.app.staticdata.remote.ViewOrderRemoteDto;

import app.db.DelegatingFunction;
import app.db.converters.JsonConverters;

import f4.u_2;
import f4.z_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.a1_2;

/**
 * Serves as the access object to the local data storage for {@link ViewConfigurationLocalDto} and {@link ViewOrderLocalDto}.
 */
public final class ViewDao extends ViewConfigurationCache {
    public final JsonConverters converters = new JsonConverters();
    public final u_2 database;
    public final f4.i_2 insertAdapter;
    public final f4.i_2 orderInsertAdapter;
    public final ViewConfigurationDeleteAllQuery deleteAllQuery;

    public ViewDao(u_2 database) {
        super();
        this.database = database;
        // Both adapters use INSERT OR REPLACE, so rows are keyed by viewId and a save overwrites
        // earlier data for that view.
        this.insertAdapter = new f4.i_2(database, 1) {
            @Override
            public final void d(j4.f_2 statement, Object value) {
                ViewConfigurationLocalDto config = (ViewConfigurationLocalDto) value;
                String viewId = config.viewId;
                if (viewId == null) {
                    statement.k0(1);
                } else {
                    statement.r(1, viewId);
                }
                // The configuration is serialized to JSON through the shared mapper; there is no
                // null branch for it.
                statement.r(2, converters.mapper.a(ViewConfigurationRemoteDto.class).e(config.configuration));
            }

            @Override
            public final String b() {
                return "INSERT OR REPLACE INTO `ViewConfiguration` (`viewId`,`configuration`) VALUES (?,?)";
            }
        };
        this.orderInsertAdapter = new f4.i_2(database, 1) {
            @Override
            public final void d(j4.f_2 statement, Object value) {
                ViewOrderLocalDto order = (ViewOrderLocalDto) value;
                String viewId = order.viewId;
                if (viewId == null) {
                    statement.k0(1);
                } else {
                    statement.r(1, viewId);
                }
                // The order is serialized the same way into the `order` column, which is quoted in
                // the SQL because ORDER is a keyword.
                statement.r(2, converters.mapper.a(ViewOrderRemoteDto.class).e(order.order));
            }

            @Override
            public final String b() {
                return "INSERT OR REPLACE INTO `ViewOrder` (`viewId`,`order`) VALUES (?,?)";
            }
        };
        this.deleteAllQuery = new ViewConfigurationDeleteAllQuery(database);
    }

    /**
     * Despite its name, this runs the delete-all query and empties the ViewConfiguration table.
     */
    @Override
    public final Object loadPendingViews(ViewConfigurationContinuation continuation) {
        ViewConfigurationDeleteAllCallable callable = new ViewConfigurationDeleteAllCallable(this);
        return f4.f_2.c(this.database, callable, continuation);
    }

    @Override
    public final Object saveViews(List viewConfigurationLocalDto, ViewConfigurationContinuation continuation) {
        ViewConfigurationInsertCallable callable = new ViewConfigurationInsertCallable(this, viewConfigurationLocalDto);
        return f4.f_2.c(this.database, callable, continuation);
    }

    @Override
    public final Object saveViewOrder(ViewOrderLocalDto viewOrderLocalDto, mr.d_2<? super ir.n_2> continuation) {
        // Inserts the order in its own transaction, which is committed only after a successful
        // insert.
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                ViewDao dao = ViewDao.this;
                u_2 roomDatabase = dao.database;
                roomDatabase.c();
                try {
                    dao.orderInsertAdapter.g(viewOrderLocalDto);
                    roomDatabase.s();
                    return ir.n_2.a;
                } finally {
                    roomDatabase.n();
                }
            }
        };
        return f4.f_2.c(this.database, callable, continuation);
    }

    @Override
    public final a1_2 observeLanguages() {
        // Observes every configuration row; emits again on any ViewConfiguration change.
        z_2 statement = z_2.d(0, "SELECT * FROM ViewConfiguration");
        ViewConfigurationQueryCallable callable = new ViewConfigurationQueryCallable(this, statement);
        return f4.f_2.b(this.database, false, new String[]{"ViewConfiguration"}, callable);
    }

    @Override
    public final a1_2 observeViews(String viewsGuid) {
        final z_2 statement = z_2.d(1, "SELECT * FROM ViewOrder WHERE viewId = ?");
        // A null id is bound as NULL, and `viewId = NULL` never matches, so the flow then emits
        // null.
        if (viewsGuid == null) {
            statement.k0(1);
        } else {
            statement.r(1, viewsGuid);
        }
        final ViewOrderQueryCallable callable = new ViewOrderQueryCallable(this, statement);
        return f4.f_2.b(this.database, false, new String[]{"ViewOrder"}, callable);
    }

    @Override
    public final Object syncViews(ArrayList viewConfigurationLocalDto, mr.d_2 continuation) {
        // Runs the delegated work through the database's transaction helper, so its steps commit
        // or roll back together.
        DelegatingFunction function = new DelegatingFunction(1, this, viewConfigurationLocalDto);
        return f4.x_2.b(this.database, function, continuation);
    }
}
