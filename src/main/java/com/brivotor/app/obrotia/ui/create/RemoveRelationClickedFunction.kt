/*
 * Handles a relation removal on the creation screen by posting a RemoveItemRunnable for the key to
 * the relations recycler, delayed by 100 ms.
 */
package com.brivotor.app.obrotia.ui.create

import app.obrotia.flow.RemoveItemRunnable
import app.activity.ThreadKey as PromptRelation

internal class RemoveRelationClickedFunction(private val obroTiaActivity: ObroTiaActivity) : (PromptRelation) -> Unit {
    override operator fun invoke(key: PromptRelation) {
        val activity = obroTiaActivity
        val companion = ObroTiaActivity.Companion
        activity.contentBinding.contentObroTiaRelationsRecycler.postDelayed(RemoveItemRunnable(activity, key), 100L)
    }
}
