/*
 * Keeps the local smart-view counts in step with the remote API and exposes them as a stream.
 * syncGarreRel fetches the remote list and passes it to garreRelFetched, which writes name and
 * count pairs to the local store and then records the sync status. garreRelStream delegates to
 * GarreRelStreamLambda, which reads localStore and entitlements directly, so those fields are
 * internal.
 */
package app.garrerel.model

import app.entitlements.benefit.EntitlementsRepository
import app.garrerel.api.GarreRelApi
import app.garrerel.local.LocalEntry
import app.garrerel.local.LocalStore
import app.sync.SyncStatusLocalDto
import app.sync.SyncStatusRepository
import com.brivotor.app.garrerel.model.remote.SmartViewRemoteDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GarreRelRepository(
    internal val localStore: LocalStore,
    private val remoteApi: GarreRelApi,
    internal val syncScheduler: SyncStatusRepository,
    internal val entitlements: EntitlementsRepository,
) {
    suspend fun garreRelFetched(remotes: List<SmartViewRemoteDto>) {
        localStore.replaceAll(remotes.map { LocalEntry(it.name, it.count) })
        // Marks "garreRel" as synced after the local write.
        syncScheduler.dataSource.saveSyncStatus(SyncStatusLocalDto("garreRel"))
    }

    /**
     * The stored smart views with the entitlement that unlocks their counts, as either changes.
     */
    fun garreRelStream(): Flow<List<SmartView>> = flow { GarreRelStreamLambda(this@GarreRelRepository).invoke(this, false) }

    /**
     * If the fetch throws, the exception propagates and nothing local is written or marked synced.
     */
    suspend fun syncGarreRel() {
        val remoteList = remoteApi.fetchGarreRel()
        garreRelFetched(remoteList.result)
    }
}
