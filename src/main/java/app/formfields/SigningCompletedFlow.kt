/*
 * Decides whether every attachment of a document has finished signing, by combining each
 * attachment's state stream from the controller into one Boolean stream.
 */
package app.formfields

import com.brivotor.app.pelteren.ui.signing.document
import com.brivotor.app.pelteren.ui.signing.isSigned
import com.brivotor.app.pelteren.ui.signing.signers
import com.brivotor.app.pelteren.ui.signing.tool
import app.activity.AttachmentVersion
import com.brivotor.app.pelteren.ui.signing.DocumentSigningStateController
import com.brivotor.app.pelteren.ui.signing.SigningTool
import com.brivotor.app.pelteren.ui.signing.SigningUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

internal class SigningCompletedFlow(
    private val controller: DocumentSigningStateController
) {
    operator fun invoke(attachments: List<AttachmentVersion>): Flow<Boolean> {
        val individualStateFlow = attachments.map { attachment ->
            controller.getAttachmentState(attachment.attachmentId)
        }

        // combine waits for one state from every attachment before its first value; an empty list
        // gives a flow that emits nothing.
        return combine(individualStateFlow) { states ->
            states.all { isStateComplete(it) }
        }
    }

    private fun isStateComplete(state: SigningUiState): Boolean {
        // States other than Ready count as incomplete.
        if (state !is SigningUiState.Ready) return false
        // A Multiple tool with no signers is complete; for example, a signed Single plus a
        // Multiple with one unfinished signer gives false overall.
        return when (val tool = state.document.tool) {
            is SigningTool.Multiple -> tool.signers.all { it.isCompleted }
            // A tool that is not required counts as complete even when unsigned
            is SigningTool.Other -> !(tool.isRequired && !tool.isSigned)
            is SigningTool.Single -> tool.isSigned
        }
    }

    /** No attachment list yet: nothing is complete. */
    @JvmName("invokeNullable")
    operator fun invoke(attachments: List<AttachmentVersion>?): Flow<Boolean> =
        if (attachments == null) kotlinx.coroutines.flow.flowOf(false) else invoke(attachments)
}
