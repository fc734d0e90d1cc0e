/*
 * Function object usable as a () -> Unit; invoking it passes the relation's type field to
 * onRelationClick as the ProjectRelationId.
 */
package app.projects.creation

import app.projects.ProjectRelationId
import projects.ui.info.ProjectRelationViewData

class RelationClickAction(
    private val onRelationClick: (ProjectRelationId) -> Unit,
    private val relation: ProjectRelationViewData
) : () -> Unit {
    override fun invoke() {
        val it = relation.type
        onRelationClick(it)
    }
}
