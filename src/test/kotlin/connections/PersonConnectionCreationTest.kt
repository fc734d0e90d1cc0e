package connections

import android.Manifest
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import app.auth.api.AuthApi
import app.connections.model.Connection
import app.di2.AppComponent2
import app.nav.ViewSection
import backend.StandIns
import com.brivotor.app.connectioncreation.ui.person.PersonConnectionCreationViewModel
import d7.PersonConnectionInputs
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** A person created on the creation screen reaches the backend stand-in and is handed back under the caller's token. */
@RunWith(RobolectricTestRunner::class)
class PersonConnectionCreationTest {

    private val standIns = StandIns()

    @After
    fun stop() = standIns.stop()

    @Test
    fun createdPersonIsStoredAndHandedBack() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET)
        java.io.File(app.filesDir, "remote_config.properties").writeText("EMAIL_PATTERN_PRIMARY=[^@ ]+@[^@ ]+[.][^@ ]+\n")
        val component = AppComponent2(app)
        runBlocking {
            val url = "${standIns.identity.url}connect/authorize?response_type=code&redirect_uri=${AuthApi.AUTH_CALLBACK_URI}"
            val response = OkHttpClient.Builder().followRedirects(false).build().newCall(Request.Builder().url(url).build()).execute()
            component.accessTokenProcessor.createNewTokens(response.use { checkNotNull(it.header("Location")).substringAfter("code=") })
        }
        val viewModel = ViewModelProvider(ViewModelStore(), component.viewModelFactory)[PersonConnectionCreationViewModel::class.java]
        val toolbar = viewModel.outputs.toolbarViewData
        val viewData = viewModel.outputs.viewData
        // The screen's collectors: the outputs are only kept current while observed.
        viewModel.viewModelScope.launch { toolbar.collect {} }
        viewModel.viewModelScope.launch { viewData.collect {} }
        viewModel.inputs.setConfiguration(
            PersonConnectionCreationViewModel.Configuration(ViewSection.CONNECTION_DETAIL, "picked", PersonConnectionInputs(firstName = "Ann"))
        )

        viewModel.inputs.updateEmail("ann@")
        waitFor { viewData.value.inputs.email == "ann@" }
        assertFalse(toolbar.value.isCreateEnabled)
        viewModel.inputs.updateLastName("Lee")
        viewModel.inputs.updateEmail("ann@example.com")
        waitFor { toolbar.value.isCreateEnabled }
        viewModel.inputs.onCreateClicked()
        waitFor { viewData.value.finishState != null }

        val held = standIns.backend.things("person").values.single()
        assertEquals(listOf("Ann", "Lee", "ann@example.com"), listOf(held["first_name"], held["last_name"], held["email_address"]))
        assertEquals(held["contact_guid"], component.tokenStore.take<Connection>("picked")?.connectionId?.value?.toString())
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
