/*
 * Writes one AccountSkuLocalDto through the DAO's insert adapter inside a database transaction and
 * returns Unit, so it can back a suspending DAO method.
 */
package app.account.local;


import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import kotlin.Unit;


public final class AccountSkuInsertCallable implements Callable {

    public final BillingDaoImpl dao;

    public final AccountSkuLocalDto entity;

    public AccountSkuInsertCallable(BillingDaoImpl dao, AccountSkuLocalDto entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase database = this.dao.database;
        database.beginTransaction();
        try {
            this.dao.accountSkuInsertAdapter.insert(this.entity);
            // The transaction is marked successful only after insert returns. If insert throws,
            // endTransaction rolls the write back.
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
