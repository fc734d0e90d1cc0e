/*
 * Declares errors that report whether a retry is worth attempting.
 */
package sg

/**
 * An error that tells whether trying again may succeed.
 */
interface FiltersClickedFunction {
    val isRetryable: Boolean
}
