/*
 * Loads the isPaidPlan and hasTrial flags of the first row the DAO's query returns into an
 * AccountPlanLocalDto, or returns null when no row comes back. The query is used once and released
 * together with the cursor.
 */
package app.account.local;

import android.database.Cursor;

import java.util.concurrent.Callable;


import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class AccountSkuFlagsQuery implements Callable {

    public final BillingDaoImpl dao;

    public final RoomSQLiteQuery query;

    public AccountSkuFlagsQuery(BillingDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase database = this.dao.database;
        RoomSQLiteQuery query = this.query;
        Cursor cursor = DBUtil.query(database, query, false);
        try {
            AccountPlanLocalDto _result = null;
            if (cursor.moveToFirst()) {
                // Columns 0 and 1 follow the select order isPaidPlan, hasTrial. Any non-zero
                // stored integer becomes true, so stored 1 and 0 give true and false.
                _result = new AccountPlanLocalDto(cursor.getInt(0) != 0, cursor.getInt(1) != 0);
            }
            return _result;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
