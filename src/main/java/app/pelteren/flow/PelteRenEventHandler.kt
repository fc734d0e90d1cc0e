/*
 * Turns each event from the prompt screen into one UI effect on the held activity: starting
 * another activity with UUID extras, showing a picker or dialog, moving tab or keyboard focus,
 * replacing input text, or finishing. Events that carry ids pass them into the intent, while
 * prompt-scoped screens read the prompt id from the activity instead. The handler keeps no state
 * beyond the activity reference and returns nothing, so every result is a side effect on that
 * activity.
 */
package app.pelteren.flow

import android.content.Intent
import android.view.inputmethod.InputMethodManager
import app.browser.BrowserLauncher
import app.connections.selection.ConnectionSelectionConfiguration
import app.connections.selection.ConnectionSelectionType
import app.connectiondetail.documents2.DocumentSourcesDialogFragment
import app.util.putUuidExtra
import com.brivotor.app.connectiondetail.ui.detail.ConnectionDetailActivity
import com.brivotor.app.documents.ui.detail.DocumentDetailActivity
import com.brivotor.app.profile.ui.view.ProfileActivity
import com.brivotor.app.obrotia.ui.connections.ConnectionSelectionActivity
import com.brivotor.app.obrotia.ui.projects.ProjectSelectionActivity
import com.brivotor.app.obrotia.ui.tags.TagSelectionActivity
import com.brivotor.app.pelteren.ui.PelteRenActivity
import com.brivotor.app.pelteren.ui.PelteRenAction as PelteRenEvent
import com.brivotor.app.pelteren.ui.comments.detail.CommentDetailActivity
import com.brivotor.app.pelteren.ui.comments.edit.EditCommentActivity
import com.brivotor.app.pelteren.ui.edit.PromptEditActivity
import com.brivotor.app.pelteren.ui.signing.ReadSignActivity
import ui.picker.DatePickerConfiguration

/**
 * Maps each PelteRenEvent to a UI effect on the given activity, so it must run on the main
 * thread while that activity is alive.
 */
