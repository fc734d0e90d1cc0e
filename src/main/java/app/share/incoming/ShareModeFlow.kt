/*
 * Builds the share screen's toolbar state as a flow. When share mode is on, the two prompt-count
 * limit streams are merged through MapLimitIndicatorAdapter. Title validity, comment validity and
 * attachment statuses are merged through SubmitButtonEnabledLambda. Both results are then joined
 * with the upload flag into ToolbarViewData. When it is off, a single fixed value is emitted. The
 * public function wraps the builder in a cold flow, so nothing is read until it is collected.
 */
package app.share.incoming

import app.entitlements.benefit.EntitlementType
import com.brivotor.android.getbusy.R
import com.brivotor.app.share.ui.MapLimitIndicatorAdapter
import com.brivotor.app.share.ui.ShareIncomingViewModel
import com.brivotor.app.share.ui.SubmitButtonEnabledLambda
import com.brivotor.app.share.ui.TaskModeToolbarReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

private class ShareModeFlow(
    private val outputs: ShareIncomingViewModel.Outputs,
    private val model: ShareIncomingViewModel,
) {
    suspend fun collectFlow(collector: FlowCollector<ToolbarViewData>, shareModeEnabled: Boolean) {
        val flow =
            if (shareModeEnabled) {
                val key1 = model.quotaStore.limitBenefitStream(EntitlementType.ACTIVE_PROMPT_COUNT)
                val key2 = model.quotaStore.limitBenefitStream(EntitlementType.PROMPT_COUNT)
                val key3 =
                    combine(key1, key2, MapLimitIndicatorAdapter(outputs)).distinctUntilChanged()
                val key5 = app.share.incoming.TitleValidStream(model)
                val key6 = app.share.incoming.CommentValidStream(model)
                val key7 = combine(
                    key5,
                    key6,
                    model.attachmentStatuses,
                    SubmitButtonEnabledLambda(),
                )
                // Emits again whenever the limit value, the submit value or the upload flag
                // changes, once each has produced a first value.
                combine(
                    key3,
                    key7,
                    model.isUploading,
                    TaskModeToolbarReference(outputs),
                )
            } else {
                // Document mode emits exactly one value and completes, with no subtitle and submit
                // always enabled.
                flowOf(
                    ToolbarViewData(
                        subtitle = null,
                        isSubmitEnabled = true,
                        submitText = model.stringResolver.resolve(R.string.share_incoming_submit_document_mode),
                    ),
                )
            }
        // Forwards every value of the chosen flow, and returns only when that flow completes.
        collector.emitAll(flow)
    }
}

/** The share screen's toolbar in task mode ([shareModeEnabled]) or document mode, as [ShareModeFlow] builds it. */
fun shareModeToolbar(outputs: ShareIncomingViewModel.Outputs, shareModeEnabled: Boolean): Flow<ToolbarViewData> = flow {
    ShareModeFlow(outputs, outputs.model).collectFlow(this, shareModeEnabled)
}
