/*
 * Runs the DAO's ViewConfiguration query and builds one ViewConfigurationLocalDto per row, parsing
 * each stored configuration JSON with Moshi.
 */
package app.localdata;

import android.database.Cursor;


import com.brivotor.app.staticdata.remote.ViewConfigurationRemoteDto;


import java.util.ArrayList;
import java.util.concurrent.Callable;

import com.squareup.moshi.JsonAdapter;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

public final class ViewConfigurationQueryCallable implements Callable {
    public final ViewDao dao;
    public final RoomSQLiteQuery statement;

    public ViewConfigurationQueryCallable(ViewDao viewDao, RoomSQLiteQuery sqlQuery) {
        this.dao = viewDao;
        this.statement = sqlQuery;
    }

    /**
     * Releases the pooled query only when the callable is collected, because the flow reuses it
     * for every re-run.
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
            int configurationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "configuration");
            // Sized to the row count up front, so an empty table gives an empty list rather than
            // null.
            ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String viewId = cursor.isNull(viewIdIndex) ? null : cursor.getString(viewIdIndex);
                String configurationJson = cursor.isNull(configurationIndex) ? null : cursor.getString(configurationIndex);
                // The Moshi adapter is looked up for each row. A NULL configuration column yields
                // a null configuration, while malformed JSON makes fromJson throw, and the cursor
                // still closes in finally.
                JsonAdapter adapter = viewDao.converters.mapper.adapter(ViewConfigurationRemoteDto.class);
                result.add(new ViewConfigurationLocalDto(viewId, configurationJson == null ? null : (ViewConfigurationRemoteDto) adapter.fromJson(configurationJson)));
            }
            return result;
        } finally {
            cursor.close();
        }
    }
}
