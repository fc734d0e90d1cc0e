/*
 * Pairs a local file with the attachment token that goes with it.
 */
package app.documents.model

import java.io.File

data class ConfiguredAttachment(val file: File, val token: AttachmentToken)
