/*
 * Gives the connection documents screen the names its streams and upload handling use.
 * downloadState turns the repository's stream of ongoing download ids into sets of raw UUIDs, so a
 * lookup by UUID answers whether a version is downloading; equal ids collapse to one entry of the
 * HashSet. The get operator lets code write resources[R.string.x, count] to format a string
 * resource with arguments. The logger is read through a getter on every access. The rest forward
 * to one member each and hold no state.
 */
package app.connectiondetail.documents

import app.documents.model.Document
import app.documents.model.DocumentsRepository
import app.tags.flow.Tag
import app.tags2.TagFilters
import identifiers.Identifier
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/*
 * The names under which the connection documents' streams call their collaborators.
 */

/** The versions being downloaded now (their UUIDs), as they change. */
fun DocumentsRepository.downloadState(): Flow<Set<UUID>> =
    observeOngoingDownloadIds().map { ids -> ids.mapTo(HashSet()) { it.value } }

/** The documents on a tag level: those carrying every one of [tagIds]. */
fun TagFilters.cells(documents: List<Document>, tagIds: List<Identifier<Tag, UUID>>): List<Document> =
    filter(documents, tagIds)

/** The connection screens' logger, under the name the upload failure handler logs with. */
internal val logger: app.logging3.Logger get() = connection.ConnectionDetailLogs.connectionDetailLogger

/** The largest file size the backend accepts. */
internal val com.brivotor.app.documents.model.DocumentUploadFileTooBigException.maxSize: Long get() = maximumSize

/**
 * formatFileSize and format call the same formatBytes, so either name gives the same text for a
 * byte count.
 */
internal fun app.data.ShortFileSizeFormatter.formatFileSize(bytes: Long): String = formatBytes(bytes)

internal fun app.data.ShortFileSizeFormatter.format(bytes: Long): String = formatBytes(bytes)

/** A string resource, with its format arguments. */
internal operator fun app.resources2.ResourceProvider.get(resId: Int, vararg args: Any?): String = getString(resId, *args)

/** An alert with the title and message strings and an OK action. */
internal fun com.brivotor.app.connectiondetail.ui.documents.ConnectionDocumentsViewModel.createAlert(
    titleResId: Int,
    messageResId: Int,
): app.alert.AlertViewData = createAlert(titleResId, messageResId)

/** Keeps [item] under [token] for the screen that reads it next. */
internal fun app.navigation.state.TokenStore.put(item: Any?, token: String) = store(item, token)

/** The document this version belongs to. */
internal val app.documents.model.DocumentVersion.id: Identifier<Document, UUID> get() = documentId

/** The share of the transfer done, 0.0 to 1.0. */
internal fun app.upload.TransferState<*>.fraction(): Double = fraction

/** The state a connection's documents screen follows: the connection, once loaded. */
typealias ConnectionDetailFileState = app.connections.model.Connection

/** The connection, as it changes (null while it is not stored). */
fun app.connections.model.ConnectionsRepository.observe(connectionId: Identifier<app.connections.model.Connection, UUID>) =
    observeConnection(connectionId)
