/*
 * Runs a Room query on the DAO's database and maps its first row, if any, to a
 * FeatureBenefitLocalDto; the query is released only in finalize().
 */
package app.account.local;

import android.database.Cursor;


import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class RowLoader implements Callable {
    public final BillingDaoImpl database;
    public final RoomSQLiteQuery query;

    public RowLoader(BillingDaoImpl dao, RoomSQLiteQuery query) {
        this.database = dao;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase roomDatabase = this.database.database;
        RoomSQLiteQuery sqlQuery = this.query;
        Cursor cursor = DBUtil.query(roomDatabase, sqlQuery, false);
        try {
            // The flag column keeps null when it is NULL in the row.
            Integer flag = null;
            // Column 1's int becomes true when nonzero (2 gives true, 0 gives false); an empty
            // result makes call() return null.
            FeatureBenefitLocalDto featureBenefitLocalDto = cursor.moveToFirst() ? new FeatureBenefitLocalDto(cursor.isNull(0) ? null : cursor.getString(0), (flag = cursor.isNull(1) ? null : Integer.valueOf(cursor.getInt(1))) != null ? Boolean.valueOf(flag.intValue() != 0) : null) : null;
            return featureBenefitLocalDto;
        }
        finally {
            // Closed in finally, so a failing column read still frees the cursor.
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        this.query.release();
    }
}
