/*
 * Identifies a toolbar action by id; its text defaults to null when not given.
 */
package app.prompts.actions2

data class ToolbarAction(val id: ToolbarActionId, val text: String? = null)
