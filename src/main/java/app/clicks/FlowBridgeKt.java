/*
 * Exposes the sync status observed for one id as a flow, converted through FlowUtils.toFlow.
 */
package app.clicks;

import app.theme.FlowUtils;
import app.sync.SyncStatusDataSource;

public final class FlowBridgeKt {
    public static final kotlinx.coroutines.flow.f_2 asFlow(SyncStatusDataSource syncStatusDataSource, String syncStatusId) {
        return FlowUtils.toFlow(syncStatusDataSource.observeSyncStatus(syncStatusId));
    }
}
