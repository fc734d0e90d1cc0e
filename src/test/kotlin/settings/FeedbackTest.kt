package settings

import android.Manifest
import android.view.View
import app.auth.api.AuthApi
import app.di2.AppComponent2
import backend.StandIns
import com.brivotor.android.getbusy.R
import com.brivotor.app.settings.ui.FeedbackActivity
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Feedback typed on the feedback screen and sent reaches the backend stand-in as a support ticket. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {

    private val standIns = StandIns()

    @After
    fun stop() = standIns.stop()

    private fun signIn() = runBlocking {
        // Granted at install on a device (the screens report to Segment, which checks it).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET)
        val url = "${standIns.identity.url}connect/authorize?response_type=code&redirect_uri=${AuthApi.AUTH_CALLBACK_URI}"
        val response = OkHttpClient.Builder().followRedirects(false).build().newCall(Request.Builder().url(url).build()).execute()
        AppComponent2(RuntimeEnvironment.getApplication()).accessTokenProcessor
            .createNewTokens(response.use { checkNotNull(it.header("Location")).substringAfter("code=") })
    }

    @Test
    fun sentFeedbackBecomesATicketAndThanks() {
        signIn()
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()

        activity.contentBinding.contentFeedbackInput.setText("Please add a dark theme")
        activity.binding.activityFeedbackToolbar.menu.performIdentifierAction(R.id.toolbarFeedbackSend, 0)
        repeat(60) {
            ShadowLooper.idleMainLooper()
            if (activity.contentBinding.contentFeedbackSuccessTitle.visibility == View.VISIBLE) return@repeat
            Thread.sleep(50)
        }

        assertEquals(listOf("Feedback" to "Please add a dark theme"), standIns.backend.things("ticket").values.map { it["subject"] to it["message"] })
        assertEquals(View.VISIBLE, activity.contentBinding.contentFeedbackSuccessTitle.visibility)
        assertEquals(View.GONE, activity.contentBinding.contentFeedbackInputLayout.visibility)
    }
}
