/*
 * Pairs a prompt's typed UUID identifier with its title.
 */
package app.activity

import identifiers.Identifier
import java.util.UUID

data class PromptTitle(val id: Identifier<Prompt, UUID>, val title: String)
