/*
 * Holds the feedback screen's state as two flows, the draft text and the send phase, and combines
 * them into view data for the activity. Inputs writes those flows: text edits update the draft,
 * and a send moves the phase to SENDING, then SENT on success or back to COMPOSING with an error
 * alert on failure.
 */
package com.brivotor.app.settings.ui

import app.alert.AlertDisplayer
import app.alert.AlertViewData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivotor.android.getbusy.R
import com.brivotor.app.settings.model.SupportTicketDto
import app.coroutines.createDefaultFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.logging.AppLogger.logger
import app.logging3.info
import app.resources2.ResourceProvider
import settings.SettingsRouter
import app.support.SupportTicketRepository
import app.util.logConnectivityError

class FeedbackViewModel(
    private val supportRepository: SupportTicketRepository,
    @JvmField
    internal val router: SettingsRouter,
    private val alertPresenter: AlertDisplayer,
    @JvmField
    internal val scope: CoroutineScope,
    private val resources: ResourceProvider
) : ViewModel() {

    /**
     * COMPOSING is both the starting phase and the one restored after a failed send.
     */
    enum class FeedbackSendState {
        COMPOSING, SENDING, SENT
    }

    // Inputs.
    inner class Inputs {
        /** Its view model, as a field for the Java toolbar listener (app/connectiondetail/MultiActionListener). */
        @JvmField
        val viewModel: FeedbackViewModel = this@FeedbackViewModel

        fun feedbackTextChanged(text: String) {
            draftText.value = text
        }

        fun onSendClicked(input: String) {
            // Set synchronously before launching, so the UI can show progress before the request
            // starts.
            sendState.value = FeedbackSendState.SENDING
            scope.launch {
                try {
                    supportRepository.remoteApi.createSupportTicket(
                        SupportTicketDto(
                            subject = "Feedback",
                            message = input
                        )
                    )
                    logger.info { "Feedback sent" }
                    sendState.value = FeedbackSendState.SENT
                } catch (error: Throwable) {
                    logger.logConnectivityError(error) { "Failed to send feedback" }
                    sendState.value = FeedbackSendState.COMPOSING
                    alertPresenter.show(
                        AlertViewData(
                            title = resources.getString(R.string.feedback_error_title),
                            message = resources.getString(R.string.feedback_error_message),
                            positiveActionText = resources.getString(R.string.alert_action_okay)
                        )
                    )
                }
            }
        }
    }

    //Outputs
    inner class FeedbackUiStateHolder {
        val uiState by lazy {
            // A change to either flow recomputes the view data through FeedbackViewDataMapper;
            // stateIn keeps the latest value, starting from null.
            combine(draftText, sendState, ::FeedbackViewDataMapper)
                .stateIn(viewModelScope, createDefaultFlow(), null)
        }
    }

    @JvmField
    val inputs = Inputs()
    /**
     * uiState is lazy, so building the holder here does not read sendState or draftText, which are
     * initialized only on the lines below.
     */
    val outputs = FeedbackUiStateHolder()
    @JvmField
    internal val sendState = MutableStateFlow(FeedbackSendState.COMPOSING)
    @JvmField
    internal val draftText = MutableStateFlow("")
}
