/*
 * Handles a remove click on an item related to a prompt, branching on the kind of thread key. For
 * explicit connections, projects and tags it reads the current prompt state, logs an analytics
 * event whose counts describe what remains after the removal, and then asks the inputs to apply
 * the change. Clicks on implicit keys are ignored, and the other branches do nothing while no
 * prompt state is loaded.
 */
package com.brivotor.app.pelteren.ui

import app.activity.ThreadKey
import app.analytics2.AnalyticsEvent
import app.prompts.model.toQueryParams
import app.pelteren.relations.PromptRelationsChildViewModel
import app.tags.flow.TagType

class RemoveRelationClickHandler(
  private val inputs: PromptRelationsChildViewModel.Inputs,
  private val relations: PromptRelationsChildViewModel
) : (ThreadKey) -> Unit {
  override fun invoke(threadKey: ThreadKey) {
    when (threadKey) {
      is ThreadKey.ImplicitConnectionKey,
      is ThreadKey.ImplicitUserKey -> {}
      is ThreadKey.ExplicitConnectionKey -> {
        val threadState = relations.promptFlow().value
        if (threadState != null) {
          // Keeps every related connection except the clicked one; for example, removing b from
          // [a, b, c] leaves [a, c], so the event reports 2.
          val connectionIdsList = threadState.relatedConnections.filter {
            it != threadKey.id
          }
          val communications = threadState.prompt
          val map = communications.toQueryParams() + 
            mapOf("explicitConnections" to connectionIdsList.size.toString())
          val event = AnalyticsEvent("promptExplicitConnectionRemove_click", map)
          relations.analyticsReporter.trackEvent(event)
          inputs.updateRelatedConnections(
            PromptRelationsChildViewModel.RelationOperation.REMOVE,
            threadState,
            connectionIdsList
          )
        }
      }
      is ThreadKey.ProjectKey -> {
        val threadState = relations.promptFlow().value
        if (threadState != null) {
          val projects = relations.projectsFlow().value
          val projectIds =
            projects.map { it.id }
          // The project count is the loaded projects minus the clicked one, de-duplicated; the
          // removal itself goes to performRemoveProject with just the clicked id.
          val mutableList = projectIds.filter { it != threadKey.id }
          val mutableSet = mutableList.toSet()
          val communications = threadState.prompt
          val map = communications.toQueryParams() + 
            mapOf("projects" to mutableSet.size.toString())
          val event = AnalyticsEvent("promptProjectRemove_click", map)
          relations.analyticsReporter.trackEvent(event)
          inputs.performRemoveProject(threadState, threadKey.id)
        }
      }
      is ThreadKey.TagKey -> {
        val threadState = relations.promptFlow().value
        if (threadState != null) {
          val communications = threadState.prompt
          val relatedTags =
            communications.relatedTags
          val mutableList = relatedTags.filter { it.tagId != threadKey.id }
          val mutableSet = mutableList.toSet()
          // Tags remaining after removal are counted by type: PRIVATE ones go into tags and TEAM
          // ones into teamTags, while tags of any other type are counted in neither.
          val list = mutableSet.filter { it.type == TagType.PRIVATE }
          val privateTags = mutableSet.filter { it.type == TagType.TEAM }
          val map = communications.toQueryParams() +
            mapOf("tags" to list.size.toString(), "teamTags" to privateTags.size.toString())
          val event = AnalyticsEvent("promptTagRemove_click", map)
          relations.analyticsReporter.trackEvent(event)
          inputs.replaceTags(
            PromptRelationsChildViewModel.RelationOperation.ADD,
            threadState,
            mutableSet
          )
        }
      }
    }
  }
}
