/*
 * Builds a PromptWithDetail from each local detail row. The converter builds the prompt core,
 * attachment versions are grouped, and comments and related connection ids are mapped. The result,
 * or null for a null row, is passed downstream.
 */
package app.prompts.model

import app.connections.model.Connection as ConnectionV2
import app.activity.PromptWithDetail
import app.dto.PromptWithDetailLocalDto
import identifiers.Identifier
import java.util.UUID
import kotlinx.coroutines.flow.FlowCollector

class PromptWithDetailCollector<T>(
    private val downstream: FlowCollector<PromptWithDetail?>,
    private val converter: PromptRemoteMapper
): FlowCollector<T> {

    override suspend fun emit(value: T) {

        val detail = value as PromptWithDetailLocalDto?
        val res = detail?.let { dto ->
            val prompt = converter.buildPrompt(
                dto.prompt,
                dto.participants,
                dto.cardComment,
                dto.relatedTags
            )
            val attachments = PromptRemoteMapper.groupItems(dto.attachmentVersions)
            val comments = dto.comments.mapNotNull { it.toDomainComment() }
            // Only the connection GUID of each related row is kept, wrapped as a typed Identifier.
            val connections = dto.relatedConnections.map { Identifier<ConnectionV2, UUID>(it.connectionGuid) }
            PromptWithDetail(prompt, attachments, comments, connections)
        }

        downstream.emit(res)
    }

}
