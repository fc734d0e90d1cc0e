package app.provider;

import app.account.local.AccountLocalSource;
import app.network2.NetworkRootUrls;
import app.theme.AwaitAllHelper;
import com.brivotor.app.data.database.WorkiroRemoteDatabase;
import hr.a_2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Static providers for a database accessor and a helper instance.
 */
public final class DaoProvider implements a_2 {
    /**
     * Throws on a null database, and the accessor from accountLocalSource is null-checked too, so callers
     * never receive null.
     */
    public static AccountLocalSource provideDao(WorkiroRemoteDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        AccountLocalSource dao18 = database.accountLocalSource();
        AwaitAllHelper.checkNotNull(dao18);
        return dao18;
    }

    public static NetworkRootUrls provideHelper() {
        // Each call builds a new instance; nothing is cached.
        return new NetworkRootUrls();
    }
}
