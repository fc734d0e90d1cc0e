/*
 * Wraps a flow of local prompt-with-attachments rows so that collecting it maps every row through
 * the converter's mapLocal and keeps null rows as null.
 */
package app.prompts.model

import app.activity.PromptWithAttachments
import app.dto.PromptWithAttachmentsLocalDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PromptWithAttachmentsFlow(
    private val upstream: Flow<PromptWithAttachmentsLocalDto?>,
    private val converter: PromptRemoteMapper
) : Flow<PromptWithAttachments?> {

    override suspend fun collect(collector: FlowCollector<PromptWithAttachments?>) {

        // Each collect call collects the upstream anew, so mapping runs separately for every
        // collector.
        upstream.collect { dto: PromptWithAttachmentsLocalDto? ->

            val mapped = dto?.let { converter.mapLocal(it) }
            collector.emit(mapped)
        }
    }

}
