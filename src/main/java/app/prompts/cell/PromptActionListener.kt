/*
 * Single-method callback for taps on a card's action button; as a fun interface it can be built
 * from a lambda.
 */
package app.prompts.cell

import app.activity.Prompt
import app.prompts.actions.PromptActionType
import identifiers.Identifier
import java.util.UUID

/** Told that a prompt card's action button was tapped: which prompt, and the action it shows. */
fun interface PromptActionListener {
    fun onPromptAction(promptId: Identifier<Prompt, UUID>, type: PromptActionType)
}
