package app.account.local;

import android.os.CancellationSignal;

import java.util.List;

import kotlinx.coroutines.flow.a1_2;

import storage.BoundQuery;
import storage.CoroutineQueries;
import storage.Database;

/**
 * Every AccountSku query targets the single row with id 'currentAccountSku', so each lookup
 * returns at most one row.
 */
public final class BillingDaoImpl extends BillingDao {

    public static final int STABILITY = 0;

    public final Database database;

    public final AccountSkuInsertAdapter accountSkuInsertAdapter;

    public final BenefitInsertAdapter benefitInsertAdapter;

    public BillingDaoImpl(Database database) {
        this.database = database;
        this.accountSkuInsertAdapter = new AccountSkuInsertAdapter(database);
        this.benefitInsertAdapter = new BenefitInsertAdapter(database);
    }

    @Override
    public final Object getChannelId(ChannelIdContinuation continuation) {
        // For one-shot reads, the Callable releases the BoundQuery in its finally block once it
        // has run.
        BoundQuery query = BoundQuery.acquire(0, "SELECT channelId FROM AccountSku WHERE accountSkuId = 'currentAccountSku'");
        return CoroutineQueries.executeQuery(this.database, false, new CancellationSignal(), new AccountSkuChannelQuery(this, query), continuation);
    }

    @Override
    public final Object getPlanFlags(PlanFlagsContinuation continuation) {
        BoundQuery query = BoundQuery.acquire(0, "SELECT isPaidPlan, hasTrial FROM AccountSku WHERE accountSkuId = 'currentAccountSku'");
        return CoroutineQueries.executeQuery(this.database, false, new CancellationSignal(), new AccountSkuFlagsQuery(this, query), continuation);
    }

    @Override
    public final Object getTrialInfo(TrialInfoContinuation continuation) {
        BoundQuery query = BoundQuery.acquire(0, "SELECT hasTrial, termEnd FROM AccountSku WHERE accountSkuId = 'currentAccountSku'");
        return CoroutineQueries.executeQuery(this.database, false, new CancellationSignal(), new AccountSkuTrialQuery(this, query), continuation);
    }

    @Override
    public final Object saveAccountSku(AccountSku accountSku, AccountSkuSaveContinuation continuation) {
        return CoroutineQueries.execute(this.database, new AccountSkuInsertCallable(this, accountSku), continuation);
    }

    @Override
    public final Object saveBenefits(List list, BenefitsSaveContinuation continuation) {
        return CoroutineQueries.execute(this.database, new BenefitInsertCallable(this, list), continuation);
    }

    @Override
    public final a1_2 observeAccountSku() {
        // Flows re-run their Callable whenever the listed tables change, which is why those
        // Callables release the query only at finalization.
        return CoroutineQueries.createFlow(this.database, false, new String[]{"AccountSku"}, new AccountSkuQuery(this, BoundQuery.acquire(0, "SELECT * FROM AccountSku WHERE accountSkuId = 'currentAccountSku'")));
    }

    @Override
    public final a1_2 observeBenefits() {
        return CoroutineQueries.createFlow(this.database, false, new String[]{"Benefit"}, new BenefitListQuery(this, BoundQuery.acquire(0, "SELECT * FROM Benefit")));
    }

    @Override
    public final a1_2 observeBenefitEnabled(String str) {
        // The ? argument is bound at index 1. A null key is bound as NULL, and `key` = NULL
        // matches no row in SQL.
        BoundQuery query = BoundQuery.acquire(1, "SELECT `key`, isEnabled FROM Benefit WHERE `key` = ?");
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        return CoroutineQueries.createFlow(this.database, false, new String[]{"Benefit"}, new BenefitEnabledQuery(this, query));
    }

    @Override
    public final a1_2 observeBenefitLimit(String str) {
        // `limit` is backquoted because LIMIT is a reserved word in SQL.
        BoundQuery query = BoundQuery.acquire(1, "SELECT `key`, `limit` FROM Benefit WHERE `key` = ?");
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        return CoroutineQueries.createFlow(this.database, false, new String[]{"Benefit"}, new BenefitLimitQuery(this, query));
    }

    @Override
    public final a1_2 observeBenefitQuota(String str) {
        BoundQuery query = BoundQuery.acquire(1, "SELECT `key`, quotaTotal, quotaUsed FROM Benefit WHERE `key` = ?");
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        return CoroutineQueries.createFlow(this.database, false, new String[]{"Benefit"}, new BenefitQuotaQuery(this, query));
    }
}
