package app.documents.model

/**
 * Case-agnostic (i.e. lowercased) selector of a [Document]'s checksum for sorting.
 */
object ExtensionLowercaseSelector : (Document2) -> String by { it.checksum.lowercase() }
