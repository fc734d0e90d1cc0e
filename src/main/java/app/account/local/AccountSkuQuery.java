package app.account.local;

import android.database.Cursor;


import converters.DateConverters;

import java.util.concurrent.Callable;


import storageutil.Queries;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

public final class AccountSkuQuery implements Callable {

    public final BillingDaoImpl dao;

    public final RoomSQLiteQuery query;

    public AccountSkuQuery(BillingDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        Cursor cursor = Queries.query(this.dao.database, this.query, false);
        try {
            // Columns are resolved by name because of SELECT *, so the code does not depend on
            // column order.
            int accountSkuIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accountSkuId");
            int channelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channelId");
            int isPaidPlanIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isPaidPlan");
            int hasTrialIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hasTrial");
            int termEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "termEnd");
            AccountSku _result = null;
            // Only the first row is used, and at most one can match the fixed id. An empty table
            // gives null.
            if (cursor.moveToFirst()) {
                String accountSkuId = cursor.isNull(accountSkuIdIndex) ? null : cursor.getString(accountSkuIdIndex);
                // channelId, isPaidPlan and hasTrial are read without null checks, so NULL in
                // those columns becomes 0 or false.
                int channelId = cursor.getInt(channelIdIndex);
                boolean isPaidPlan = cursor.getInt(isPaidPlanIndex) != 0;
                if (cursor.getInt(hasTrialIndex) != 0) {
                    _result = new AccountSku(channelId, accountSkuId, DateConverters.toDate(cursor.isNull(termEndIndex) ? null : cursor.getString(termEndIndex)), isPaidPlan, true);
                } else {
                    _result = new AccountSku(channelId, accountSkuId, DateConverters.toDate(cursor.isNull(termEndIndex) ? null : cursor.getString(termEndIndex)), isPaidPlan, false);
                }
            }
            return _result;
        } finally {
            cursor.close();
        }
    }

    /**
     * The query backs a flow and is re-run on each table change, so it is released only at
     * finalization.
     */
    @Override
    public final void finalize() {
        this.query.release();
    }
}
