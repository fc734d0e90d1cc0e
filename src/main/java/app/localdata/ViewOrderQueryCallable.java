package app.localdata;

import android.database.Cursor;

import androidx.compose.ui.platform.l4_2;

import com.brivotor.app.staticdata.remote.ViewOrderRemoteDto;

import f4.z_2;

import java.util.concurrent.Callable;

import qp.o_2;

public final class ViewOrderQueryCallable implements Callable {
    public final ViewDao dao;
    public final z_2 statement;

    public ViewOrderQueryCallable(ViewDao viewDao, z_2 sqlQuery) {
        this.dao = viewDao;
        this.statement = sqlQuery;
    }

    @Override
    public final void finalize() {
        this.statement.f();
    }

    /**
     * Returns the first row only, or null when no row matches.
     */
    @Override
    public final Object call() throws Exception {
        ViewDao viewDao = this.dao;
        Cursor cursor = k5.a_2.g(viewDao.database, this.statement, false);
        try {
            int viewIdIndex = l4_2.k(cursor, "viewId");
            int orderIndex = l4_2.k(cursor, "order");
            ViewOrderLocalDto viewOrderLocalDto = null;
            if (cursor.moveToFirst()) {
                String viewId = cursor.isNull(viewIdIndex) ? null : cursor.getString(viewIdIndex);
                String orderJson = cursor.isNull(orderIndex) ? null : cursor.getString(orderIndex);
                ViewOrderRemoteDto order = null;
                o_2 adapter = viewDao.converters.mapper.a(ViewOrderRemoteDto.class);
                // Only non-null JSON is parsed; a null column gives a DTO whose order is null.
                if (orderJson != null) {
                    order = (ViewOrderRemoteDto) adapter.a(orderJson);
                }
                viewOrderLocalDto = new ViewOrderLocalDto(viewId, order);
            }
            return viewOrderLocalDto;
        } finally {
            // The cursor is closed even when parsing throws.
            cursor.close();
        }
    }
}
