package app.documents.model

/**
 * Selector of a [Document]'s ID string for sorting.
 */
object IdStringSelector : (Document2) -> String by { it.parentId.string() }
