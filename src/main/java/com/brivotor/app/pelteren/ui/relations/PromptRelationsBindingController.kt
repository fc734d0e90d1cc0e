/*
 * Renders prompt relations as an Epoxy list: a fixed subhead, then a divided run of relation
 * cells, plus a trailing "add" action cell when viewData.isAddVisible is true. Removing a relation
 * reports its ThreadKey through onRemoveClicked.
 */
package com.brivotor.app.pelteren.ui.relations

import android.content.Context
import android.view.View
import app.activity.ThreadKey
import app.cardsection.CardSectionActionCellBinder
import app.cardsection.addDividedItems
import app.resources2.dpToPx
import app.pelteren.relations.PromptRelationCellBinder
import app.pelteren.relations.PromptRelationsSubheadBinder
import app.pelteren.relations.PromptRelationsViewData
import com.airbnb.epoxy.TypedEpoxyController
import com.brivotor.android.getbusy.R

class PromptRelationsBindingController(
    private val context: Context,
    private val onAddClicked: (View) -> Unit,
    private val onRemoveClicked: (ThreadKey) -> Unit
) : TypedEpoxyController<PromptRelationsViewData>() {

    override fun buildModels(viewData: PromptRelationsViewData) {
        // The subhead text comes from a string resource, not from viewData, so it is shown even
        // when the relation list is empty.
        val subheadMarker = context.getString(R.string.prompt_relations_section)
        PromptRelationsSubheadBinder(
            subheadMarker
        )
            .addTo(this@PromptRelationsBindingController)

        val relations = viewData.relations
        // With 2 relations and add visible, this gives 3 items, and index 2 becomes the add cell.
        val relationCount = if (viewData.isAddVisible) relations.size + 1 else relations.size

        addDividedItems(
            relationCount,
            context.dpToPx(56)
        ) { i, itemType ->
            if (viewData.isAddVisible && i == relations.size) {
                CardSectionActionCellBinder(
                    "AddRelation",
                    itemType,
                    context.getString(R.string.action_add_with_navigation),
                    onAddClicked
                )
            } else {
                val item = relations[i]
                PromptRelationCellBinder(itemType, item, onRemoveClicked)
            }
        }
    }
}
