/*
 * Lets code ask a remote attachment's file for its extension and MIME type.
 */
package files

/**
 * A file as a remote attachment describes it: its extension (without the dot) and its MIME type
 * when known.
 */
interface FileInfo {
    fun extension(): String

    fun mimeType(): String?
}
