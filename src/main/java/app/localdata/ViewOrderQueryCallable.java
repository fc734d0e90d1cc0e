/*
 * Runs the DAO's bound ViewOrder query and maps the first row, if any, into a ViewOrderLocalDto
 * whose order is parsed from JSON with Moshi.
 */
package app.localdata;

import android.database.Cursor;


import com.brivotor.app.staticdata.remote.ViewOrderRemoteDto;


import java.util.concurrent.Callable;

import com.squareup.moshi.JsonAdapter;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

public final class ViewOrderQueryCallable implements Callable {
    public final ViewDao dao;
    public final RoomSQLiteQuery statement;

    public ViewOrderQueryCallable(ViewDao viewDao, RoomSQLiteQuery sqlQuery) {
        this.dao = viewDao;
        this.statement = sqlQuery;
    }

    /**
     * Releases the pooled statement only once this callable is collected, because the flow may
     * reuse it for many re-runs.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }

    @Override
    public final Object call() throws Exception {
        ViewDao viewDao = this.dao;
        Cursor cursor = DBUtil.query(viewDao.database, this.statement, false, null);
        try {
            int viewIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "viewId");
            int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order");
            // Remains null when no row matches, and the observing flow emits that null as it is.
            ViewOrderLocalDto viewOrderLocalDto = null;
            if (cursor.moveToFirst()) {
                String viewId = cursor.isNull(viewIdIndex) ? null : cursor.getString(viewIdIndex);
                String orderJson = cursor.isNull(orderIndex) ? null : cursor.getString(orderIndex);
                ViewOrderRemoteDto order = null;
                JsonAdapter adapter = viewDao.converters.mapper.adapter(ViewOrderRemoteDto.class);
                // A NULL order column leaves order null, so the row still yields a DTO with a null
                // order instead of a null result.
                if (orderJson != null) {
                    order = (ViewOrderRemoteDto) adapter.fromJson(orderJson);
                }
                viewOrderLocalDto = new ViewOrderLocalDto(viewId, order);
            }
            return viewOrderLocalDto;
        } finally {
            cursor.close();
        }
    }
}
