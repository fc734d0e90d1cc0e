package app.focus

import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.modifier.ProvidableModifierLocal
import androidx.compose.ui.modifier.modifierLocalOf

/**
 * Modifier local through which a [FocusRequesterHolder] is provided; empty by default.
 */
val LocalFocusRequester: ProvidableModifierLocal<FocusRequesterHolder?> =
    modifierLocalOf { null }

/**
 * Attaches [focusRequester] to the current node, keeping one [FocusRequesterHolder] per requester.
 */
fun Modifier.focusRequester(focusRequester: FocusRequesterHandle): Modifier = composed {
    // Keyed on the requester, so the same holder is reused across recompositions and a new one is
    // made only when a different requester is passed.
    remember(focusRequester) { FocusRequesterHolder(focusRequester) }
}
