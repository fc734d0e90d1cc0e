/*
 * Implements the account local source with Room over two tables, AccountSku and Benefit. One-shot
 * reads acquire a query, wrap it in a callable and run it through CoroutinesRoom.execute with a
 * cancellation signal. Writes run a callable that uses one of the two insert adapters built here
 * inside a transaction. Observe methods hand a callable to createFlow, which runs it again
 * whenever a listed table changes. Every AccountSku read filters on the fixed id
 * 'currentAccountSku', while writes store whatever id the DTO carries.
 */
package app.account.local;

import android.os.CancellationSignal;

import java.util.List;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;



public final class BillingDaoImpl extends AccountLocalSource {

    public static final int STABILITY = 0;

    /**
     * Every callable created here reaches the database and the adapters through this DAO's fields.
     */
    public final RoomDatabase database;

    public final AccountSkuInsertAdapter accountSkuInsertAdapter;

    public final BenefitInsertAdapter benefitInsertAdapter;

    /**
     * Both adapters are built once per DAO and reused by every write.
     */
    public BillingDaoImpl(RoomDatabase database) {
        this.database = database;
        this.accountSkuInsertAdapter = new AccountSkuInsertAdapter(database);
        this.benefitInsertAdapter = new BenefitInsertAdapter(database);
    }

    @Override
    public final Object upsertChannels(Continuation continuation) {
        // Selects only the channelId of the 'currentAccountSku' row. The callable releases the
        // query after its single run and yields null when the row is missing.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT channelId FROM AccountSku WHERE accountSkuId = 'currentAccountSku'", 0);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new AccountSkuChannelQuery(this, query), continuation);
    }

    @Override
    public final Object upsertPlan(Continuation continuation) {
        // Same pattern for the two plan flags, which AccountSkuFlagsQuery reads as booleans.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT isPaidPlan, hasTrial FROM AccountSku WHERE accountSkuId = 'currentAccountSku'", 0);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new AccountSkuFlagsQuery(this, query), continuation);
    }

    @Override
    public final Object upsertTrial(Continuation continuation) {
        // Returns hasTrial and termEnd of the current row, with termEnd parsed back from text, or
        // null when the row is absent.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT hasTrial, termEnd FROM AccountSku WHERE accountSkuId = 'currentAccountSku'", 0);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new AccountSkuTrialQuery(this, query), continuation);
    }

    @Override
    public final Object upsertSku(AccountSkuLocalDto accountSku, Continuation continuation) {
        // The true flag asks Room to run the callable as a transaction. The callable also opens
        // its own transaction around the insert.
        return CoroutinesRoom.execute(this.database, true, new AccountSkuInsertCallable(this, accountSku), continuation);
    }

    @Override
    public final Object upsertBenefits(List list, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new BenefitInsertCallable(this, list), continuation);
    }

    @Override
    public final Flow observeAccountPlan() {
        // Emits the full current row when collected and again after each write to AccountSku, or
        // null while no such row exists.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"AccountSku"}, new AccountSkuQuery(this, RoomSQLiteQuery.acquire("SELECT * FROM AccountSku WHERE accountSkuId = 'currentAccountSku'", 0)));
    }

    @Override
    public final Flow observeAccountTrial() {
        // Watches the Benefit table and emits the complete benefit list, which is empty when the
        // table has no rows.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"Benefit"}, new BenefitListQuery(this, RoomSQLiteQuery.acquire("SELECT * FROM Benefit", 0)));
    }

    @Override
    public final Flow observeFeatureBenefit(String str) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `key`, isEnabled FROM Benefit WHERE `key` = ?", 1);
        // A null key binds NULL, and `key` = NULL is never true in SQLite, so such a flow matches
        // no row.
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        // RowLoader receives the query for the key and isEnabled columns selected above.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"Benefit"}, new RowLoader(this, query));
    }

    @Override
    public final Flow observeLimitBenefit(String str) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `key`, `limit` FROM Benefit WHERE `key` = ?", 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        // Emits the key and limit of the matching benefit, or null, after each change to Benefit.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"Benefit"}, new BenefitLimitQuery(this, query));
    }

    @Override
    public final Flow observeQuotaBenefit(String str) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `key`, quotaTotal, quotaUsed FROM Benefit WHERE `key` = ?", 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        // Emits key, quotaTotal and quotaUsed of the matching benefit, with NULL quotas kept as
        // null.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"Benefit"}, new BenefitQuotaQuery(this, query));
    }
}
