/*
 * Creates three private tags through the repository of a signed-in session, opens the tag admin
 * screen and checks that it lists them in name order. It then renames one tag and deletes another,
 * each through the tag screen its cell starts. Last, it checks both the tags the backend holds and
 * the refreshed list.
 */
package tags

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.tags.flow.TagType
import com.brivotor.android.getbusy.R
import com.brivotor.app.tags.ui.admin.TagAdminActivity
import com.brivotor.app.tags.ui.creation.TagCreationActivity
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

/** Tag admin lists the private tags in name order; a tag opened from it is renamed or deleted on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class TagAdminTest {

    /**
     * The same configuration lines as TagCreationTest, which the tag label rules read.
     */
    private val signedIn = SignedInApp("TAG_LABEL_MAX_LENGTH=32\nEMAIL_PATTERN_SECONDARY=[^#\\\\s]+\n")

    @After
    fun stop() = signedIn.stop()

    /**
     * Walks the whole window from its decor view, depth first, and keeps every TextView whose text
     * starts with #; the list follows child order, which the order assertions rely on.
     */
    private fun labels(activity: Activity): List<TextView> {
        val found = mutableListOf<TextView>()
        fun walk(view: View) {
            if (view is TextView && view.text.startsWith("#")) found += view
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(activity.window.decorView)
        return found
    }

    /** Taps the tag's cell on the admin screen and opens the tag screen it starts. */
    private fun open(admin: TagAdminActivity, label: String): TagCreationActivity {
        var cell: View = labels(admin).single { it.text == "#$label" }
        // The label's own view need not take clicks, so this climbs to the first parent with a
        // click listener and taps that as the cell.
        while (!cell.hasOnClickListeners()) cell = cell.parent as View
        cell.performClick()
        // Robolectric records a started activity instead of launching it, so the tag screen is
        // built here from the recorded intent.
        val intent = shadowOf(admin).nextStartedActivity
        assertEquals(TagCreationActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(TagCreationActivity::class.java, intent).setup().get()
    }

    @Test
    fun tagsAreListedByNameThenRenamedAndDeleted() {
        runBlocking {
            // The signed-in user (the team's owner) as the profile screen fetches it: tag editing rests on the user's role.
            signedIn.component.currentUserRepository.fetchLatestCurrentUser()
            // The tags are created out of display order, so the list check below tests sorting
            // rather than insertion order.
            listOf("zebra", "Apple", "mango").forEach { signedIn.component.tagsRepository.createTag(it, TagType.PRIVATE) }
        }
        val admin = Robolectric.buildActivity(TagAdminActivity::class.java).setup().get()
        admin.waitUntil { labels(admin).size == 3 && labels(admin).all { it.isEnabled } }
        assertEquals(listOf("#Apple", "#mango", "#zebra"), labels(admin).map { it.text.toString() })

        val rename = open(admin, "zebra")
        // The screen fills the input with the current label by itself; zebra must show there
        // before the text is replaced.
        rename.waitUntil { rename.contentBinding.contentTagCreationLabelInput.text.toString() == "zebra" }
        rename.contentBinding.contentTagCreationLabelInput.setText("yak")
        val submit = rename.binding.activityTagCreationToolbar.menu.findItem(R.id.toolbarTagCreationSubmit)
        rename.waitUntil { submit.isEnabled }
        rename.binding.activityTagCreationToolbar.menu.performIdentifierAction(R.id.toolbarTagCreationSubmit, 0)
        rename.waitUntil { rename.isFinishing }

        val delete = open(admin, "mango")
        delete.waitUntil { delete.contentBinding.contentTagCreationDeleteButton.isShown }
        delete.contentBinding.contentTagCreationDeleteButton.performClick()
        // Deleting asks first through a DialogFragment, and its AlertDialog's positive button
        // confirms.
        delete.waitUntil { delete.supportFragmentManager.fragments.any { it is DialogFragment } }
        val dialog = delete.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single().dialog as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        delete.waitUntil { delete.isFinishing }

        // The backend's tags by id, with labels sorted as strings: zebra is now yak, mango is gone
        // and Apple is untouched.
        assertEquals(listOf("Apple", "yak"), signedIn.standIns.backend.things("tag").values.map { it["label"] }.sortedBy { it.toString() })
        admin.waitUntil { labels(admin).size == 2 }
        assertEquals(listOf("#Apple", "#yak"), labels(admin).map { it.text.toString() })
    }
}
