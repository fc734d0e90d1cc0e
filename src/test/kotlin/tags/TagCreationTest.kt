/*
 * Opens the tag creation screen for a private tag, types a label and presses submit once it
 * enables. It then checks that the backend reached through the session holds exactly one tag, with
 * that label and type Private, and that the screen finished.
 */
package tags

import android.content.Intent
import app.tags.flow.TagType
import com.brivotor.android.getbusy.R
import com.brivotor.app.tags.ui.creation.TagCreationActivity
import extensions.android.putEnumExtra
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import profile.SignedInApp
import profile.waitUntil

/** A tag named on the tag creation screen and submitted is kept by the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class TagCreationTest {

    // The remote configuration the tag rules read: label length and allowed characters.
    private val signedIn = SignedInApp("TAG_LABEL_MAX_LENGTH=32\nEMAIL_PATTERN_SECONDARY=[^#\\\\s]+\n")
    private val standIns = signedIn.standIns

    @After
    fun stop() = signedIn.stop()

    @Test
    fun namedTagIsCreatedOnTheBackend() {
        // The tag type goes in as an enum extra under tagType; the Private type stored on the
        // backend comes from it.
        val intent = Intent(signedIn.app, TagCreationActivity::class.java).putEnumExtra("tagType", TagType.PRIVATE)
        val activity = Robolectric.buildActivity(TagCreationActivity::class.java, intent).setup().get()
        val submit = activity.binding.activityTagCreationToolbar.menu.findItem(R.id.toolbarTagCreationSubmit)

        activity.contentBinding.contentTagCreationLabelInput.setText("Errands")
        activity.waitUntil { submit.isEnabled }
        activity.binding.activityTagCreationToolbar.menu.performIdentifierAction(R.id.toolbarTagCreationSubmit, 0)
        // Waits for both the stored tag and the finish, as nothing here fixes which comes first.
        activity.waitUntil { standIns.backend.things("tag").isNotEmpty() && activity.isFinishing }

        assertEquals(listOf("Errands" to "Private"), standIns.backend.things("tag").values.map { it["label"] to it["type"] })
        assertEquals(true, activity.isFinishing)
    }
}
