package app.localdata

import kotlinx.coroutines.flow.a1_2

abstract class LocalDataSource {
	abstract suspend fun saveLocalization(localizationLocalDto: LocalizationLocalDto)
	/**
	 * Emits null while no localization is stored for the language.
	 */
	abstract fun observeLanguage(language: String): a1_2<LocalizationLocalDto?>
}
