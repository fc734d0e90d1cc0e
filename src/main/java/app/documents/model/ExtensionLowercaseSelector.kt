package app.documents.model

/**
 * Case-agnostic (i.e. lowercased) selector of a [Document]'s file extension for sorting.
 */
object ExtensionLowercaseSelector : (Document2) -> String by { it.fileType.rawValue.lowercase() }
