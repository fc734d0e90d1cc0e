/*
 * Adapts the profile repository, flows, edit view data and alert model to the names the profile
 * edit screen calls. profileStream reads the current user's stored profile, and stateFlowOf holds
 * any flow as a StateFlow that starts at null. The alert builder gathers three texts in a lambda
 * and then builds one AlertViewData from them.
 */
package avatar

import app.alert.AlertViewData
import app.profile2.Profile
import app.profile2.ProfileRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/** The current user's stored profile, as the edit screen reads it. */
fun ProfileRepository.profileStream(): Flow<Profile?> = getCurrentUserProfile()

/** The flow held as a state in [scope], started as [dispatchers] says; null until it emits. */
fun <T> Flow<T>.stateFlowOf(scope: CoroutineScope, dispatchers: SharingStarted): StateFlow<T?> =
    stateIn(scope, dispatchers, null)

/** Whether the screen shows its progress overlay (while the edit is being saved). */
val EditProfileViewData.isLoading: Boolean get() = isProgressOverlayVisible

/** Collects an alert's texts, as `AlertViewData().viewData { title = ...; ... }` writes them. */
class AlertViewDataBuilder {
    /**
     * Each text keeps its starting value unless the lambda passed to viewData assigns it.
     */
    var title: String = ""
    var message: String = ""
    var positiveActionText: String = ""

    fun viewData(texts: AlertViewDataBuilder.() -> Unit): AlertViewData {
        // The lambda runs first, on this builder, so its assignments are what the constructor
        // below reads. A builder reused for a second alert keeps the first alert's texts wherever
        // the new lambda does not overwrite them.
        texts()
        return AlertViewData(title = title, message = message, positiveActionText = positiveActionText)
    }
}

/** Starts an alert (see [AlertViewDataBuilder]). */
fun AlertViewData(): AlertViewDataBuilder = AlertViewDataBuilder()

/** The close icon, as Java-style callers read it. */
fun app.icons.RoundedCloseIcon.getIcon(): androidx.compose.ui.graphics.vector.ImageVector = icon
