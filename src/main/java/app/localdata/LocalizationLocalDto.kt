package app.localdata

/**
 * Holds one language's code, display name and key to text map.
 */
data class LocalizationLocalDto(
	val languageCode: String,
	val languageName: String,
	val localizations: Map<String, String>
)
