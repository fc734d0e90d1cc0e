/*
 * Keeps view configurations and per-view orders in a local cache and syncs them with a remote API.
 * The configuration list is a StateFlow built lazily from the cache's view stream. Until the cache
 * emits, it holds configurations parsed from a JSON file bundled as a raw resource.
 * syncViewConfigurations fetches in the background and writes the results to the cache, which then
 * feeds that flow. View orders work the same way: fetched or edited orders are saved to the cache
 * and read back through viewOrderStream.
 */
package app.staticdata

import app.logging3.e
import app.localdata.LocalDataModule
import app.localdata.ViewConfigurationCache
import app.localdata.ViewOrderLocalDto
import app.remote.api.RemoteApiService
import app.util.toViewConfigs
import app.view.ViewConfiguration
import app.view.ViewKey
import app.view.ViewOrder
import com.brivotor.android.getbusy.R
import com.brivotor.app.network.ResultRemoteDto
import com.brivotor.app.staticdata.remote.ViewConfigurationRemoteDto
import com.brivotor.app.staticdata.remote.ViewOrderRemoteDto
import com.brivotor.app.staticdata.remote.ViewOrderUpdateRemoteDto
import com.brivotor.app.staticdata.remote.ViewOrderRemoteDto.Group
import com.brivotor.app.staticdata.remote.ViewOrderRemoteDto.GroupMapper
import com.squareup.moshi.Types
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import okio.buffer
import okio.source

class ViewConfigurationRepository(
	private val configurationStore: ViewConfigurationCache,
	private val appContext: LocalDataModule,
	private val remoteService: RemoteApiService,
	private val scope: CoroutineScope,
) {
	/**
	 * Holds the running sync so the next call can cancel it before starting another.
	 */
	private var syncJob: Job? = null
	/**
	 * Cleared at the start of each sync and set only when a fetch or cache write fails, so it
	 * reflects the latest attempt.
	 */
	internal var syncError: Throwable? = null

	/**
	 * The initial value is computed when this property is first accessed. WhileSubscribed stops
	 * collecting the cache once no subscriber remains.
	 */
	internal val viewConfigurationsFlow: StateFlow<List<ViewConfiguration>?> by lazy {
		configurationStore.observeViews()
			.distinctUntilChanged()
			.let { ViewConfigurationListFlow(it) }
			.let { ViewConfigurationMappingFlow(it) }
			.catch { ViewConfigurationErrorHandler(it).handle() }
			.stateIn(
				scope,
				SharingStarted.WhileSubscribed(),
				// Bundled configurations serve as the initial value until the local store emits
				run {
					// The resource is read synchronously, so the first access does file I/O on the
					// calling thread.
					val stream = appContext.context.resources.openRawResource(R.raw.view_configurations)
					val text = stream.source().buffer().readString(Charsets.UTF_8)
					// If parsing yields null at any step, the flow starts with null.
					val json = appContext.moshi
						.adapter<ResultRemoteDto<List<ViewConfigurationRemoteDto>>>(
							Types.newParameterizedType(
								ResultRemoteDto::class.java,
								Types.newParameterizedType(List::class.java, ViewConfigurationRemoteDto::class.java),
							),
						)
						.fromJson(text)
						?.result
						?.toViewConfigs()
						?.let(ViewConfigurationMapper::mapDtos)
					json
				},
			)
	}

	fun syncViewConfigurations() {
		// Cancelling first means only the newest fetch can write to the cache or set syncError.
		syncJob?.cancel()
		syncError = null
		syncJob = scope.launch {
			try {
				val remoteData = remoteService.getViews()
				configurationStore.syncViews(remoteData.result.toViewConfigs())
			} catch (e: CancellationException) {
				// Cancellation is rethrown so that a replaced sync ends as cancelled without being
				// recorded in syncError.
				throw e
			} catch (e: Throwable) {
				StaticDataLog.logger.e(e) { "Failed to sync view configurations" }
				syncError = e
			}
		}
	}

	/**
	 * A view with no cached order emits null.
	 */
	fun viewOrderStream(viewKey: ViewKey): Flow<ViewOrder?> =
		configurationStore.observeViewOrder(viewKey.key).map { local ->
			local?.let {
				val remote = it.order
				ViewOrder(
					viewId = ViewKey.ViewKeyLookup.fromKey(remote.view_id),
					groups = remote.groups.map { group -> ViewOrderRemoteDto.toDomain(group) },
				)
			}
		}

	/**
	 * Unlike syncViewConfigurations, this runs in the caller's coroutine, and failures propagate
	 * to the caller.
	 */
	suspend fun syncViewOrder(viewKey: ViewKey) {
		val remote = remoteService.getViewOrder(viewKey.key).result
		configurationStore.saveViewOrder(ViewOrderLocalDto(remote.view_id, remote))
	}

	/**
	 * Sends one group's new order (after a drag and drop) to the API.
	 */
	suspend fun syncViewOrder(update: ViewOrderUpdateRemoteDto) {
		// The local cache is not changed here; saveViewOrder stores the order separately.
		remoteService.updateOrderFilters(update)
	}

	suspend fun saveViewOrder(order: ViewOrder) {
		// The first three nesting levels are converted inline, and any deeper levels go through
		// GroupMapper.toRemote.
		val remote = ViewOrderRemoteDto(
			view_id = order.viewId.key,
			groups = order.groups.map { g1 ->
				Group(
					group_id = g1.groupId.key,
					ordered_items = g1.orderedItems,
					groups = g1.childGroups.map { g2 ->
						Group(
							group_id = g2.groupId.key,
							ordered_items = g2.orderedItems,
							groups = g2.childGroups.map { g3 ->
								Group(
									group_id = g3.groupId.key,
									ordered_items = g3.orderedItems,
									groups = g3.childGroups.map(GroupMapper::toRemote)
								)
							},
						)
					},
				)
			},
		)

		// Stored in the same shape as syncViewOrder, so viewOrderStream reads fetched and locally
		// edited orders alike.
		configurationStore.saveViewOrder(ViewOrderLocalDto(remote.view_id, remote))
	}
}
