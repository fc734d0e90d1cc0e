/*
 * Resolves the account's channel page URL and exposes it as a StateFlow of view state for the
 * subscriptions screen. The flow is built on first access to viewState. It reads the account
 * channel from the repository, fills the channel id into a configured URL template and emits
 * Presenting. A missing channel or any thrown failure turns into an Error state with a fixed
 * resource message.
 */
package app.entitlements.subscriptions

import app.logging3.log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config2.ConfigStore
import app.coroutines.createDefaultFlow
import app.entitlements.EntitlementKeys
import app.entitlements.benefit.EntitlementsRepository
import app.logging3.LogLevel
import app.resources.ContextResourceProvider
import app.sync2.SyncConfigKeys
import app.views.ViewState
import com.brivotor.android.getbusy.R
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

class SubscriptionsViewModel(
    private val repository: EntitlementsRepository,
    private val config: ConfigStore,
    private val resources: ContextResourceProvider
) : ViewModel() {

    val outputs = Outputs()

    inner class Outputs {

        val viewState by lazy {
            // The flow is cold, so the lookup runs once per start of the stateIn collection rather
            // than when this block is built.
            flow<ViewState<HttpUrl>> {
                try {
                    val channel = repository.findAccountChannel()
                    if (channel == null) {
                        emit(toErrorState(null))
                    } else {
                        // Every "{channel}" placeholder is replaced, e.g. a template ending
                        // "/{channel}/plans" with channelId 42 becomes "/42/plans".
                        val channelUrl = config.getValue(SyncConfigKeys.CHANNEL_URL)
                            .replace("{channel}", "${channel.channelId}")
                        // toHttpUrl throws IllegalArgumentException if the result is not a valid
                        // URL; the catch below turns that into an Error state.
                        emit(ViewState.Presenting(channelUrl.toHttpUrl()))
                    }
                } catch (t: Throwable) {
                    emit(toErrorState(t))
                }
            }.stateIn(viewModelScope, createDefaultFlow(), ViewState.Loading(null))
        }

        // A null argument means no channel was found and is logged at WARN; a thrown failure is
        // logged at ERROR; both return the same user-facing message.
        private fun toErrorState(t: Throwable?): ViewState<HttpUrl> {
            if (t == null) {
                if (EntitlementKeys.entitlements.isLoggable(LogLevel.WARN)) {
                    EntitlementKeys.entitlements.log(LogLevel.WARN, t, "Failed to read account channel")
                }
            } else {
                if (EntitlementKeys.entitlements.isLoggable(LogLevel.ERROR)) {
                    EntitlementKeys.entitlements.log(LogLevel.ERROR, t, "Failed to read account channel")
                }
            }
            return ViewState.Error(resources.getString(R.string.subscriptions_error_message_load_issues))
        }
    }
}
