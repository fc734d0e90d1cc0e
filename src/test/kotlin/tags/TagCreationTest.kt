package tags

import android.Manifest
import android.content.Intent
import app.auth.api.AuthApi
import app.di2.AppComponent2
import app.tags.flow.TagType
import backend.StandIns
import com.brivotor.android.getbusy.R
import com.brivotor.app.tags.ui.creation.TagCreationActivity
import extensions.android.putEnumExtra
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** A tag named on the tag creation screen and submitted is kept by the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class TagCreationTest {

    private val standIns = StandIns()

    @After
    fun stop() = standIns.stop()

    private fun signIn() = runBlocking {
        val url = "${standIns.identity.url}connect/authorize?response_type=code&redirect_uri=${AuthApi.AUTH_CALLBACK_URI}"
        val response = OkHttpClient.Builder().followRedirects(false).build().newCall(Request.Builder().url(url).build()).execute()
        AppComponent2(RuntimeEnvironment.getApplication()).accessTokenProcessor
            .createNewTokens(response.use { checkNotNull(it.header("Location")).substringAfter("code=") })
    }

    private fun waitFor(condition: () -> Boolean) {
        repeat(80) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun namedTagIsCreatedOnTheBackend() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET)
        // The remote configuration the tag rules read: label length and allowed characters.
        File(app.filesDir, "remote_config.properties").writeText("TAG_LABEL_MAX_LENGTH=32\nEMAIL_PATTERN_SECONDARY=[^#\\\\s]+\n")
        signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), TagCreationActivity::class.java).putEnumExtra("tagType", TagType.PRIVATE)
        val activity = Robolectric.buildActivity(TagCreationActivity::class.java, intent).setup().get()
        val submit = activity.binding.activityTagCreationToolbar.menu.findItem(R.id.toolbarTagCreationSubmit)

        activity.contentBinding.contentTagCreationLabelInput.setText("Errands")
        waitFor { submit.isEnabled }
        activity.binding.activityTagCreationToolbar.menu.performIdentifierAction(R.id.toolbarTagCreationSubmit, 0)
        waitFor { standIns.backend.things("tag").isNotEmpty() && activity.isFinishing }

        assertEquals(listOf("Errands" to "Private"), standIns.backend.things("tag").values.map { it["label"] to it["type"] })
        assertEquals(true, activity.isFinishing)
    }
}
