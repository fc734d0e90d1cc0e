/*
 * Reads hasTrial and termEnd from the first row of the DAO's query into an AccountTrialLocalDto,
 * or returns null when no row comes back. Cursor and query are both released once call ends.
 */
package app.account.local;

import android.database.Cursor;


import java.util.concurrent.Callable;


import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import app.db.converters.InstantConverters;

public final class AccountSkuTrialQuery implements Callable {

    public final BillingDaoImpl dao;

    public final RoomSQLiteQuery query;

    public AccountSkuTrialQuery(BillingDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase database = this.dao.database;
        RoomSQLiteQuery query = this.query;
        Cursor cursor = DBUtil.query(database, query, false);
        try {
            AccountTrialLocalDto _result = null;
            if (cursor.moveToFirst()) {
                boolean hasTrial = cursor.getInt(0) != 0;
                // A NULL termEnd reaches parseInstant as null. Otherwise the stored text is parsed
                // back the same way AccountSkuQuery reads it.
                _result = new AccountTrialLocalDto(hasTrial, InstantConverters.parseInstant(cursor.isNull(1) ? null : cursor.getString(1)));
            }
            return _result;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
