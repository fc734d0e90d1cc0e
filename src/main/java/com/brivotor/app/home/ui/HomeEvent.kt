/*
 * Navigation requests sent by the home click handlers; the activity's observer starts one screen
 * per subclass, and a null trigger action opens a prompt with no action preselected.
 */
package com.brivotor.app.home.ui

import app.connections.model.Connection
import identifiers.Identifier
import java.util.UUID
import app.prompts.actions2.PromptActionType
import app.activity.Prompt

internal sealed class HomeEvent {

    data class LaunchConnectionDetail(val connectionId: Identifier<Connection, UUID>) : HomeEvent()

    data class LaunchPelteRen(
        val promptId: Identifier<Prompt, UUID>,
        val triggerAction: PromptActionType?,
    ) : HomeEvent()
}
