package app.documents.model

/**
 * Selector of a [Document]'s ID string for sorting.
 */
object IdStringSelector : (Document2) -> String by { com.airbnb.epoxy.i0_2.c(it.parentId) }
