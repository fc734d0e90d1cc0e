/*
 * Inserts a whole list of BenefitLocalDto rows through the DAO's benefit adapter in one
 * transaction and returns Unit for a suspending caller.
 */
package app.account.local;


import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import kotlin.Unit;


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
        database.beginTransaction();
        try {
            this.dao.benefitInsertAdapter.insert(this.entities);
            // All elements share one transaction, so a failure on any of them rolls back every row
            // written by this call.
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
