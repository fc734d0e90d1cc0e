/*
 * Abstract local store that saves localization DTOs and observes one language's entry as a flow.
 */
package app.localdata

import kotlinx.coroutines.flow.Flow

abstract class LocalDataSource {
	abstract suspend fun saveLocalization(localizationLocalDto: LocalizationLocalDto)
	abstract fun observeLanguage(language: String): Flow<LocalizationLocalDto?>
}
