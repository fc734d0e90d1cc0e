/*
 * Immutable data for a paused group: heading, prefix type, prompts.
 */
package app.clicks

import app.activity.Prompt

data class AssignedToMePausedGroup(
    val heading: String,
    val prefixType: PrefixType,
    val prompts: List<Prompt>
)
