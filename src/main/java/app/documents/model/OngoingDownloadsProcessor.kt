/*
 * Tracks running document downloads by version id in a state flow, so other code can watch them or
 * await them. Each download runs in a scope on the main dispatcher under a SupervisorJob, so one
 * failed download leaves the others running. Every change copies the map and assigns the copy,
 * which gives the state flow a new value to emit.
 */
package app.documents.model

import app.data.CleanupStep
import app.coroutines.DispatcherProvider
import app.documents.DocumentsLoggers.documentsLogger
import identifiers.Identifier
import app.logging3.debug
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.io.File
import java.util.UUID

class OngoingDownloadsProcessor(dispatcherProvider: DispatcherProvider): CleanupStep {
    val ongoingDownloads = MutableStateFlow<Map<Identifier<DocumentVersion, UUID>, CompletableDeferred<File>>>(emptyMap())
    val scope = CoroutineScope(SupervisorJob() + dispatcherProvider.mainDispatcher)

    /**
     * Registers the download as ongoing, runs it and completes the returned deferred with its outcome.
     */
    fun triggerDownloadAsync(
        versionId: Identifier<DocumentVersion, UUID>,
        download: suspend () -> File
    ): Deferred<File> {
        val deferred = CompletableDeferred<File>()
        // The entry is added inside the coroutine, so it appears only once the coroutine starts,
        // not when this method returns.
        scope.launch {
            // A second download of the same version replaces the first entry, and whichever
            // download finishes first removes the key.
            ongoingDownloads.value = ongoingDownloads.value.toMutableMap().apply {
                put(versionId, deferred)
            }
            // Catching Throwable also catches cancellation, so a cancelled download still
            // completes its deferred exceptionally.
            try {
                deferred.complete(download())
            } catch (e: Throwable) {
                deferred.completeExceptionally(e)
            } finally {
                removeDownload(versionId)
            }
        }
        return deferred
    }

    override suspend fun clean() {
        // Cancelling the scope's job stops the running downloads. The map is then emptied directly
        // instead of waiting for their finally blocks.
        scope.coroutineContext.cancel()
        ongoingDownloads.value = mutableMapOf()
        documentsLogger.debug{"Ongoing document downloads cancelled and cleared"}
    }

    /**
     * Lists [deferred] as the ongoing download of [versionId], or takes the version off the list.
     */
    fun updateState(versionId: Identifier<DocumentVersion, UUID>, deferred: CompletableDeferred<File>, operation: Operation) {
        // REMOVE ignores deferred and drops the key whatever it maps to.
        when (operation) {
            Operation.ADD -> ongoingDownloads.value = ongoingDownloads.value.toMutableMap().apply {
                put(versionId, deferred)
            }
            Operation.REMOVE -> removeDownload(versionId)
        }
    }

    private fun removeDownload(key: Identifier<DocumentVersion, UUID>) {
        ongoingDownloads.value = ongoingDownloads.value.toMutableMap().apply {
            remove(key)
        }
    }
}

enum class Operation { ADD, REMOVE }
