package creation

import android.content.Intent
import android.view.View
import app.activity.ItemType
import app.nav.ViewSection
import app.prompt2.ObroTiaConfiguration
import com.brivotor.android.getbusy.R
import com.brivotor.app.obrotia.ui.create.ObroTiaActivity
import com.brivotor.app.pelteren.ui.PelteRenActivity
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

/** A task written on the creation screen and sent reaches the backend stand-in, and the created prompt opens. */
@RunWith(RobolectricTestRunner::class)
class CreatePromptTest {

    private val signedIn = SignedInApp().also { runBlocking { it.component.currentUserRepository.fetchLatestCurrentUser() } }

    @After
    fun stop() = signedIn.stop()

    @Test
    fun sentTaskIsCreatedAndOpens() {
        val configuration = ObroTiaConfiguration(addedVia = ViewSection.DEEP_LINK, type = ItemType.TASK, title = "Call Ann", commentText = "Today")
        val intent = Intent(signedIn.app, ObroTiaActivity::class.java).putExtra("creationArguments", configuration)
        val activity = Robolectric.buildActivity(ObroTiaActivity::class.java, intent).setup().get()
        val send = activity.binding.activityObroTiaToolbar.menu.findItem(R.id.prompt_creation_toolbar_send)
        // Waiting for send to be enabled keeps the click from landing before the screen is ready.
        activity.waitUntil { send.isEnabled }

        activity.findViewById<View>(R.id.prompt_creation_toolbar_send).performClick()
        var started: Intent? = null
        // Reading nextStartedActivity takes the intent off the queue, so it is kept in started as
        // soon as it appears.
        activity.waitUntil { shadowOf(activity).nextStartedActivity?.also { started = it } != null }

        val held = signedIn.standIns.backend.things("prompt").values.single()
        // single() on the comment texts also asserts that exactly one comment was created.
        assertEquals(listOf("Task", "Call Ann", "Today"), listOf(held["type"], held["title"], (held["comments"] as List<*>).map { (it as Map<*, *>)["text"] }.single()))
        assertEquals(PelteRenActivity::class.java.name, started?.component?.className)
        assertEquals(held["id"], started?.extras?.get("promptId")?.toString())
    }
}
