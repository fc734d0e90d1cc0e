/*
 * Runs an upload for the view model and feeds each result to UploadProgressCollector; uploadState
 * returns to Idle whether the upload finishes, fails or is cancelled.
 */
package app.toolbar

import app.alert.showOn
import app.connectiondetail.documents2.UploadState
import app.documents.model.DocumentUploadRequest
import com.brivotor.app.documents.ui.create.DocumentCreationViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

internal suspend fun DocumentCreationViewModel.uploadNewDocument(
    uploadRequest: DocumentUploadRequest
) {
    try {
        uploader.uploadFlow(uploadRequest)
            .collect(UploadProgressCollector(this@uploadNewDocument))
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine still stops, since the catch-all below would
        // otherwise swallow it.
        throw e
    } catch (e: Throwable) {
        // Any failure other than cancellation is shown as an alert.
        showOn(context, toAlertViewData(e))
    } finally {
        uploadState.update { UploadState.Idle }
    }
}
