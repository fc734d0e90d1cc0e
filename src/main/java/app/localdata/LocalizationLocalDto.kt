/*
 * Holds one language's code, display name and key-to-text localization map.
 */
package app.localdata

data class LocalizationLocalDto(
	@JvmField
	val languageCode: String,
	@JvmField
	val languageName: String,
	@JvmField
	val localizations: Map<String, String>
)
