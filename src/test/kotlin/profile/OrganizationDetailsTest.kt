/*
 * Edits the organization name on its details screen and checks that the test backend's account
 * profile receives it. The current user is fetched before the screen is built. The test then waits
 * for the presenting content, types the name, waits for the save menu item to enable, triggers it,
 * and polls the backend.
 */
package profile

import android.view.View
import com.brivotor.android.getbusy.R
import com.brivotor.app.profile.ui.organizationdetails.EditOrganizationDetailsActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The organization's name edited and saved reaches the backend stand-in's account. */
@RunWith(RobolectricTestRunner::class)
class OrganizationDetailsTest {

    /**
     * The latest current user is fetched, blocking, before any activity is created.
     */
    private val signedIn = SignedInApp().also { runBlocking { it.component.currentUserRepository.fetchLatestCurrentUser() } }

    @After
    fun stop() = signedIn.stop()

    @Test
    fun savedNameReachesTheAccount() {
        val activity = Robolectric.buildActivity(EditOrganizationDetailsActivity::class.java).setup().get()
        activity.waitUntil { activity.contentBinding.presenting.visibility == View.VISIBLE }

        activity.contentBinding.nameEditText.setText("Acme")
        val save = activity.binding.activityEditOrganizationDetailsToolbar.menu.findItem(R.id.action_save_edit_organization_details)
        // The save item enables only once the typed name has been taken in, so the test waits on
        // it before triggering the save.
        activity.waitUntil { save.isEnabled }
        activity.binding.activityEditOrganizationDetailsToolbar.menu.performIdentifierAction(R.id.action_save_edit_organization_details, 0)
        // Saving is asynchronous, so the test polls the backend record rather than the screen.
        activity.waitUntil { signedIn.standIns.backend.things("account")["profile"]?.get("account_name") != null }

        assertEquals("Acme", signedIn.standIns.backend.things("account")["profile"]?.get("account_name"))
    }
}
