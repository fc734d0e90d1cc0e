/*
 * Uploads files one after another, publishing progress and gathering failure alerts, then resets
 * the state to idle and shows at most one alert.
 */
package app.pelteren.attachments

import app.connectiondetail.documents2.UploadState

import app.alert.AlertViewData
import app.documents.model.DocumentUploadResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

class PerformAttachmentsUploadJob(
    private val files: List<Flow<DocumentUploadResult>>,
    private val viewModel: AttachmentsChildViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val uploadResults = mutableListOf<AlertViewData>()

        // Each flow is collected to its end before the next begins; catch sits after onEach, so
        // errors thrown while reporting progress also become alerts, and one failure does not stop
        // later files.
        files.forEach { fileUpload ->
            fileUpload
                .onEach { upload -> UploadProgressCollector(viewModel)(upload) }
                .catch { error -> UploadErrorHandler(uploadResults, viewModel)(error) }
                .collect()
        }

        viewModel.stateFlow.value = UploadState.Idle

        // Only the first failure is shown, so three failed files still give one alert.
        if (uploadResults.isNotEmpty()) {
            viewModel.alerts.show(uploadResults.first())
        }
    }
}
