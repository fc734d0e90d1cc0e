/*
 * The three states a tag row can take in the selection list.
 */
package tagselection

/**
 * How a tag shows in the tag selection list: chosen, not chosen, or not available to choose.
 */
enum class SelectionType {
    DISABLED,
    SELECTED,
    UNSELECTED,
}
