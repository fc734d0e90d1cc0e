/*
 * Abstract cache of view configurations and per-view orders, read as flows and written by
 * suspending calls.
 */
package app.localdata

import kotlinx.coroutines.flow.Flow

abstract class ViewConfigurationCache {
	abstract fun observeViews(): Flow<List<ViewConfigurationLocalDto>>
	abstract fun observeViewOrder(viewId: String): Flow<ViewOrderLocalDto?>

	/**
	 * Runs loadPendingViews before saveViews; a subclass may override this and change that order.
	 */
	open suspend fun syncViews(list: ArrayList<ViewConfigurationLocalDto>) {
		loadPendingViews()
		saveViews(list)
	}

	abstract suspend fun saveViews(viewConfigurationLocalDtos: List<ViewConfigurationLocalDto>)

	abstract suspend fun loadPendingViews()

	abstract suspend fun saveViewOrder(viewOrderLocalDto: ViewOrderLocalDto)
}
