package detail

import app.connectioncreation.ConnectionDetails
import com.brivotor.android.getbusy.R
import com.brivotor.app.obrotia.ui.connections.ConnectionSelectionActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import profile.SignedInApp
import profile.waitUntil

/** The participants tab of the prompt detail: a person picked through its Add row becomes a participant, held by the backend and listed (neither person marked deactivated). */
@RunWith(RobolectricTestRunner::class)
class ParticipantsTabTest {

    private val signedIn = SignedInApp()

    @After
    fun stop() = signedIn.stop()

    @Test
    fun pickedPersonIsAddedAsParticipant() {
        // The connection is created before the selection screen exists, so the person can be
        // listed there when it loads.
        runBlocking { signedIn.component.connectionCreationRepository.createPersonConnection(ConnectionDetails("ann@example.com", "Ann", "Lee")) }
        val (id, detail) = signedIn.openTask("Order paint")
        val activity = detail.get()
        val root = activity.window.decorView
        repeat(3) { activity.waitUntil { activity.contentBinding.contentPelteRenTabs.tabCount == 4 } }
        // Index 1 is the participants tab.
        activity.contentBinding.contentPelteRenTabs.getTabAt(1)!!.select()
        val add = activity.getString(R.string.action_add_with_navigation)
        repeat(3) { activity.waitUntil { root.tappable(add) != null } }

        root.tappable(add)!!.performClick()
        activity.waitUntil { false }
        val selection = Robolectric.buildActivity(ConnectionSelectionActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        selection.waitUntil { selection.window.decorView.tappable("Ann Lee") != null }
        selection.window.decorView.tappable("Ann Lee")!!.performClick()
        selection.waitUntil { selection.isFinishing }
        // Pausing and resuming gives the detail screen a lifecycle pass after the selection screen
        // has finished, before the backend is checked.
        detail.pause().resume()
        fun held() = (signedIn.standIns.backend.things("prompt")[id]!!["participants"] as List<*>).map { (it as Map<*, *>)["email_address"] }
        repeat(3) { activity.waitUntil { "ann@example.com" in held() && root.tappable("Ann Lee") != null } }

        // Two entries: the one already on the task and the picked person appended after it.
        assertEquals(2, held().size)
        assertEquals("ann@example.com", held()[1])
        assertNotNull(root.tappable("Ann Lee"))
        // Both are active: neither is marked deactivated.
        assertNull(root.tappable(activity.getString(R.string.user_deactivated_suffix)))
    }
}
