package app.localdata;

import android.database.Cursor;

import androidx.compose.ui.platform.l4_2;

import com.brivotor.app.staticdata.remote.ViewConfigurationRemoteDto;

import f4.z_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import qp.o_2;

public final class ViewConfigurationQueryCallable implements Callable {
    public final ViewDao dao;
    public final z_2 statement;

    public ViewConfigurationQueryCallable(ViewDao viewDao, z_2 sqlQuery) {
        this.dao = viewDao;
        this.statement = sqlQuery;
    }

    @Override
    public final void finalize() {
        this.statement.f();
    }

    /**
     * Returns every row, in cursor order; the result is an empty list when the table is empty.
     */
    @Override
    public final Object call() throws Exception {
        ViewDao viewDao = this.dao;
        Cursor cursor = k5.a_2.g(viewDao.database, this.statement, false);
        try {
            int viewIdIndex = l4_2.k(cursor, "viewId");
            int configurationIndex = l4_2.k(cursor, "configuration");
            // The list is presized to the row count.
            ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String viewId = cursor.isNull(viewIdIndex) ? null : cursor.getString(viewIdIndex);
                String configurationJson = cursor.isNull(configurationIndex) ? null : cursor.getString(configurationIndex);
                o_2 adapter = viewDao.converters.mapper.a(ViewConfigurationRemoteDto.class);
                // A null configuration column yields a DTO with a null configuration instead of a
                // parse error.
                result.add(new ViewConfigurationLocalDto(viewId, configurationJson == null ? null : (ViewConfigurationRemoteDto) adapter.a(configurationJson)));
            }
            return result;
        } finally {
            cursor.close();
        }
    }
}
