/*
 * Reads the channelId of the first row the DAO's query returns into an AccountChannelLocalDto, or
 * returns null when there is no row. The query is single-use, so cursor and query are both
 * released when call ends.
 */
package app.account.local;

import android.database.Cursor;

import java.util.concurrent.Callable;


import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class AccountSkuChannelQuery implements Callable {

    public final BillingDaoImpl dao;

    public final RoomSQLiteQuery query;

    public AccountSkuChannelQuery(BillingDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase database = this.dao.database;
        RoomSQLiteQuery query = this.query;
        Cursor cursor = DBUtil.query(database, query, false);
        try {
            AccountChannelLocalDto _result = null;
            if (cursor.moveToFirst()) {
                // Column 0 is the one column the DAO selects; only the first row is read and any
                // further rows are ignored.
                _result = new AccountChannelLocalDto(cursor.getInt(0));
            }
            return _result;
        } finally {
            cursor.close();
            // Released here, not in finalize, because this callable serves a one-shot read rather
            // than a re-run flow.
            query.release();
        }
    }
}
