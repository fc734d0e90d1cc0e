package share

import android.Manifest
import android.content.Intent
import app.auth.api.AuthApi
import app.di2.AppComponent2
import backend.StandIns
import com.brivotor.android.getbusy.R
import com.brivotor.app.share.ui.ShareIncomingActivity
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Text shared from another app opens the share screen as the comment of a new task, which Done creates. */
@RunWith(RobolectricTestRunner::class)
class ShareIncomingTest {

    private val standIns = StandIns()

    @After
    fun stop() = standIns.stop()

    private fun signIn() = runBlocking {
        val url = "${standIns.identity.url}connect/authorize?response_type=code&redirect_uri=${AuthApi.AUTH_CALLBACK_URI}"
        val response = OkHttpClient.Builder().followRedirects(false).build().newCall(Request.Builder().url(url).build()).execute()
        AppComponent2(RuntimeEnvironment.getApplication()).accessTokenProcessor
            .createNewTokens(response.use { checkNotNull(it.header("Location")).substringAfter("code=") })
    }

    private fun idleUntil(done: () -> Boolean) {
        repeat(100) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun sharedTextBecomesTheCommentOfANewTask() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET)
        signIn()
        val share = Intent(Intent.ACTION_SEND)
            .setClass(RuntimeEnvironment.getApplication(), ShareIncomingActivity::class.java)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "The boiler in flat 4 leaks")
        val activity = Robolectric.buildActivity(ShareIncomingActivity::class.java, share).setup().get()
        val comment = activity.contentBinding.contentShareIncomingCommentsInput
        idleUntil { comment.text.toString() == "The boiler in flat 4 leaks" }
        assertEquals("The boiler in flat 4 leaks", comment.text.toString())

        activity.contentBinding.contentShareIncomingTitleInput.setText("Fix the boiler")
        val done = activity.binding.activityShareIncomingToolbar.menu.findItem(R.id.toolbarShareIncomingSubmit)
        idleUntil { done.isEnabled }
        activity.binding.activityShareIncomingToolbar.menu.performIdentifierAction(R.id.toolbarShareIncomingSubmit, 0)
        idleUntil { activity.isFinishing }

        val prompt = standIns.backend.things("prompt").values.single()
        assertEquals("Task" to "Fix the boiler", prompt["type"] to prompt["title"])
        assertEquals(listOf("The boiler in flat 4 leaks"), (prompt["comments"] as List<*>).map { (it as Map<*, *>)["text"] })
        assertTrue(activity.isFinishing)
    }
}
