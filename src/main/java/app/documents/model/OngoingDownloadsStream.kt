/*
 * Reduces each snapshot of the downloads map to its key set, so collectors learn which versions
 * are downloading without touching the deferreds.
 */
package app.documents.model

import identifiers.Identifier
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.io.File
import java.util.UUID

class OngoingDownloadsStream(private val upstream: Flow<Map<Identifier<DocumentVersion, UUID>, CompletableDeferred<File>>>): Flow<Set<Identifier<DocumentVersion, UUID>>> {
    override suspend fun collect(collector: FlowCollector<Set<Identifier<DocumentVersion, UUID>>>) {
        upstream.collect(KeySetCollector(collector))
    }

    private class KeySetCollector(private val downstream: FlowCollector<Set<Identifier<DocumentVersion, UUID>>>): FlowCollector<Map<Identifier<DocumentVersion, UUID>, CompletableDeferred<File>>> {
        override suspend fun emit(value: Map<Identifier<DocumentVersion, UUID>, CompletableDeferred<File>>) {
            // An empty map becomes an empty set and is still passed on, so collectors see when the
            // last download ends.
            val mapped = value.keys
            downstream.emit(mapped)
        }
    }
}
