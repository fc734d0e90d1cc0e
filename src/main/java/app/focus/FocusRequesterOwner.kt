package app.focus

import androidx.compose.ui.Modifier

/**
 * A modifier element that holds a [FocusRequesterHandle].
 */
interface FocusRequesterOwner : Modifier.Element {
    /**
     * The handle this element carries for the node it is attached to.
     */
    val focusRequester: FocusRequesterHandle
}
