/*
 * Passes each relations view data to the activity's relations binding controller; unlike the
 * participants collector, it changes no tab label.
 */
package app.pelteren.flow

import app.pelteren.relations.PromptRelationsViewData
import com.brivotor.app.pelteren.ui.PelteRenActivity

class RelationsViewModelCollector(private val activity: PelteRenActivity) {
    suspend operator fun invoke(viewData: PromptRelationsViewData): Unit = contentBinding(viewData)

    private fun contentBinding(viewData: PromptRelationsViewData) {
        activity.relationsBindingController.setData(viewData)
    }
}
