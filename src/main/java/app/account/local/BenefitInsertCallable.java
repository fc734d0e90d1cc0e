package app.account.local;

import core.NoValue;

import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;


public final class BenefitInsertCallable implements Callable {

    public final BillingDaoImpl dao;

    public final List entities;

    public BenefitInsertCallable(BillingDaoImpl dao, List list) {
        this.dao = dao;
        this.entities = list;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase database = this.dao.database;
        // All benefits go into one transaction, so a failure partway through inserts none of them.
        database.beginTransaction();
        try {
            this.dao.benefitInsertAdapter.insertAll(this.entities);
            database.setTransactionSuccessful();
            return NoValue.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
