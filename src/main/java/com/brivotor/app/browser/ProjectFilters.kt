/*
 * Narrows a project's prompts in two passes. The first keeps prompts where the given connection
 * appears as a ConnectionParticipant; the second keeps those carrying the hierarchy's tag ids,
 * using TagFilters. Filter sections are wrapped as a presenting view state.
 */
package com.brivotor.app.browser

import app.activity.ConnectionParticipant
import app.activity.Prompt
import app.tags.flow.Tag
import app.connections.model.Connection
import app.filters.FilterSectionViewData
import app.filters.TagsFilter
import app.tags.flow.TagHierarchy
import app.tags2.TagFilters
import app.views.ViewState
import identifiers.Identifier
import java.util.UUID

/**
 * What narrows a project's lists when it is browsed: by a connection taking part, and by the tags of
 * a tag hierarchy.
 */
class ProjectFilters {

    /**
     * The prompts that [connectionId] takes part in (all of them without a connection) and that
     * carry every tag of [tagHierarchy] (all of them without one).
     */
    fun filter(prompts: List<Prompt>, connectionId: Identifier<Connection, UUID>?, tagHierarchy: TagHierarchy?): List<Prompt> {
        // A null connection skips this pass. With connection C, a prompt that has C among its
        // participants is kept, and a prompt without C is dropped.
        val withConnection = when (connectionId) {
            null -> prompts
            else -> prompts.filter { prompt ->
                prompt.participants.any { participant ->
                    val user = participant.participant
                    // Only ConnectionParticipant entries are compared; participants of any other
                    // type never match.
                    user is ConnectionParticipant && user.connection.connectionId == connectionId
                }
            }
        }
        // With no hierarchy the tag id list is empty, and an empty list counts as no tag chosen,
        // so every prompt from the first pass is kept.
        return filterByTags(withConnection, tagHierarchy?.allTagIds().orEmpty())
    }

    /** The prompts that carry every tag of [tagIds] (all of them when no tag is chosen). */
    fun filterByTags(prompts: List<Prompt>, tagIds: Collection<Identifier<Tag, UUID>>): List<Prompt> =
        TagFilters.filter(prompts, tagIds)

    /** The filter sections, ready to show. */
    fun toViewState(sections: List<FilterSectionViewData<TagsFilter>>): ViewState<List<FilterSectionViewData<TagsFilter>>> =
        ViewState.Presenting(sections)
}
