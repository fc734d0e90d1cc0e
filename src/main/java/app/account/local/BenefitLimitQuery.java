/*
 * Reads key and limit from the first Benefit row the DAO's query matches into a
 * LimitBenefitLocalDto, or null when nothing matches. It feeds a flow, so the cursor is closed on
 * each run and the query is released only in finalize.
 */
package app.account.local;

import android.database.Cursor;

import java.util.concurrent.Callable;


import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class BenefitLimitQuery implements Callable {

    public final BillingDaoImpl dao;

    public final RoomSQLiteQuery query;

    public BenefitLimitQuery(BillingDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
        try {
            // SQL NULL stays Java null in both columns, so a benefit without a limit gives a DTO
            // whose limit is null rather than 0.
            LimitBenefitLocalDto result = cursor.moveToFirst() ? new LimitBenefitLocalDto(cursor.isNull(0) ? null : cursor.getString(0), cursor.isNull(1) ? null : Integer.valueOf(cursor.getInt(1))) : null;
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
