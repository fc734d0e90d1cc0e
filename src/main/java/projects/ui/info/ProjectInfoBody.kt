/*
 * Stacks the project relations from the view data in a column, with an indented divider between
 * neighbouring rows.
 */
package projects.ui.info

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brivotor.app.projects.ui.info.ProjectInfoComposables

/**
 * Renders the project relations in a column, separated by dividers.
 */
@Composable
fun ProjectInfoBody(viewData: ProjectInfoViewData) {
    with(ProjectInfoComposables) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            viewData.relations.forEachIndexed { index, relation ->
                ProjectRelationItem(relation)
                // No divider follows the last relation: with three relations lastIndex is 2, so
                // dividers follow indices 0 and 1 only, and an empty list draws nothing.
                if (index < viewData.relations.lastIndex) {
                    Divider(startIndent = 56.dp)
                }
            }
        }
    }
}
