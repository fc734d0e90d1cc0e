/*
 * Composable entry point for the organization edit form that passes the view data, the three
 * change callbacks and the modifier straight to OrganizationFormContent.
 */
package connectionedit

import androidx.compose.runtime.Composable
import com.brivotor.app.connectiondetail.ui.edit.organization.ConnectionEditViewData
import com.brivotor.app.connectiondetail.ui.edit.organization.OrganizationFormContent
import androidx.compose.ui.Modifier

@Composable
fun OrganizationConnectionEditContent(
    organization: ConnectionEditViewData,
    onNameChanged: (String) -> Unit,
    onNotesChanged: (String) -> Unit,
    onValueChanged: (String) -> Unit,
    modifier: Modifier
) {
    // The arguments go on in the same order, so each callback keeps its meaning.
    OrganizationFormContent(
        organization,
        onNameChanged,
        onNotesChanged,
        onValueChanged,
        modifier
    )
}
