/*
 * Tests navigation through smart views and tags on real screen trees. A note tagged with a new
 * private tag is created through the app's client, then screens are built and searched. Helpers
 * walk the window's view tree to find texts and tap cells. tap follows each click to the intent it
 * started and builds that screen, so every step checks both where navigation went and what the new
 * screen shows. The tests wait for texts because the lists load asynchronously.
 */
package smartviews

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.tags.flow.TagType
import com.brivotor.app.garrerel.ui.collection.GarreRelActivity
import com.brivotor.app.garrerel.ui.detail.SmartViewDetailActivity
import com.brivotor.app.garrerel.ui.detail.filters.SmartViewDetailFiltersActivity
import android.content.Intent
import app.garrerel.model.SmartViewType
import app.tags.flow.TagHierarchy
import extensions.android.putEnumExtra
import com.brivotor.app.tags.ui.detail.TagDetailActivity
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import detail.tappable
import profile.SignedInApp
import profile.waitUntil

/** Smart views and tags: a tagged note is counted and listed under its smart view and under its tag. */
@RunWith(RobolectricTestRunner::class)
class SmartViewScreensTest {

    private val signedIn = SignedInApp()

    @After
    fun stop() = signedIn.stop()

    /**
     * Walks depth-first from the decor view and collects every view the test accepts, the root and
     * nested groups included.
     */
    private fun views(activity: Activity, test: (View) -> Boolean): List<View> {
        val found = mutableListOf<View>()
        fun walk(view: View) {
            // A matching ViewGroup is still descended into, so matches nested inside it are found
            // as well.
            if (test(view)) found += view
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(activity.window.decorView)
        return found
    }

    /**
     * Matches the whole text exactly, so "#Errands" and "Errands" are different searches.
     */
    private fun text(activity: Activity, text: String) = views(activity) { it is TextView && it.text.toString() == text }

    /** Taps the cell showing [label] and opens the screen it starts. */
    private fun <T : Activity> tap(activity: Activity, label: String, type: Class<T>): T {
        // tappable looks up the cell for label; the !! fails the test at once if there is none.
        activity.window.decorView.tappable(label)!!.performClick()
        // The click starts the next screen asynchronously. peek checks for the intent without
        // consuming it, and nextStartedActivity then takes it.
        activity.waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        // Checks the click led to the expected screen before building it, so a wrong route fails
        // here instead of on a class mismatch.
        assertEquals(type.name, intent.component?.className)
        // Building from the started intent gives the new screen the same extras the app passed to
        // it.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** A note (a chat) "Buy milk" tagged with a new private tag "Errands", created through the app's signed-in client. */
    private fun noteTaggedErrands() = runBlocking { signedIn.component.tagsRepository.createTag("Errands", TagType.PRIVATE) }.also { tag ->
        val component = signedIn.component
        // The note is posted as raw JSON with the tag's id, type and label in related_tags, so it
        // arrives already tagged.
        val body = """{"type":"Chat","title":"Buy milk","related_tags":[{"id":"${tag.tagId.value}","type":"Private","label":"Errands"}],"comment":{"type":"Chat","text":"2 litres"}}"""
        // okHttpClient is the app's own client, so the request carries the signed-in session; the
        // response is closed unread to free the connection.
        component.okHttpClient.newCall(
            Request.Builder().url(component.networkRootUrls.apiRootUrl + "v1/messages/chat").post(body.toRequestBody("application/json".toMediaType())).build(),
        ).execute().close()
    }

    @Test
    fun aTaggedNoteIsReachedThroughItsSmartViewAndItsTag() {
        noteTaggedErrands()

        val garreRel = Robolectric.buildActivity(GarreRelActivity::class.java).setup().get()
        val allNotes = garreRel.getString(com.brivotor.android.getbusy.R.string.smart_view_all_notes_title)
        // Waits for both the smart view title and the tag label, since the two lists load
        // separately.
        garreRel.waitUntil { text(garreRel, allNotes).isNotEmpty() && text(garreRel, "#Errands").isNotEmpty() }

        val smartView = tap(garreRel, allNotes, SmartViewDetailActivity::class.java)
        smartView.waitUntil { text(smartView, "Buy milk").isNotEmpty() }
        assertTrue(text(smartView, "Buy milk").isNotEmpty())

        // Taps on the same collection screen again; tap only consumes the started intent, so
        // garreRel is still usable.
        val tagged = tap(garreRel, "#Errands", TagDetailActivity::class.java)
        tagged.waitUntil { text(tagged, "Buy milk").isNotEmpty() }
        assertTrue(text(tagged, "Buy milk").isNotEmpty())
    }

    @Test
    fun aSmartViewsFiltersOfferItsNotesTagsAndChoosingOneNarrowsTheView() {
        // The tag is kept so the narrowed screen's tag filter can be compared with its id.
        val tag = noteTaggedErrands()
        // The smart view's list syncs its prompts; its filters screen offers their tags.
        val intent = Intent(signedIn.app, SmartViewDetailActivity::class.java).apply { putEnumExtra("smartViewId", SmartViewType.ALL_NOTES) }
        val smartView = Robolectric.buildActivity(SmartViewDetailActivity::class.java, intent).setup().get()
        // Opening the smart view first syncs its prompts, and the filters screen then offers the
        // tags of those prompts.
        smartView.waitUntil { text(smartView, "Buy milk").isNotEmpty() }
        val filtersIntent = Intent(signedIn.app, SmartViewDetailFiltersActivity::class.java).apply { putEnumExtra("smartViewId", SmartViewType.ALL_NOTES) }
        val filters = Robolectric.buildActivity(SmartViewDetailFiltersActivity::class.java, filtersIntent).setup().get()
        // The "#" is stripped before comparing, so the label matches whether or not it is shown
        // with that prefix.
        filters.waitUntil { views(filters) { it is TextView && it.text.toString().removePrefix("#") == "Errands" }.isNotEmpty() }

        // The exact label as shown, including any prefix, is read back so that tap can match it.
        val label = (views(filters) { it is TextView && it.text.toString().removePrefix("#") == "Errands" }.first() as TextView).text.toString()
        val narrowed = tap(filters, label, SmartViewDetailActivity::class.java)
        // tagIds holding a hierarchy of just the chosen tag shows that the choice narrowed the
        // view.
        assertEquals(TagHierarchy(tag.tagId), narrowed.tagIds)
        narrowed.waitUntil { text(narrowed, "Buy milk").isNotEmpty() }
        assertTrue(text(narrowed, "Buy milk").isNotEmpty())
    }
}
