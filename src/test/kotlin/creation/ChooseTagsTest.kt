package creation

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.ViewModelProvider
import app.activity.ItemType
import app.clicks.DispatchingListener
import app.nav.ViewSection
import app.prompt2.ObroTiaConfiguration
import com.brivotor.android.getbusy.R
import com.brivotor.app.obrotia.ui.create.ObroTiaActivity
import com.brivotor.app.obrotia.ui.tags.TagSelectionActivity
import com.brivotor.app.obrotia.ui.tags.TagSelectionViewModel
import identifiers.Identifier
import java.util.UUID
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

/** A tag ticked on the tag selection screen, opened from the creation screen's relations, is sent with the new prompt. */
@RunWith(RobolectricTestRunner::class)
class ChooseTagsTest {

    /**
     * The current user is fetched before any screen is built, so the screens find the signed-in
     * user already loaded.
     */
    private val signedIn = SignedInApp().also { runBlocking { it.component.currentUserRepository.fetchLatestCurrentUser() } }

    @After
    fun stop() = signedIn.stop()

    @Test
    fun chosenTagIsSentWithThePrompt() {
        val tagId = UUID.randomUUID().toString()
        // The tag is seeded before the creation screen starts, so the tag list can load it on its
        // first fetch; the label is what the final assertion reads back.
        signedIn.standIns.backend.things("tag")[tagId] = mutableMapOf("id" to tagId, "type" to "Team", "label" to "Urgent")
        val configuration = ObroTiaConfiguration(addedVia = ViewSection.DEEP_LINK, type = ItemType.TASK, title = "Call Ann")
        val creation = Robolectric.buildActivity(ObroTiaActivity::class.java, Intent(signedIn.app, ObroTiaActivity::class.java).putExtra("creationArguments", configuration)).setup()
        val activity = creation.get()
        val send = activity.binding.activityObroTiaToolbar.menu.findItem(R.id.prompt_creation_toolbar_send)
        // Waiting for send to be enabled keeps the later tap from landing before the screen has
        // loaded.
        activity.waitUntil { send.isEnabled }

        // The relation kinds' popup, as the add-relation button shows it: "Tags".
        val popup = PopupMenu(activity, activity.contentBinding.contentObroTiaRelationsAdd).apply { menuInflater.inflate(R.menu.popup_select_relation_type, menu) }
        // The listener is built directly with the activity and the number 4, not reached through
        // the button; the intent it starts is what the tag screen is built from, and checkNotNull
        // fails if nothing was started.
        DispatchingListener(4, activity).onMenuItemClick(popup.menu.findItem(R.id.popupSelectRelationTypeTags))
        val tagsIntent = checkNotNull(shadowOf(activity).nextStartedActivity)
        val tags = Robolectric.buildActivity(TagSelectionActivity::class.java, tagsIntent).setup().get()
        // Waiting until the label is on screen ensures the seeded tag has been loaded before the
        // view model is told it was selected.
        tags.waitUntil { ArrayList<View>().also { tags.window.decorView.findViewsWithText(it, "Urgent", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }
        ViewModelProvider(tags)[TagSelectionViewModel::class.java].inputs.onTagSelected(Identifier(UUID.fromString(tagId)))
        tags.findViewById<View>(R.id.toolbarTagSelectionSubmit).performClick()
        tags.waitUntil { tags.isFinishing }

        // Pausing and resuming gives the creation screen a lifecycle pass after the tag screen has
        // finished and before send is tapped.
        creation.pause().resume()
        activity.findViewById<View>(R.id.prompt_creation_toolbar_send).performClick()
        activity.waitUntil { signedIn.standIns.backend.things("prompt").isNotEmpty() }

        // single() fails if the tap created more or fewer than one prompt; the related tags are
        // then compared by label only.
        val sent = signedIn.standIns.backend.things("prompt").values.single()["related_tags"] as List<*>
        assertEquals(listOf("Urgent"), sent.map { (it as Map<*, *>)["label"] })
    }
}
