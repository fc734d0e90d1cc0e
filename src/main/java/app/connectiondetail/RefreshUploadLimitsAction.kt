/*
 * Suspending action that asks the view model's upload repository to refresh its upload limits.
 */
package app.connectiondetail

import com.brivotor.app.connectiondetail.ui.detail.ConnectionDetailViewModel

class RefreshUploadLimitsAction(
    private val viewModel: ConnectionDetailViewModel,
) {
    suspend operator fun invoke() {
        viewModel.uploadRepository.refreshLimits()
    }
}
