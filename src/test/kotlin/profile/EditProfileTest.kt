package profile

import androidx.lifecycle.ViewModelProvider
import app.views.ViewState
import avatar.ProfileEditViewModel
import com.brivotor.app.profile.ui.edit.EditProfileActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A role typed on the profile edit screen and saved reaches the backend stand-in, and the screen closes. */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest {

    private val signedIn = SignedInApp().also { runBlocking { it.component.currentUserRepository.fetchLatestCurrentUser() } }

    @After
    fun stop() = signedIn.stop()

    @Test
    fun savedRoleReachesTheProfile() {
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity)[ProfileEditViewModel::class.java]
        activity.waitUntil { viewModel.outputs.viewState.value is ViewState.Presenting }

        viewModel.action.roleChanged("Designer")
        activity.waitUntil { viewModel.outputs.viewState.value?.data?.isSubmitActionEnabled == true }
        viewModel.action.onSubmitClicked()
        activity.waitUntil { activity.isFinishing }

        assertEquals("Designer", signedIn.standIns.backend.things("account")["profile"]?.get("team_role"))
        assertTrue(activity.isFinishing)
    }
}
