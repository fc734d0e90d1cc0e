/*
 * Turns each stored document-with-versions record into a domain DocumentWithVersions, one value
 * out for each value in. The mapping runs inside the collector, so each collect starts a fresh
 * collection of the upstream flow and nothing is cached between collectors.
 */
package app.documents.model

import app.documents.local.DocumentWithVersionsReadLocalDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DocumentWithVersionsFlow(private val upstream: Flow<DocumentWithVersionsReadLocalDto?>): Flow<DocumentWithVersions?> {
    override suspend fun collect(collector: FlowCollector<DocumentWithVersions?>) {
        upstream.collect(MappingCollector(collector))
    }

    private class MappingCollector(private val downstream: FlowCollector<DocumentWithVersions?>): FlowCollector<DocumentWithVersionsReadLocalDto?> {
        override suspend fun emit(value: DocumentWithVersionsReadLocalDto?) {
            val mapped = value?.run {
                val thisDocument = document
                val allVersions = versions.map { it.toDomain(null, null) }
                // The latest version is looked up by id among the mapped versions. If none
                // matches, the whole record maps to null, just as a missing record does.
                val mostRecent = allVersions.find { it.versionId == thisDocument.latestVersionGuid.toVersionId() }
                // Tags whose conversion yields null are dropped instead of failing the record.
                mostRecent?.let { recent ->
                    val document = Document(
                        id = thisDocument.documentGuid.toDocumentId(),
                        mostRecent = recent,
                        explicitTags = explicitTags.mapNotNull { it.toTag() },
                        implicitTags = implicitTags.mapNotNull { it.toTag() },
                        connectionIds = connectionGuids.map { guid -> guid.toConnectionId() },
                        projectIds = projectGuids.map { guid -> guid.toProjectId() },
                        promptIds = promptGuids.map { guid -> guid.toPromptId() }
                    )
                    DocumentWithVersions(
                        document = document,
                        versions = allVersions
                    )
                }
            }
            // Null results are still emitted, so collectors see when the record is gone.
            downstream.emit(mapped)
        }

    }
}
