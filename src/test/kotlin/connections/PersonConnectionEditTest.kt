package connections

import android.Manifest
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelProvider
import app.auth.api.AuthApi
import app.di2.AppComponent2
import app.connectioncreation.ConnectionDetails
import backend.StandIns
import com.brivotor.app.connectiondetail.ui.edit.person.PersonConnectionEditViewModel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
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

/** A person's edited names are saved by the backend stand-in; an invalid email keeps Save off. */
@RunWith(RobolectricTestRunner::class)
class PersonConnectionEditTest {

    private val standIns = StandIns()

    @After
    fun stop() = standIns.stop()

    @Test
    fun editedNamesAreSavedAndAnInvalidEmailBlocksSaving() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET)
        // The remote configuration's email pattern (on a device it comes with the app's remote config).
        java.io.File(RuntimeEnvironment.getApplication().filesDir, "remote_config.properties")
            .writeText("EMAIL_PATTERN_PRIMARY=[^@ ]+@[^@ ]+[.][^@ ]+\n")
        val component = AppComponent2(RuntimeEnvironment.getApplication())
        val created = runBlocking {
            val url = "${standIns.identity.url}connect/authorize?response_type=code&redirect_uri=${AuthApi.AUTH_CALLBACK_URI}"
            val response = OkHttpClient.Builder().followRedirects(false).build().newCall(Request.Builder().url(url).build()).execute()
            component.accessTokenProcessor.createNewTokens(response.use { checkNotNull(it.header("Location")).substringAfter("code=") })
            component.connectionCreationRepository.createPersonConnection(ConnectionDetails("ann@example.com", "Ann", "Lee"))
        }
        val viewModel = ViewModelProvider(ViewModelStore(), component.viewModelFactory)[PersonConnectionEditViewModel::class.java]
        viewModel.selectedPerson.value = PersonConnectionEditViewModel.Configuration(created.key)
        val toolbar = viewModel.outputs.toolbar
        val viewData = viewModel.outputs.viewData
        // The screen's collectors: the outputs are only kept current while observed.
        viewModel.viewModelScope.launch { toolbar.collect {} }
        viewModel.viewModelScope.launch { viewData.collect {} }
        waitFor { viewData.value.inputs.firstName == "Ann" }

        viewModel.inputs.emailChanged("not an email")
        viewModel.inputs.firstNameChanged("Anna")
        waitFor { viewData.value.isEmailInvalid }
        assertFalse(toolbar.value.isSubmitEnabled)

        viewModel.inputs.emailChanged("anna@example.com")
        waitFor { toolbar.value.isSubmitEnabled }
        viewModel.inputs.onSubmitClicked()
        waitFor { viewData.value.isFinished }

        val held = standIns.backend.things("person").values.single()
        assertEquals(listOf("Anna", "Lee", "anna@example.com"), listOf(held["first_name"], held["last_name"], held["email_address"]))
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
