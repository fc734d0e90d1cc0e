package app.account.local;

import android.database.Cursor;

import java.util.concurrent.Callable;

import storage.BoundQuery;
import storage.Database;

import storageutil.Queries;

public final class AccountSkuFlagsQuery implements Callable {

    public final BillingDaoImpl dao;

    public final BoundQuery query;

    public AccountSkuFlagsQuery(BillingDaoImpl dao, BoundQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        Database database = this.dao.database;
        BoundQuery query = this.query;
        Cursor cursor = Queries.query(database, query, false);
        try {
            // No row gives null. Both flags are read as plain integers, so a NULL in either column
            // comes back as false.
            AccountSkuPlan _result = null;
            if (cursor.moveToFirst()) {
                _result = new AccountSkuPlan(cursor.getInt(0) != 0, cursor.getInt(1) != 0);
            }
            return _result;
        } finally {
            cursor.close();
            // One-shot query: it is released right after use and must not be run again.
            query.release();
        }
    }
}
