/*
 * Renders each relation as a removable cell followed by a static divider, so every relation,
 * including the last one, ends with a divider. Removal reports the relation's thread key to the
 * caller.
 */
package com.brivotor.app.obrotia.ui.create.relations

import app.activity.ThreadKey
import prompt.RelationCellBinder
import viewdata.RelationCellViewData
import com.airbnb.epoxy.TypedEpoxyController
import com.brivotor.android.getbusy.R
import cells.StaticCellBinder

class RelationsBindingController(private val onCellRemoveClicked: (ThreadKey) -> Unit) : TypedEpoxyController<List<RelationCellViewData>>() {

    override fun buildModels(relations: List<RelationCellViewData>) {
        relations.forEach { relation ->
            add(
                RelationCellBinder(
                    viewData = relation,
                    onRemoveClicked = onCellRemoveClicked
                )
            )
            // The divider id comes from the relation type key, so divider ids stay distinct only
            // while type keys are distinct within the list.
            add(
                StaticCellBinder(
                    binderId = "Divider-${relation.type.key()}",
                    layoutRes = R.layout.item_prompt_creation_relation_divider
                )
            )
        }
    }
}
