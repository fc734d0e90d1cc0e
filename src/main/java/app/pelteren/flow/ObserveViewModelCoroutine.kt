/*
 * Ties the collectors to the activity lifecycle: each move to STARTED launches a fresh set, and
 * stopping cancels them until the next start.
 */
package app.pelteren.flow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.brivotor.app.pelteren.ui.PelteRenActivity

internal class ObserveViewModelCoroutine(private val activity: PelteRenActivity) {
    suspend operator fun invoke() {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ObserveViewModelCollectCoroutine(activity).invoke(this)
        }
    }
}
