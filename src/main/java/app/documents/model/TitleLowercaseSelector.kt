package app.documents.model

/**
 * Case-agnostic (i.e. lowercased) selector of a [Document]'s title for sorting.
 */
object TitleLowercaseSelector : (Document2) -> String by { it.displayName.lowercase() }
