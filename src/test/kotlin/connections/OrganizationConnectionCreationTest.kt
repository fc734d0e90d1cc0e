package connections

import android.content.Intent
import app.nav.ViewSection
import com.brivotor.app.connectioncreation.ui.organization.OrganizationConnectionCreationActivity
import com.brivotor.app.connectiondetail.ui.detail.ConnectionDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import profile.SignedInApp
import profile.waitUntil

/** An organization created on its creation screen (as a create=connection&type=org link fills it in). */
@RunWith(RobolectricTestRunner::class)
class OrganizationConnectionCreationTest {

    private val signedIn = SignedInApp()

    @After
    fun stop() = signedIn.stop()

    @Test
    fun theCreatedOrganizationIsHeldByTheBackendAndItsDetailOpensOnce() {
        val intent = Intent(signedIn.app, OrganizationConnectionCreationActivity::class.java)
            .putExtra("source", ViewSection.CONNECTIONS).putExtra("name", "Acme Paints").putExtra("notes", "Paint supplier")
        val creation = Robolectric.buildActivity(OrganizationConnectionCreationActivity::class.java, intent).setup().get()
        creation.viewModel.inputs.onCreateClicked()
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so only a later start could be seen
        // by the checks below.
        creation.waitUntil { shadowOf(creation).nextStartedActivity?.also { next = it } != null }
        // The closing form is drawn again as its view data changes: the detail opens only once.
        creation.viewModel.inputs.nameChanged("Acme")
        creation.waitUntil { shadowOf(creation).peekNextStartedActivity() != null }
        // After the wait this still finds no further started activity, so the detail was opened
        // once.
        assertNull(shadowOf(creation).nextStartedActivity)

        // single() fails unless the backend holds exactly one organization.
        val held = signedIn.standIns.backend.things("organization").values.single()
        assertEquals(listOf("Acme Paints", "Paint supplier"), listOf(held["name"], held["notes"]))
        assertEquals(ConnectionDetailActivity::class.java.name, next?.component?.className)
        // The detail is opened for the id the backend assigned, passed as a string extra.
        assertEquals(held["contact_guid"], next?.getStringExtra("connectionId"))
    }
}
