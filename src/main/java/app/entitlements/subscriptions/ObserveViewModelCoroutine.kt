/*
 * Binds the subscriptions activity's rendering to its view model's view state, so the state is
 * collected only while the activity is at least STARTED.
 */
package app.entitlements.subscriptions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.brivotor.app.entitlements.ui.SubscriptionsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

suspend fun CoroutineScope.ObserveViewModelCoroutine(activity: SubscriptionsActivity) {
    // repeatOnLifecycle starts the block each time STARTED is reached and cancels it when the
    // lifecycle drops below, so collection restarts on every return to the foreground.
    activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { CollectViewStateCoroutine(activity) }
}

private fun CoroutineScope.CollectViewStateCoroutine(activity: SubscriptionsActivity) {
    // launchIn(this) uses the repeatOnLifecycle block's scope, so the collecting job is cancelled
    // together with that block.
    activity.viewModel.outputs.viewState.onEach { activity.renderViewState(it) }.launchIn(this)
}