class PelteRenEventHandler(
    private val activity: PelteRenActivity,
) {
    suspend operator fun invoke(action: PelteRenEvent) {
        // Events written without is are single objects matched by equality; the others are matched
        // by type and smart-cast, so their fields can be read inside the branch.
        when (action) {
            is PelteRenEvent.CloseAction -> activity.contentBinding.contentPelteRenTabs.postDelayed({
                activity.contentBinding.contentPelteRenTabs.selectTab(
                    activity.contentBinding.contentPelteRenTabs.getTabAt(1)
                )
            }, 500)
            is PelteRenEvent.ShowDueDateSelectionDialog ->activity.pagerAdapter.showDatePicker(
                DatePickerConfiguration(action.selectedDate, null, null)
            )
            is PelteRenEvent.LaunchEditComment -> {
                // The extras use the keys commentId, promptId and initialText, so the edit screen
                // has to read exactly these keys; the prompt id comes from the activity, not the
                // event.
                val commentId = action.commentId
                val promptId = activity.promptIdArg
                val initialText = action.initialText
                activity.startActivity(Intent(activity, EditCommentActivity::class.java).apply {
                    putUuidExtra("commentId", commentId)
                    putUuidExtra("promptId", promptId)
                    putExtra("initialText", initialText)
                })
            }
            is PelteRenEvent.LaunchCommentDetail -> {
                val commentId = action.commentId
                val promptId = activity.promptIdArg
                // Same keys as the edit branch minus initialText, so the detail screen gets no
                // text to prefill.
                activity.startActivity(Intent(activity, CommentDetailActivity::class.java).apply {
                    putUuidExtra("commentId", commentId)
                    putUuidExtra("promptId", promptId)
                })
            }
            is PelteRenEvent.LaunchConnectionDetail -> {
                ConnectionDetailActivity.start(activity, action.connectionId, false)
            }
            is PelteRenEvent.LaunchWebBrowser -> {
                // The event's url is passed to the browser launcher in its string form.
                BrowserLauncher.openUrl(activity, action.url.toString())
            }
            is PelteRenEvent.LaunchDocumentDetail -> {
                activity.startActivity(Intent(activity, DocumentDetailActivity::class.java).apply {
                    putUuidExtra("documentId", action.documentId)
                })
            }
            is PelteRenEvent.LaunchConnectionProfile -> {
                activity.startActivity(
                    Intent(activity, ProfileActivity::class.java).apply {
                        // Both profile events open the same screen; this one puts its id under
                        // connectionId, while the non-connection case uses userId, so the key
                        // alone tells them apart.
                        putUuidExtra("connectionId", action.connectionId)
                    }
                )
            }
            is PelteRenEvent.LaunchNonConnectionProfile -> {
                activity.startActivity(
                    Intent(activity, ProfileActivity::class.java).apply {
                        putUuidExtra("userId", action.userId)
                    }
                )
            }
            is PelteRenEvent.NavigateToParticipantSelection -> {
                // The event's participants go in as the current picks, and the last argument is an
                // empty list.
                ConnectionSelectionActivity.start(
                    activity,
                    ConnectionSelectionConfiguration(
                        "promptParticipants_participantSelection",
                        ConnectionSelectionType.PARTICIPANTS,
                        action.participants,
                        emptyList()
                    )
                )
            }
            is PelteRenEvent.NavigateToProjectSelection -> {
                // The obroTia_projectSelection string matches the token RelationsLoadCollector
                // checks; while a result under it is pending, projects are not reloaded.
                ProjectSelectionActivity.start(
                    activity,
                    action.appliedProjects,
                    "obroTia_projectSelection"
                )
            }
            is PelteRenEvent.NavigateToRelatedConnectionSelection -> {
                // Reuses the connection selection screen with the RELATED_CONNECTIONS type; unlike
                // participant selection, the event's related connections fill the last argument
                // instead of an empty list.
                ConnectionSelectionActivity.start(
                    activity,
                    ConnectionSelectionConfiguration(
                        "obroTia_relatedConnectionSelection",
                        ConnectionSelectionType.RELATED_CONNECTIONS,
                        action.participants,
                        action.relatedConnections
                    )
                )
            }
            is PelteRenEvent.NavigateToTagSelection -> {
                // Selected and unavailable tag ids are passed as separate lists, followed by the
                // flow's identifier string.
                TagSelectionActivity.start(
                    activity,
                    action.selectedTagIds,
                    action.unavailableTagIds,
                    "obroTia_tagSelection",
                )
            }
            is PelteRenEvent.NavigateBack -> {
                // Opens the read-and-sign screen for the current prompt; this activity is not
                // finished, so it stays on the back stack.
                activity.startActivity(
                    Intent(activity, ReadSignActivity::class.java).apply {
                        putUuidExtra("promptId", activity.promptIdArg)
                    }
                )
            }
            PelteRenEvent.ClearDueDate -> {
                // Finishes this activity and launches nothing.
                activity.finish()
            }
            PelteRenEvent.DismissAction -> {
                // After 500 ms the comment input takes focus and the soft keyboard is requested
                // for it.
                activity.contentBinding.contentPelteRenCommentInput.postDelayed({
                    activity.contentBinding.contentPelteRenCommentInput.requestFocus()
                    // SHOW_IMPLICIT marks the request as not coming directly from the user; if the
                    // service is null, only the keyboard step is skipped and focus is still taken.
                    activity.getSystemService(InputMethodManager::class.java)?.showSoftInput(
                        activity.contentBinding.contentPelteRenCommentInput,
                        InputMethodManager.SHOW_IMPLICIT
                    )
                }, 500)
            }
            PelteRenEvent.RefreshAction -> {
                // A new dialog fragment is created on each event and shown under its class name as
                // the tag.
                DocumentSourcesDialogFragment().show(activity.supportFragmentManager, "DocumentSourcesDialogFragment")
            }
            PelteRenEvent.RetryLoad -> {
                activity.startActivity(
                    Intent(activity, PromptEditActivity::class.java).apply {
                        // Opens the edit screen for the current prompt, whose id is read from the
                        // activity rather than the event.
                        putUuidExtra("promptId", activity.promptIdArg)
                    }
                )
            }
            is PelteRenEvent.ApplyComment -> {
                // Replaces the whole comment input text with the event's text rather than
                // appending to it.
                activity.contentBinding.contentPelteRenCommentInput.setText(action.text)
            }
        }
    }
}
