/*
 * Project states, each with a numeric code used for ordering.
 */
package app.projects

enum class ProjectStatus(val code: Int) {
    ACTIVE(0),
    ARCHIVED(1),
    CANCELLED(2)
}
