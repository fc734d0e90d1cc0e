package app.connectiondetail.documents

import app.data.ShortFileSizeFormatter
import app.documents.model.DocumentVersion
import app.navigation.state.TokenStore
import app.upload.TransferState
import com.brivotor.app.connectiondetail.ui.documents.ConnectionDocumentsViewModel

/*
 * The names under which the documents screen's upload handler reads the view model.
 */

val ConnectionDocumentsViewModel.uiState get() = uploadState

val ConnectionDocumentsViewModel.documentUploader: ShortFileSizeFormatter get() = documentUploaderRef

fun ShortFileSizeFormatter.format(bytes: Long): String = formatBytes(bytes)

/** The document this version belongs to. */
val DocumentVersion.id get() = documentId

/** The share of the transfer done, 0.0 to 1.0. */
fun TransferState<*>.fraction(): Double = fraction

/** Keeps the result under [token] for the screen that reads it next. */
fun TokenStore.put(item: Any?, token: String) = store(item, token)
