/*
 * Dropdown menu entry labelled with the relation_menu_remove string; clicking it calls
 * onRemoveRelation with the relation's type through RelationClickAction. The ColumnScope receiver
 * means it can only be called inside a column scope, such as a dropdown menu's content.
 */
package app.projects.creation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.projects.ProjectRelationId
import com.brivotor.android.getbusy.R
import projects.ui.info.ProjectRelationViewData

@Composable
internal fun ColumnScope.RelationMenuContent(
    onRemoveRelation: (ProjectRelationId) -> Unit,
    relation: ProjectRelationViewData
) {
    DropdownMenuItem(
        onClick = RelationClickAction(onRemoveRelation, relation)
    ) {
        Text(stringResource(R.string.relation_menu_remove))
    }
}
