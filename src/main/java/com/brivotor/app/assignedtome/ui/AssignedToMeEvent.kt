/*
 * Defines the events the assigned-to-me screen reacts to: launching a PelteRen prompt by its
 * identifier, or opening a child level for a smart view or a tag.
 */
package com.brivotor.app.assignedtome.ui

import identifiers.Identifier
import app.activity.Prompt
import app.garrerel.model.SmartViewType
import app.tags.flow.Tag
import java.util.UUID

sealed class AssignedToMeEvent {
    data class LaunchPelteRen(val promptId: Identifier<Prompt, UUID>) : AssignedToMeEvent()
    data class NavigateToChildWithSmartView(val smartViewId: SmartViewType) : AssignedToMeEvent()
    data class NavigateToChildWithTag(val tagId: Identifier<Tag, UUID>) : AssignedToMeEvent()
}
