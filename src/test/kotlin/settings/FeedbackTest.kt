/*
 * Exercises the feedback screen end to end. Text goes into the input and the toolbar send action
 * is fired. The test then waits for the success title before reading what the backend recorded,
 * because sending finishes off the test thread and the ticket exists only afterwards.
 */
package settings

import android.view.View
import com.brivotor.android.getbusy.R
import com.brivotor.app.settings.ui.FeedbackActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import profile.SignedInApp
import profile.waitUntil

/** Feedback typed on the feedback screen and sent reaches the backend stand-in as a support ticket. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {

    private val signedIn = SignedInApp()
    private val standIns = signedIn.standIns

    @After
    fun stop() = signedIn.stop()

    @Test
    fun sentFeedbackBecomesATicketAndThanks() {
        // setup() takes the activity through create, start and resume, so its bindings and toolbar
        // menu exist before they are used.
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()

        activity.contentBinding.contentFeedbackInput.setText("Please add a dark theme")
        // performIdentifierAction runs the menu item as a tap would, without the toolbar needing
        // to be drawn.
        activity.binding.activityFeedbackToolbar.menu.performIdentifierAction(R.id.toolbarFeedbackSend, 0)
        activity.waitUntil { activity.contentBinding.contentFeedbackSuccessTitle.visibility == View.VISIBLE }

        // things("ticket") holds every ticket the backend received; comparing against a list of
        // one pair also proves that no second ticket was made.
        assertEquals(listOf("Feedback" to "Please add a dark theme"), standIns.backend.things("ticket").values.map { it["subject"] to it["message"] })
        assertEquals(View.VISIBLE, activity.contentBinding.contentFeedbackSuccessTitle.visibility)
        // After sending, the input layout is hidden and the success title takes its place.
        assertEquals(View.GONE, activity.contentBinding.contentFeedbackInputLayout.visibility)
    }
}
