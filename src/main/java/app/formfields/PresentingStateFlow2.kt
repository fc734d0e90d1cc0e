/*
 * Pairs each state from a signing-state stream with one fixed attachment version, acting as a map
 * over the StateFlow.
 */
package app.formfields

import app.activity.AttachmentVersion
import com.brivotor.app.pelteren.ui.signing.SigningUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class PresentingStateFlow2(
    private val upstream: StateFlow<SigningUiState>,
    private val signer: AttachmentVersion,
) : Flow<Pair<AttachmentVersion, SigningUiState>> {
    override suspend fun collect(collector: FlowCollector<Pair<AttachmentVersion, SigningUiState>>) {
        upstream.collect(PresentingStateCollector(collector, signer))
    }

    private class PresentingStateCollector(
        private val collector: FlowCollector<Pair<AttachmentVersion, SigningUiState>>,
        private val signer: AttachmentVersion,
    ) : FlowCollector<SigningUiState> {
        /**
         * Emits on the collector's coroutine without buffering; since the upstream is a StateFlow,
         * collection starts with its current value and never completes on its own.
         */
        override suspend fun emit(value: SigningUiState) {
            collector.emit(Pair(signer, value))
        }
    }
}
