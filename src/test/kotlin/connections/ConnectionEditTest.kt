package connections

import android.Manifest
import android.content.Intent
import org.robolectric.Shadows.shadowOf
import androidx.lifecycle.ViewModelProvider
import app.auth.api.AuthApi
import app.di2.AppComponent2
import app.util.putUuidExtra
import backend.StandIns
import com.brivotor.app.connectiondetail.ui.edit.organization.ConnectionEditViewModel
import com.brivotor.app.connectiondetail.ui.edit.organization.OrganizationConnectionEditActivity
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
import org.robolectric.shadows.ShadowLooper
import viewmodels.ViewModelFactories

/** An organization renamed on its edit screen is saved by the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ConnectionEditTest {

    private val standIns = StandIns()

    @After
    fun stop() = standIns.stop()

    @Test
    fun renamedOrganizationIsSaved() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET)
        val component = AppComponent2(RuntimeEnvironment.getApplication())
        val created = runBlocking {
            val url = "${standIns.identity.url}connect/authorize?response_type=code&redirect_uri=${AuthApi.AUTH_CALLBACK_URI}"
            val response = OkHttpClient.Builder().followRedirects(false).build().newCall(Request.Builder().url(url).build()).execute()
            component.accessTokenProcessor.createNewTokens(response.use { checkNotNull(it.header("Location")).substringAfter("code=") })
            component.connectionCreationRepository.createOrganizationConnection("Acme", "paints")
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), OrganizationConnectionEditActivity::class.java)
            .apply { putUuidExtra("connectionId", created.key) }
        val activity = Robolectric.buildActivity(OrganizationConnectionEditActivity::class.java, intent).setup().get()
        val viewModel = ViewModelProvider(activity, ViewModelFactories.create(activity))[ConnectionEditViewModel::class.java]

        waitFor { viewModel.connectionFlow.value != null }
        viewModel.events.nameChanged("Acme Paints")
        viewModel.events.onSubmitClicked()
        waitFor { viewModel.outputs.viewData.value.isFinished }

        val held = standIns.backend.things("organization").values.single()
        assertEquals("Acme Paints" to "paints", held["name"] to held["notes"])
    }

    private fun waitFor(condition: () -> Boolean) {
        repeat(100) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(50)
        }
        check(condition()) { "timed out" }
    }
}
