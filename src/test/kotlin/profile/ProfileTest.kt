/*
 * Checks the profile screen for an organization connection and the signed-in user's profile. The
 * first test creates the connection through connectionCreationRepository, opens ProfileActivity
 * with its key as "connectionId" and waits for the view model to present. It checks the name and
 * notes, then triggers edit through the view model's inputs and reads the next started activity.
 * The second test reads the user's profile straight from profileApi.
 */
package profile

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import app.util.putUuidExtra
import app.views.ViewState
import com.brivotor.app.connectiondetail.ui.edit.organization.OrganizationConnectionEditActivity
import com.brivotor.app.profile.ui.view.ProfileActivity
import com.brivotor.app.profile.ui.view.ProfileViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An organization's profile shows its name and notes, and its edit action opens the organization's edit screen. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    private val signedIn = SignedInApp()

    @After
    fun stop() = signedIn.stop()

    @Test
    fun organizationProfileShowsAndOpensItsEditScreen() {
        val created = runBlocking { signedIn.component.connectionCreationRepository.createOrganizationConnection("Acme", "paints") }
        val intent = Intent(signedIn.app, ProfileActivity::class.java).apply { putUuidExtra("connectionId", created.key) }
        val activity = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
        // Obtained from a provider scoped to the activity, with the same view model class.
        val viewModel = ViewModelProvider(activity)[ProfileViewModel::class.java]
        activity.waitUntil { viewModel.outputs.viewState.value is ViewState.Presenting }

        // data may be null; the safe calls turn that into a failed comparison rather than a crash.
        val profile = viewModel.outputs.viewState.value.data
        assertEquals("Acme" to "paints", profile?.displayNameText to profile?.notesText)

        // Edit is triggered through inputs, with no view click involved.
        viewModel.inputs.onEditActionClicked()
        // peek leaves the intent queued, so the next line can still take it.
        activity.waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(OrganizationConnectionEditActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun signedInUsersProfileReadsFullNameFromFirstAndLastName() {
        val profile = runBlocking { signedIn.component.profileApi.getUserProfile().result }

        // The expected fullName is built from the first and last names the backend holds.
        assertEquals("Sam Example", profile?.fullName)
    }
}
