/*
 * Checks that resumed screens are reported to analytics under their names. AppInitializer is given
 * a recording tracker and ActivityScreenNameResolver and attached to the app. Each screen built
 * afterwards reports its name through setUserId, which the test records in order. Screens must be
 * built after initialize, or their resumes go unreported.
 */
package shared

import android.content.Intent
import app.analytics.events.ActivityScreenNameResolver
import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsUserProperty
import app.analytics2.UserAnalyticsTracker
import app.tags.flow.TagType
import com.brivotor.app.garrerel.ui.detail.SmartViewDetailActivity
import com.brivotor.app.profile.ui.view.ProfileActivity
import com.brivotor.app.tags.ui.creation.TagCreationActivity
import lifecycle.AppInitializer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import profile.SignedInApp
import extensions.android.putEnumExtra

@RunWith(RobolectricTestRunner::class)
class ScreenNameTest {

    @Test
    fun `resumed screens are reported under their names, a smart view by its type, a new tag as creation, the user's own profile as theirs`() {
        val session = SignedInApp()
        val reported = mutableListOf<String>()
        val recording = object : UserAnalyticsTracker {
            override fun trackEvent(event: AnalyticsEvent) {}
            override fun setUserProperties(properties: Array<AnalyticsUserProperty>) {}
            override fun reset() {}
            override fun setUserId(userId: String) { reported += userId }
        }
        // Must run before any activity is built, since it attaches to the app and reports screens
        // as they resume.
        AppInitializer(recording, setOf(ActivityScreenNameResolver())).initialize(session.app)

        // The smart view type is passed as a plain Int extra; the two types are reported under
        // different names, in the order the screens are built.
        for (type in listOf(1, 4)) {
            val intent = Intent(session.app, SmartViewDetailActivity::class.java).putExtra("smartViewId", type)
            Robolectric.buildActivity(SmartViewDetailActivity::class.java, intent).setup()
        }
        // putEnumExtra stores the tag type; a creation screen for a new tag reports as create_tag.
        val newTag = Intent(session.app, TagCreationActivity::class.java).putEnumExtra("tagType", TagType.PRIVATE)
        Robolectric.buildActivity(TagCreationActivity::class.java, newTag).setup()
        // Built without extras, so it shows the signed-in user's own profile and reports
        // my_profile.
        Robolectric.buildActivity(ProfileActivity::class.java).setup()

        // One name per screen in build order, so each setup reports its screen exactly once.
        assertEquals(listOf("garrerel_allnotes", "upcoming_tasks", "create_tag", "my_profile"), reported)
        session.stop()
    }
}
