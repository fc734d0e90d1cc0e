/*
 * Describes a relation row: connection reference, icon resource, its description and label.
 */
package projects.ui.info

import app.projects.ConnectionRef

data class ProjectRelationViewData(
    val type: ConnectionRef,
    val iconRes: Int,
    val iconContentDescription: String,
    val label: String,
)
