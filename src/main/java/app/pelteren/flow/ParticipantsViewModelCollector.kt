/*
 * Applies each participants view data by handing it to the participants binding controller and
 * labelling the tab at index 1, the second tab, with its tab text.
 */
package app.pelteren.flow

import app.pelteren.participants.PromptParticipantsViewData
import com.brivotor.app.pelteren.ui.PelteRenActivity

class ParticipantsViewModelCollector(private val activity: PelteRenActivity) {
    suspend operator fun invoke(viewData: PromptParticipantsViewData): Unit = contentBinding(viewData)

    private fun contentBinding(viewData: PromptParticipantsViewData) {
        activity.participantsBindingController.setData(viewData)
        // The safe call skips the label when no tab exists at index 1, leaving only the binding
        // update.
        activity.contentBinding.contentPelteRenTabs.getTabAt(1)?.setText(viewData.tabText)
    }
}
