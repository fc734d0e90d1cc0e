/*
 * Turns every row of a SELECT * on Benefit into a list of BenefitLocalDto for the DAO's observed
 * flow. The flow calls it again after each change to the table, so the cursor is closed on each
 * run and the query stays bound until finalize.
 */
package app.account.local;

import android.database.Cursor;


import java.util.ArrayList;
import java.util.concurrent.Callable;


import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class BenefitListQuery implements Callable {

    public final BillingDaoImpl dao;

    public final RoomSQLiteQuery query;

    public BenefitListQuery(BillingDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
        try {
            // Indices are resolved once, by column name, before the loop, because SELECT * fixes
            // no column order.
            int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "key");
            int limitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "limit");
            int quotaTotalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quotaTotal");
            int quotaUsedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quotaUsed");
            int isEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isEnabled");
            // The list is sized from the row count, and an empty table yields an empty list, never
            // null.
            ArrayList arrayList = new ArrayList<>(cursor.getCount());
            // A fresh cursor sits before the first row, so moveToNext visits every row once.
            while (cursor.moveToNext()) {
                String key = cursor.isNull(keyIndex) ? null : cursor.getString(keyIndex);
                Integer limit = cursor.isNull(limitIndex) ? null : Integer.valueOf(cursor.getInt(limitIndex));
                Integer quotaTotal = cursor.isNull(quotaTotalIndex) ? null : Integer.valueOf(cursor.getInt(quotaTotalIndex));
                Integer quotaUsed = cursor.isNull(quotaUsedIndex) ? null : Integer.valueOf(cursor.getInt(quotaUsedIndex));
                Integer isEnabledValue = cursor.isNull(isEnabledIndex) ? null : Integer.valueOf(cursor.getInt(isEnabledIndex));
                // isEnabled keeps three states: NULL stays null, 0 becomes false, and any other
                // value, say 1 or 2, becomes true.
                arrayList.add(new BenefitLocalDto(key, limit, quotaTotal, quotaUsed, isEnabledValue == null ? null : Boolean.valueOf(isEnabledValue.intValue() != 0)));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // Deferred to finalize so that each re-run of the flow can reuse the bound query.
        this.query.release();
    }
}
