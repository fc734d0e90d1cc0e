package app.views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs the passed in [block] if the lifecycle is at least at [state],
 * cancelling the running block if the lifecycle falls below [state].
 *
 * This will automatically start a new coroutine to run [block], while the provided
 * [lifecycleOwner] has its lifecycle at least at [state]. The coroutine
 * will be cancelled and restarted if the [lifecycleOwner] lifecycle ever falls
 * below [state], and will be completely cancelled when the [lifecycleOwner]'s
 * lifecycle is destroyed.
 */
@Composable
fun RepeatOnLifecycle(
    state: Lifecycle.State,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    block: suspend CoroutineScope.() -> Unit
) = LaunchedEffect(lifecycleOwner) {
    // The launch runs on the effect's scope, so the restart loop ends when the owner is destroyed
    // or when this composable leaves composition.
    launch {
        // Suspends until destroyed, starting block each time state is reached and cancelling it
        // when the lifecycle drops below.
        lifecycleOwner.lifecycle.repeatOnLifecycle(state, block)
    }
}
