/*
 * Turns a stream of prompt and attachment-id pairs into prompt and attachment-version pairs. It
 * finds the id among the prompt's selected attachments. Each collect wraps the downstream in a new
 * Collector. Pairs whose id matches no selected attachment are dropped without error.
 */
package app.formfields

import app.activity.Attachment
import app.activity.AttachmentVersion
import app.activity.PromptWithAttachments
import identifiers.Identifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ToolbarMappingFlow(
    private val upstream: Flow<Pair<PromptWithAttachments, Identifier<Attachment, java.util.UUID>>>,
) : Flow<Pair<PromptWithAttachments, AttachmentVersion>> {

    override suspend fun collect(collector: FlowCollector<Pair<PromptWithAttachments, AttachmentVersion>>) {
        upstream.collect(Collector(collector))
    }

    private class Collector<T>(
        private val downstream: FlowCollector<Pair<PromptWithAttachments, AttachmentVersion>>,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The unchecked cast holds because a Collector is only created in collect, over the
            // upstream's own element type.
            val (prompt, attachmentId) = value as Pair<PromptWithAttachments, Identifier<Attachment, java.util.UUID>>
            // If several selected attachments share the id, only the first match is emitted.
            val attachment = prompt.selectedAttachments().firstOrNull { it.attachmentId == attachmentId }
            if (attachment != null) {
                downstream.emit(prompt to attachment)
            }
        }
    }
}
