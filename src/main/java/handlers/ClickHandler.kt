/*
 * Lets a click target run its own click handling through handleClick.
 */
package handlers

/** A target whose click is handled by itself (kind 26 of the merged activity click listener). */
interface ClickHandler {
    fun handleClick()
}
