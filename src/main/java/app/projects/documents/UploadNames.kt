package app.projects.documents

import app.data.ByteSizeFormatter
import app.documents.model.Document
import app.documents.model.DocumentVersion
import app.navigation.state.TokenStore
import com.brivotor.app.documents.model.DocumentUploadFileTooBigException
import identifiers.Identifier
import java.util.UUID

/** The largest size that may be uploaded, in bytes. */
internal val DocumentUploadFileTooBigException.maxSize: Long get() = maximumSize

/** A byte count as shown to the user (e.g. "2.4 MB"). */
internal fun ByteSizeFormatter.formatFileSize(bytes: Long): String = formatBytes(bytes)

/** Hands [item] to the screen that reads it under [token]. */
internal fun TokenStore.put(item: Any?, token: String) = store(item, token)

/** The document that this version is a version of. */
internal val DocumentVersion.id: Identifier<Document, UUID> get() = documentId
