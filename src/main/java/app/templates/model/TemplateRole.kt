/*
 * Role for a template: either a named Other role or NoneRole.
 */
package app.templates.model

sealed interface TemplateRole {
    data class Other(val name: String) : TemplateRole

    object NoneRole : TemplateRole
}
