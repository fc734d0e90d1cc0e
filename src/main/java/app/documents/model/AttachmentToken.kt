/*
 * Wraps one raw string as an immutable token compared by value.
 */
package app.documents.model

data class AttachmentToken(val raw: String)
