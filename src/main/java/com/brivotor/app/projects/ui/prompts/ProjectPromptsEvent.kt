/*
 * Navigation events sent by the prompts view model; the screen opens a prompt when it receives
 * LaunchPelteRen.
 */
package com.brivotor.app.projects.ui.prompts

import identifiers.Identifier
import app.activity.Prompt
import java.util.UUID

sealed class ProjectPromptsEvent {
    data class LaunchPelteRen(val promptId: Identifier<Prompt, UUID>) : ProjectPromptsEvent()
}
