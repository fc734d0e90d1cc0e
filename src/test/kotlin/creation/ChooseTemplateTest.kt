/*
 * Checks the template selection screen under Robolectric. Each test puts one template into the
 * backend's "template" things and opens TemplateSelectionActivity with an ObroTiaConfiguration
 * under "creationArguments". It then waits until the template's name appears in the view tree,
 * clicks the nearest clickable ancestor of that text and takes the next started activity. The
 * first test checks that creation opens with the template's type, title, extra information and id.
 * The second wraps the held template in a map whose entries getter samples the view model's
 * loading flag, so the test can see whether the overlay showed while the template was read after
 * the tap.
 */
package creation

import android.content.Intent
import android.view.View
import app.activity.ItemType
import app.nav.ViewSection
import app.prompt2.ObroTiaConfiguration
import com.brivotor.app.obrotia.ui.create.ObroTiaActivity
import com.brivotor.app.obrotia.ui.templates.TemplateSelectionActivity
import com.brivotor.app.obrotia.ui.templates.TemplateSelectionViewModel
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import profile.SignedInApp
import profile.waitUntil

/** A template the backend holds is listed on the template screen; picking it opens creation with the template's prompt. */
@RunWith(RobolectricTestRunner::class)
class ChooseTemplateTest {

    /**
     * The current user is fetched while the test instance is built, so findCurrentUserId in each
     * test has an id to return; that id is then used as creator, participant and assignee.
     */
    private val signedIn = SignedInApp().also { runBlocking { it.component.currentUserRepository.fetchLatestCurrentUser() } }

    @After
    fun stop() = signedIn.stop()

    @Test
    fun pickedTemplateOpensCreationWithItsPrompt() {
        // The !! fails the test at once if no current user id is stored.
        val me = runBlocking { signedIn.component.currentUserRepository.findCurrentUserId() }!!.value.toString()
        val id = UUID.randomUUID().toString()
        // The map's key equals its template_guid; the "prompt" part's type, title and
        // extra_information come back at the end as TASK, title and commentText.
        signedIn.standIns.backend.things("template")[id] = mutableMapOf(
            "template_guid" to id, "name" to "Weekly report", "is_team_shared" to true, "created_by" to me,
            "created_date" to "2026-12-01T09:00:00Z", "roles" to emptyMap<String, Any>(), "attachments" to emptyList<Any>(),
            "prompt" to mapOf("type" to "Task", "title" to "Send the weekly report", "participants" to listOf(me), "assigned" to me, "extra_information" to "Every Friday"),
        )
        val configuration = ObroTiaConfiguration(addedVia = ViewSection.DEEP_LINK, type = ItemType.TASK)
        // Creation reads back the configuration from the started intent under this same
        // "creationArguments" key.
        val intent = Intent(signedIn.app, TemplateSelectionActivity::class.java).putExtra("creationArguments", configuration)
        val activity = Robolectric.buildActivity(TemplateSelectionActivity::class.java, intent).setup().get()
        val found = ArrayList<View>()
        // findViewsWithText appends to found, and apply returns that list, so the wait ends as
        // soon as any view shows the name.
        activity.waitUntil { found.apply { activity.window.decorView.findViewsWithText(this, "Weekly report", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }

        // Walks up from the text view through View parents and clicks the first one with a click
        // listener, such as its row; first throws if none has one.
        generateSequence(found.first()) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        var started: Intent? = null
        activity.waitUntil { shadowOf(activity).nextStartedActivity?.also { started = it } != null }

        assertEquals(ObroTiaActivity::class.java.name, started?.component?.className)
        // The String-only getParcelableExtra is deprecated from API 33.
        @Suppress("DEPRECATION")
        val opened = started?.getParcelableExtra<ObroTiaConfiguration>("creationArguments")
        // The four values are compared as one list, so a failure shows all of them together; the
        // template id is compared as text.
        assertEquals(listOf<Any?>(ItemType.TASK, "Send the weekly report", "Every Friday", id), listOf(opened?.type, opened?.title, opened?.commentText, opened?.templateId?.value?.toString()))
    }

    /** A template with a document attached: the list keeps its loading overlay while the document is fetched, then creation opens. */
    @Test
    fun templateWithDocumentKeepsTheOverlayWhileItsDocumentIsFetched() {
        val me = runBlocking { signedIn.component.currentUserRepository.findCurrentUserId() }!!.value.toString()
        val id = UUID.randomUUID().toString()
        var viewModel: TemplateSelectionViewModel? = null
        var overlayWhileFetched: Boolean? = null
        // The stand-in reads the held template as it answers; once the template is tapped, that answer is the document fetch.
        signedIn.standIns.backend.things("template")[id] = object : LinkedHashMap<String, Any?>(mapOf(
            "template_guid" to id, "name" to "Site visit", "is_team_shared" to true, "created_by" to me,
            "created_date" to "2026-12-01T09:00:00Z", "roles" to emptyMap<String, Any>(), "attachments" to emptyList<Any>(),
            "prompt" to mapOf("type" to "Task", "title" to "Check the plans", "participants" to listOf(me), "attachments" to listOf(mapOf("id" to UUID.randomUUID().toString()))),
        )) {
            // Only the first read after viewModel is set is recorded (the ?: keeps it), so reads
            // made while the list loads are ignored.
            override val entries get() = super.entries.also { viewModel?.let { overlayWhileFetched = overlayWhileFetched ?: it.loading.value } }
        }
        val configuration = ObroTiaConfiguration(addedVia = ViewSection.DEEP_LINK, type = ItemType.TASK)
        val intent = Intent(signedIn.app, TemplateSelectionActivity::class.java).putExtra("creationArguments", configuration)
        val activity = Robolectric.buildActivity(TemplateSelectionActivity::class.java, intent).setup().get()
        val found = ArrayList<View>()
        activity.waitUntil { found.apply { activity.window.decorView.findViewsWithText(this, "Site visit", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }

        // Set only after the list is shown, which is what limits the sampling to reads caused by
        // the tap.
        viewModel = activity.viewModel
        generateSequence(found.first()) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        var started: Intent? = null
        activity.waitUntil { shadowOf(activity).nextStartedActivity?.also { started = it } != null }

        assertNotNull(started)
        // Compared with true rather than checked for non-null: null would mean the template was
        // never read after the tap.
        assertEquals(true, overlayWhileFetched)
    }
}
