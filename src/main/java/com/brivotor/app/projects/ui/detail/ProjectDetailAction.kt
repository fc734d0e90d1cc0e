/*
 * Lists the navigation requests the detail screen can emit: editing a project, nothing pending, or
 * a prompt with an optional action to trigger.
 */
package com.brivotor.app.projects.ui.detail

import identifiers.Identifier
import java.util.UUID
import app.projects.Project
import app.activity.Prompt
import app.prompts.actions2.PromptActionType

sealed class ProjectDetailAction {
    data class Edit(val projectId: Identifier<Project, UUID>) : ProjectDetailAction()
    object DismissedAction : ProjectDetailAction()
    data class PelteRen(
        val promptId: Identifier<Prompt, UUID>,
        val triggerAction: PromptActionType?
    ) : ProjectDetailAction()

    /**
     * None is a getter that returns DismissedAction, so both name the same object.
     */
    companion object {
        /** No pending navigation. */
        val None: ProjectDetailAction get() = DismissedAction
    }
}
