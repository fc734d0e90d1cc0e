/*
 * Builds the toolbar view data for a connection's prompts screen.
 */
package com.brivotor.app.connectiondetail.ui.prompts

import app.tags.flow.Tag
import com.brivotor.android.getbusy.R
import app.connections.model.Connection

internal class MapToolbarReference(
    private val dependencies: ConnectionPromptsDependencies
) {
    operator fun invoke(
        configuration: ConnectionPromptsViewModel.Configuration,
        connection: Connection,
        allTags: List<Tag>
    ): ToolbarViewData {
        // The title is the label of the tag the configuration's hierarchy finds among allTags.
        // With no hierarchy, no matching tag or a null label, it falls back to the generic prompts
        // title string.
        val title: String = configuration
            .tagHierarchy
            ?.findCurrentTag(allTags)
            ?.label
            ?: dependencies.resources.getString(
                R.string.connection_prompts_title,
                *emptyArray<Any>()
            )

        // Creating prompts is enabled only when the connection is not a person.
        return ToolbarViewData(
            title = title,
            isCreateActionEnabled = !connection.isPerson
        )
    }
}
