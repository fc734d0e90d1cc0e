package app.documents.model

/**
 * Selector of a [Document]'s version ID string for sorting.
 */
object VersionIdSelector : (Document2) -> String by { com.airbnb.epoxy.i0_2.c(it.ownerId) }
