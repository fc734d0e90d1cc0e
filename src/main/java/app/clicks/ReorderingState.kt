/*
 * Three-way reorder mode, including a state where reordering is disallowed.
 */
package app.clicks

enum class ReorderingState {
    NOT_ALLOWED,
    NOT_REORDERING,
    REORDERING
}
