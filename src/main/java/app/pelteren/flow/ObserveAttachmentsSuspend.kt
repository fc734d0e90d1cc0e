package app.pelteren.flow

import app.pelteren.attachments.AttachmentsViewData
import com.brivotor.app.pelteren.ui.PelteRenActivity

/**
 * Applies the attachments state to the binding controller and to the attachments tab.
 */
suspend fun observeAttachments(
    activity: PelteRenActivity,
    state: AttachmentsViewData
) {
    with(activity) {
        attachmentsBindingController.value.setData(state)

        // Tab 2 is taken as the attachments tab; if it is absent the label update is skipped.
        with(contentBinding.contentPelteRenTabs.getTabAt(2)) {
            this?.text = state.tabText
        }
    }
}
