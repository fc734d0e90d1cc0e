package app.documents.model

/**
 * Selector of a [Document]'s version ID string for sorting.
 */
object VersionIdSelector : (Document2) -> String by { it.ownerId.string() }
