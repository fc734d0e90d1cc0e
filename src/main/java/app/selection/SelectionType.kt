/*
 * Only the three values below exist; each row's look and clickability follow from which one
 * applies.
 */
package app.selection

/**
 * How a project shows in the project selection list: chosen, not chosen, or chosen before but
 * deleted since (still ticked, not clickable).
 */
enum class SelectionType {
    SELECTED,
    UNSELECTED_ACTIVE_PROJECT,
    UNCONFIGURABLE_DELETED_PROJECT,
}
