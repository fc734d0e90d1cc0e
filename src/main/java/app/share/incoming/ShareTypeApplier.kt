/*
 * Seeds the share view model's state from the incoming share type. Files replace the attachment
 * list and are then validated against upload limits. Text fills the comment, and a URL only marks
 * the form editable. The flows built in ShareTypeFlow read these same state fields.
 */
package app.share.incoming

import androidx.lifecycle.viewModelScope
import com.brivotor.app.share.ui.ShareIncomingViewModel
import java.io.File
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch

internal class ShareTypeApplier(
    private val viewModel: ShareIncomingViewModel,
) {
    fun applyShareType(shareType: ShareType) {
        when (shareType) {
            is ShareFiles -> applyShareFiles(shareType)
            is ShareText -> applyShareText(shareType)
            is ShareUrl -> applyShareUrl(shareType)
        }
    }

    private fun applyShareFiles(shareType: ShareFiles) {
        // For files, editability comes from the stored shareIncomingTaskModeEnabled preference,
        // which defaults to true when unset.
        viewModel.isEditable.update {
            viewModel.keyValueStorage.preferences.getBoolean("shareIncomingTaskModeEnabled", true)
        }
        // Each URI goes through fromUri in order, and index keeps that share order. The name drops
        // only the last extension, so report.final.pdf gives report.final. updateAndGet hands the
        // new list on to validation.
        viewModel.attachmentUris.updateAndGet {
            shareType.uris.mapIndexed { index, uri ->
                val uploadAttempt = viewModel.documentUploader.uploadService.fromUri(uri)
                ShareAttachment(
                    index = index,
                    name = File(uploadAttempt.filename).nameWithoutExtension,
                    mimeType = uploadAttempt.mimeType,
                    file = uploadAttempt.file,
                )
            }
        }.let { attachments ->
            // Validate with the cached limits if present, otherwise load them first.
            viewModel.uploadLimitsRepository.cachedUploadLimits()
                ?.let { uploadLimits -> viewModel.validateFiles(uploadLimits, attachments) }
                ?: viewModel.viewModelScope.launch {
                    // When nothing is cached, validation runs after a fresh fetch in
                    // viewModelScope, so it is cancelled if the view model is cleared first.
                    val uploadLimits = viewModel.uploadLimitsRepository.freshUploadLimits()
                    viewModel.validateFiles(uploadLimits, attachments)
                }
        }
    }

    private fun applyShareText(shareType: ShareText) {
        viewModel.isEditable.update { true }
        viewModel.commentText.update { shareType.text }
    }

    private fun applyShareUrl(shareType: ShareUrl) {
        viewModel.isEditable.update { true }
    }
}
