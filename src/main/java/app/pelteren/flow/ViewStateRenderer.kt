/*
 * Renders a ViewState of PelteRenViewData into the activity. Loading, Presenting and Error each
 * set the loading, presenting and error panes so that only one shows. Presenting also saves the
 * data as the activity's toolbarHost, which LoadingOverlayRenderer later reads to restore the
 * menu. It then fills the title, status bar, due date, participants and header action button,
 * refreshes header visibility and menu items, and hands the data to the detail binding controller.
 */
package app.pelteren.flow

import android.view.View
import app.participants.PrimaryActionListener
import app.prompts.actions2.PromptHeaderAction
import app.ui.views.ViewClickHelper
import app.views.ViewState
import com.brivotor.app.pelteren.ui.PelteRenActivity

class ViewStateRenderer(private val activity: PelteRenActivity) {

    suspend fun invoke(state: ViewState<PelteRenViewData>) {
        val content = activity.contentBinding
        when (state) {
            is ViewState.Loading -> {
                content.contentPelteRenLoading.visibility = View.VISIBLE
                content.contentPelteRenPresenting.visibility = View.GONE
                content.contentPelteRenError.visibility = View.GONE
                // The status bar is hidden only here and shown again in Presenting.
                activity.activityBinding.activityPelteRenStatus.visibility = View.GONE
            }

            is ViewState.Presenting -> {
                content.contentPelteRenLoading.visibility = View.GONE

                val data = state.viewData
                activity.toolbarHost = data

                content.contentPelteRenTitle.text = data.title

                activity.activityBinding.activityPelteRenStatus.visibility = View.VISIBLE
                activity.activityBinding.activityPelteRenStatusIcon.setImageResource(data.statusIconRes)
                activity.activityBinding.activityPelteRenStatusText.text = data.statusText

                content.contentPelteRenDueDate.text = data.dueDateText
                // Null and empty strings both hide the row, so a due date of "" gives GONE even
                // though the text was set.
                content.contentPelteRenDueDateRow.visibility = if (data.dueDateText.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

                content.contentPelteRenParticipantsText.text = data.participantsText
                content.contentPelteRenParticipantsText.visibility = if (data.participantsText.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

                val headerData = data.headerAction
                // With no header action both buttons are hidden, and the container's visibility is
                // left as it was.
                if (headerData == null) {
                    content.contentPelteRenActionButtonPrimary.visibility = View.GONE
                    content.contentPelteRenActionButtonSecondary.visibility = View.GONE
                } else {
                    content.contentPelteRenActionButtonContainer.visibility = View.VISIBLE

                    // Only a Tertiary action uses the primary button, with 1 passed to its
                    // listener. Any other action uses the secondary button with 0.
                    val usePrimaryButton = headerData.action == PromptHeaderAction.Tertiary
                    val text = headerData.text

                    if (usePrimaryButton) {
                        content.contentPelteRenActionButtonPrimary.text = text
                        content.contentPelteRenActionButtonPrimary.setOnClickListener(PrimaryActionListener(1, activity, headerData))
                        content.contentPelteRenActionButtonPrimary.visibility = View.VISIBLE
                        // The unused button of the pair is hidden and passed to
                        // ViewClickHelper.disableClick, so at most one action button shows.
                        ViewClickHelper.disableClick(content.contentPelteRenActionButtonSecondary)
                        content.contentPelteRenActionButtonSecondary.visibility = View.GONE
                    } else {
                        content.contentPelteRenActionButtonSecondary.text = text
                        content.contentPelteRenActionButtonSecondary.setOnClickListener(SecondaryActionListener(0, activity, headerData))
                        content.contentPelteRenActionButtonSecondary.visibility = View.VISIBLE
                        ViewClickHelper.disableClick(content.contentPelteRenActionButtonPrimary)
                        content.contentPelteRenActionButtonPrimary.visibility = View.GONE
                    }
                }

                // Runs after the title, status and action buttons are set.
                activity.updateHeaderVisibility()

                activity.updateMenuItems(data.toolbarActions)

                content.contentPelteRenJoinPromptBar.visibility = if (data.isJoinPromptBarVisible) View.VISIBLE else View.GONE

                // The detail binding controller also exposes the comments binder that
                // CommentsStateObserver scrolls.
                activity.detailBindingController.setData(data)

                // The presenting pane is revealed only after every field above is filled.
                content.contentPelteRenPresenting.visibility = View.VISIBLE
                content.contentPelteRenError.visibility = View.GONE
            }

            is ViewState.Error -> {
                content.contentPelteRenLoading.visibility = View.GONE
                content.contentPelteRenPresenting.visibility = View.GONE
                // The status bar is not touched here, so it keeps the visibility left by the
                // previous state.
                content.contentPelteRenErrorMessage.text = state.message
                content.contentPelteRenError.visibility = View.VISIBLE
            }
        }
    }
}
