/*
 * These are one-shot events the detail view model sends: launch PelteRen for a prompt with an
 * optional trigger action, or finish the activity.
 */
package com.brivotor.app.garrerel.ui.detail

import app.activity.Prompt
import identifiers.Identifier
import app.prompts.actions2.PromptActionType
import java.util.UUID

sealed class SmartViewDetailEvent {
    data class LaunchPelteRen(
        val promptId: Identifier<Prompt, UUID>,
        val triggerAction: PromptActionType?,
    ) : SmartViewDetailEvent()

    object FinishActivity : SmartViewDetailEvent()
}
