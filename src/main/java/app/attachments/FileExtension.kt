/*
 * Wraps a raw file extension string as its own value type.
 */
package app.attachments

data class FileExtension(val rawValue: String)
