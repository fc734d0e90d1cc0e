/*
 * Maps the first row of a SELECT * on AccountSku to an AccountSkuLocalDto, or returns null when no
 * row matches. It backs the DAO's observed flow, so call runs again after each change to the table
 * and the bound query must survive between runs. For that reason the cursor is closed on every
 * call, while the query is released only in finalize.
 */
package app.account.local;

import android.database.Cursor;



import java.util.concurrent.Callable;


import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.db.converters.InstantConverters;

public final class AccountSkuQuery implements Callable {

    public final BillingDaoImpl dao;

    public final RoomSQLiteQuery query;

    public AccountSkuQuery(BillingDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
        try {
            // Columns are found by name because SELECT * fixes no order. A missing column throws
            // IllegalArgumentException instead of reading a wrong index.
            int accountSkuIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accountSkuId");
            int channelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channelId");
            int isPaidPlanIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isPaidPlan");
            int hasTrialIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hasTrial");
            int termEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "termEnd");
            AccountSkuLocalDto _result = null;
            if (cursor.moveToFirst()) {
                String accountSkuId = cursor.isNull(accountSkuIdIndex) ? null : cursor.getString(accountSkuIdIndex);
                int channelId = cursor.getInt(channelIdIndex);
                boolean isPaidPlan = cursor.getInt(isPaidPlanIndex) != 0;
                // Both branches build the same DTO and differ only in the hasTrial argument. Any
                // non-zero stored value, for example 1, counts as true.
                if (cursor.getInt(hasTrialIndex) != 0) {
                    _result = new AccountSkuLocalDto(accountSkuId, channelId, isPaidPlan, true, InstantConverters.parseInstant(cursor.isNull(termEndIndex) ? null : cursor.getString(termEndIndex)));
                } else {
                    _result = new AccountSkuLocalDto(accountSkuId, channelId, isPaidPlan, false, InstantConverters.parseInstant(cursor.isNull(termEndIndex) ? null : cursor.getString(termEndIndex)));
                }
            }
            return _result;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // Releasing here rather than after call keeps the query bound for every re-run of the
        // flow.
        this.query.release();
    }
}
