/*
 * Drives the organization edit screen under Robolectric from start to end. An organization is
 * first created through the app's creation repository, and its key is passed to the edit activity
 * as a UUID extra. The test then gets the activity's own view model from its store, so it can feed
 * the screen a new name and submit it. Waiting on the view model's flows between steps keeps the
 * order the screen needs: the connection loads, the name is edited, the change is submitted, and
 * only after the screen reports finished is the backend's record read.
 */
package connections

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import app.util.putUuidExtra
import com.brivotor.app.connectiondetail.ui.edit.organization.ConnectionEditViewModel
import com.brivotor.app.connectiondetail.ui.edit.organization.OrganizationConnectionEditActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import profile.SignedInApp
import profile.waitUntil
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import viewmodels.ViewModelFactories

/** An organization renamed on its edit screen is saved by the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ConnectionEditTest {

    /**
     * A new signed-in app is made for each test method, since JUnit builds one instance per test,
     * and stop tears it down afterwards.
     */
    private val session = SignedInApp()
    private val standIns = session.standIns

    @After
    fun stop() = session.stop()

    @Test
    fun renamedOrganizationIsSaved() {
        val created = runBlocking { session.component.connectionCreationRepository.createOrganizationConnection("Acme", "paints") }
        val intent = Intent(RuntimeEnvironment.getApplication(), OrganizationConnectionEditActivity::class.java)
            .apply { putUuidExtra("connectionId", created.key) }
        val activity = Robolectric.buildActivity(OrganizationConnectionEditActivity::class.java, intent).setup().get()
        // With the activity as owner, the provider returns the view model the activity already
        // created, so the events sent below reach the live screen.
        val viewModel = ViewModelProvider(activity, ViewModelFactories.create(activity))[ConnectionEditViewModel::class.java]

        // Edits are sent only once the created organization has loaded into the view model.
        activity.waitUntil { viewModel.connectionFlow.value != null }
        assertNotNull(viewModel.connectionFlow.value)
        viewModel.events.nameChanged("Acme Paints")
        viewModel.events.onSubmitClicked()
        activity.waitUntil { viewModel.outputs.viewData.value.isFinished }

        val held = standIns.backend.things("organization").values.single()
        // Only the name is changed, so the notes keep the value given at creation; comparing the
        // two pairs checks both fields in one assertion.
        assertEquals("Acme Paints" to "paints", held["name"] to held["notes"])
    }
}
