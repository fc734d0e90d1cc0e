/*
 * Holds one language's code, name and map of localized strings.
 */
package app.view

data class Localization(
  val languageCode: String,
  val languageName: String,
  val localizations: Map<String, String>,
)
