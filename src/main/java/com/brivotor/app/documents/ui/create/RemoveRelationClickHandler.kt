/*
 * Handles a click on a relation's remove action by posting a RemoveRelationRunnable for it on the
 * relations recycler, to run 100 milliseconds later.
 */
package com.brivotor.app.documents.ui.create

import app.toolbar.RemoveRelationRunnable
import app.documents.model.DocumentRelationKey as DocumentRelation

internal class RemoveRelationClickHandler internal constructor(
    private val activity: DocumentCreationActivity
) {
    operator fun invoke(relation: DocumentRelation) {
        activity.contentBinding.contentDocumentCreationRelationsRecycler.postDelayed(RemoveRelationRunnable(activity, relation), 100)
    }
}
