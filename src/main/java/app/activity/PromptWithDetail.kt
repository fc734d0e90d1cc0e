/*
 * Bundles a prompt with its attachments, comments and related connection ids. It exposes the
 * prompt to generic sorting and tagging code through Tagged, HasMetadata and Sortable, reading
 * each of those properties straight from prompt.
 */
package app.activity

import app.connections.model.Connection
import sort.HasMetadata
import sort.Sortable
import sort.Tagged
import identifiers.Identifier
import java.util.UUID

data class PromptWithDetail(
    @JvmField
    val prompt: Prompt,
    val attachments: List<Attachment>,
    val comments: List<Comment>,
    @JvmField
    val relatedConnections: List<Identifier<Connection, UUID>>
) : Tagged, HasMetadata, Sortable<Prompt> {
    override val metadata: Map<String, String>
        get() = prompt.sortingProperties
    override val tags: List<String>
        get() = prompt.filterTags
    override val title: String
        get() = prompt.idString
    override val item: Prompt
        get() = prompt

    /**
     * Compares against a bare Prompt and delegates to the wrapped prompt's own ordering.
     */
    override fun compareTo(other: Prompt): Int = prompt.compareTo(other)
}
