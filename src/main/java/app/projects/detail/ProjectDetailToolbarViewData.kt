/*
 * Holds what the project detail toolbar shows. ProjectActionType lists the four status actions,
 * and its companion maps menu positions to them.
 */
package app.projects.detail

/**
 * The project detail toolbar: the status actions its overflow menu offers (after the edit entry,
 * in this order) and whether the create menu shows (only for an active project).
 */
data class ProjectDetailToolbarViewData(
    val actions: List<ProjectActionType>,
    val isCreateVisible: Boolean,
)

/**
 * A status action on a project. The menu names them by position: FIRST archive, SECOND cancel,
 * THIRD unarchive, FOURTH uncancel.
 */
enum class ProjectActionType {
    ARCHIVE,
    CANCEL,
    UNARCHIVE,
    UNCANCEL;

    /**
     * These are getters, not stored values, and FIRST to FOURTH follow declaration order.
     */
    companion object {
        val FIRST get() = ARCHIVE
        val SECOND get() = CANCEL
        val THIRD get() = UNARCHIVE
        val FOURTH get() = UNCANCEL
    }
}
