package app.localdata

import kotlinx.coroutines.flow.Flow

abstract class ViewConfigurationCache {
	abstract fun observeLanguages(): Flow<List<String>>
	abstract fun observeViews(language: String): Flow<List<ViewConfigurationLocalDto>>

	/**
	 * Pending views are loaded before the new list is saved; the result is not used here.
	 */
	open suspend fun syncViews(list: ArrayList<ViewConfigurationLocalDto>) {
		syncViewsInternal(this, list)
	}

	abstract suspend fun saveViews(viewConfigurationLocalDtos: List<ViewConfigurationLocalDto>)

	abstract suspend fun loadPendingViews(): List<ViewConfigurationLocalDto>

	abstract suspend fun saveViewOrder(viewOrderLocalDto: ViewOrderLocalDto)

	companion object {
		/**
		 * The body of [syncViews], for implementations that run it inside their own transaction.
		 */
		@JvmStatic
		suspend fun syncViewsInternal(cache: ViewConfigurationCache, list: List<ViewConfigurationLocalDto>) = with(cache) {
			loadPendingViews()
			saveViews(list)
		}
	}
}
