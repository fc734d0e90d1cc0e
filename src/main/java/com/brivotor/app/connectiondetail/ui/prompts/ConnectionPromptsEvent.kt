/*
 * One-off screen events; the only case opens a prompt by its UUID-typed identifier.
 */
package com.brivotor.app.connectiondetail.ui.prompts

import identifiers.Identifier
import app.activity.Prompt
import java.util.UUID

internal sealed class ConnectionPromptsEvent {
    data class LaunchPelteRen(
        val promptId: Identifier<Prompt, UUID>,
    ) : ConnectionPromptsEvent()
}
