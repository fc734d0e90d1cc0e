/*
 * Opens the creation screen, taps its add-participant row, and replays the intent that tap started
 * into a real connection selection activity. There the test taps the cell showing the person
 * created beforehand and waits for the selection screen to finish. The creation screen is then
 * paused and resumed, after which send becomes enabled and is pressed. The recipients in the
 * prompt the backend holds must be the picked person's email alone.
 */
package creation

import android.content.Intent
import android.view.View
import app.activity.ItemType
import app.connectioncreation.ConnectionDetails
import app.nav.ViewSection
import app.prompt2.ObroTiaConfiguration
import com.brivotor.android.getbusy.R
import com.brivotor.app.obrotia.ui.connections.ConnectionSelectionActivity
import com.brivotor.app.obrotia.ui.create.ObroTiaActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import profile.SignedInApp
import profile.waitUntil

/** A person picked on the connection selection screen, opened from the creation screen's participants, is sent as a participant. */
@RunWith(RobolectricTestRunner::class)
class ChooseParticipantTest {

    /**
     * The current user is fetched when the signed-in app is built, so the profile is stored before
     * the creation screen opens.
     */
    private val signedIn = SignedInApp().also { runBlocking { it.component.currentUserRepository.fetchLatestCurrentUser() } }

    @After
    fun stop() = signedIn.stop()

    @Test
    fun pickedPersonIsSentAsParticipant() {
        // The person is created before the selection screen opens, so it can be listed there.
        runBlocking { signedIn.component.connectionCreationRepository.createPersonConnection(ConnectionDetails("ann@example.com", "Ann", "Lee")) }
        val configuration = ObroTiaConfiguration(addedVia = ViewSection.DEEP_LINK, type = ItemType.NOTE, title = "Lunch")
        val creation = Robolectric.buildActivity(ObroTiaActivity::class.java, Intent(signedIn.app, ObroTiaActivity::class.java).putExtra("creationArguments", configuration)).setup()
        val activity = creation.get()
        // The add-participant row appears only after the screen has built its content, so the test
        // waits for it.
        activity.waitUntil { activity.findViewById<View>(R.id.itemParticipantSelectionAdd) != null }

        // clickable climbs from the row to the nearest view that has a click listener, which is
        // what takes the tap.
        activity.findViewById<View>(R.id.itemParticipantSelectionAdd).clickable().performClick()
        var intent: Intent? = null
        // Each poll takes one started intent off the queue, and the also keeps it once one
        // appears.
        activity.waitUntil { shadowOf(activity).nextStartedActivity?.also { intent = it } != null }
        // checkNotNull fails the test if the tap started nothing.
        val selection = Robolectric.buildActivity(ConnectionSelectionActivity::class.java, checkNotNull(intent)).setup().get()
        val found = ArrayList<View>()
        // The selection list loads asynchronously, so the test polls until a view showing the
        // person's name exists.
        selection.waitUntil { found.apply { selection.window.decorView.findViewsWithText(this, "Ann Lee", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }
        // Tapping the person's cell picks that person, after which the selection screen is
        // expected to finish.
        found.first().clickable().performClick()
        selection.waitUntil { selection.isFinishing }

        // Pausing and then resuming runs the creation screen's resume work, after which the picked
        // person is expected to be there and send to enable.
        creation.pause().resume()
        val send = activity.binding.activityObroTiaToolbar.menu.findItem(R.id.prompt_creation_toolbar_send)
        activity.waitUntil { send.isEnabled }
        activity.findViewById<View>(R.id.prompt_creation_toolbar_send).performClick()
        activity.waitUntil { signedIn.standIns.backend.things("prompt").isNotEmpty() }

        val participants = signedIn.standIns.backend.things("prompt").values.single()["participants"] as List<*>
        // Only entries with is_recipient true are compared, so any other participants the prompt
        // carries do not count.
        assertEquals(listOf("ann@example.com"), participants.map { it as Map<*, *> }.filter { it["is_recipient"] == true }.map { it["email_address"] })
    }

    /** The view itself or the cell around it that takes the tap. */
    private fun View.clickable(): View = generateSequence(this) { it.parent as? View }.first { it.hasOnClickListeners() }
}
