/*
 * Upload status: Idle, or InProgress carrying a title, a message and a progress fraction.
 */
package app.connectiondetail.documents2

sealed class UploadState {

    object Idle : UploadState()

    data class InProgress(val title: String, val message: String, val progressFraction: Double) : UploadState()

}
