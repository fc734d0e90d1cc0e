/*
 * Reads key, quotaTotal and quotaUsed from the first matching Benefit row into a
 * QuotaBenefitLocalDto, or null when there is none. As a flow source it closes its cursor on each
 * run and releases the query only in finalize.
 */
package app.account.local;

import android.database.Cursor;

import java.util.concurrent.Callable;


import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class BenefitQuotaQuery implements Callable {

    public final BillingDaoImpl dao;

    public final RoomSQLiteQuery query;

    public BenefitQuotaQuery(BillingDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
        try {
            // Columns 0 to 2 follow the select order. NULL quota values stay null, so an unset
            // total is not read as 0.
            QuotaBenefitLocalDto result = cursor.moveToFirst() ? new QuotaBenefitLocalDto(cursor.isNull(0) ? null : cursor.getString(0), cursor.isNull(1) ? null : Integer.valueOf(cursor.getInt(1)), cursor.isNull(2) ? null : Integer.valueOf(cursor.getInt(2))) : null;
            return result;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        this.query.release();
    }
}
