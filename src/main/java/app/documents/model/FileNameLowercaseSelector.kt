package app.documents.model

/**
 * Case-agnostic (i.e. lowercased) selector of a [Document]'s file name for sorting.
 */
object FileNameLowercaseSelector : (Document2) -> String by { it.fileName.lowercase() }
