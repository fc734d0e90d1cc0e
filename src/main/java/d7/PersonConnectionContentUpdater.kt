/*
 * Holds every argument that PersonContent needs and replays them as a parameterless composable
 * lambda, so the content can be passed wherever such a lambda is expected.
 */
package d7

import androidx.compose.runtime.Composable
import android.net.Uri
import com.brivotor.app.connectioncreation.ui.person.ConnectionCreationViewData
import com.brivotor.app.connectioncreation.ui.person.PersonContent
import v0.h_2

// Re-runs the person content composable with the captured arguments
class PersonConnectionContentUpdater(
    private val inputs: ConnectionCreationViewData,
    private val onEmailChanged: (String) -> Unit,
    private val onFirstNameChanged: (String) -> Unit,
    private val onLastNameChanged: (String) -> Unit,
    private val onContactsClick: () -> Unit,
    private val onUriSelected: (Uri) -> Unit,
    private val onAlertSelected: (String) -> Unit,
    private val modifier: h_2
) : @Composable () -> Unit {
    /**
     * Each composition calls PersonContent with the stored values. The fields are private vals, so
     * new inputs require a new instance.
     */
    @Composable
    override fun invoke() {
        PersonContent(
            inputs = inputs,
            onEmailChanged = onEmailChanged,
            onFirstNameChanged = onFirstNameChanged,
            onLastNameChanged = onLastNameChanged,
            onContactsClick = onContactsClick,
            onUriSelected = onUriSelected,
            onAlertSelected = onAlertSelected,
            modifier = modifier
        )
    }
}
