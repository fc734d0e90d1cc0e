/*
 * Drives the person creation view model directly, without an activity, building it from the
 * component's factory in a bare ViewModelStore. The two outputs are collected so that they stay
 * current. The inputs then change the email and the last name, and idleUntil runs the main looper
 * until each expected state appears. The configuration names a token key, "picked", and the
 * created connection is handed back under it in the token store, where the test reads it to match
 * the backend's contact_guid.
 */
package connections

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import app.connections.model.Connection
import app.nav.ViewSection
import com.brivotor.app.connectioncreation.ui.person.PersonConnectionCreationViewModel
import d7.PersonConnectionInputs
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import profile.SignedInApp
import profile.idleUntil

/** A person created on the creation screen reaches the backend stand-in and is handed back under the caller's token. */
@RunWith(RobolectricTestRunner::class)
class PersonConnectionCreationTest {

    /**
     * The remote configuration entry sets an email pattern: text with no @ or space, an @, then
     * text, a dot and more text. Worked: "ann@" fails it, and a full address with a dotted domain
     * passes.
     */
    private val signedIn = SignedInApp("EMAIL_PATTERN_PRIMARY=[^@ ]+@[^@ ]+[.][^@ ]+\n")

    @After
    fun stop() = signedIn.stop()

    @Test
    fun createdPersonIsStoredAndHandedBack() {
        val component = signedIn.component
        // The bare ViewModelStore owns the model, so nothing clears it during the test.
        val viewModel = ViewModelProvider(ViewModelStore(), component.viewModelFactory)[PersonConnectionCreationViewModel::class.java]
        val toolbar = viewModel.outputs.toolbarViewData
        val viewData = viewModel.outputs.viewData
        // The screen's collectors: the outputs are only kept current while observed.
        viewModel.viewModelScope.launch { toolbar.collect {} }
        viewModel.viewModelScope.launch { viewData.collect {} }
        // The configuration gives the section the screen was opened from, the token key the result
        // is handed back under, and a first name already filled in.
        viewModel.inputs.setConfiguration(
            PersonConnectionCreationViewModel.Configuration(ViewSection.CONNECTION_DETAIL, "picked", PersonConnectionInputs(firstName = "Ann"))
        )

        viewModel.inputs.updateEmail("ann@")
        // The email output echoes the input as typed, even while it is invalid.
        idleUntil { viewData.value.inputs.email == "ann@" }
        assertEquals("ann@", viewData.value.inputs.email)
        // "ann@" has nothing after the @, so it fails the pattern and create stays off.
        assertFalse(toolbar.value.isCreateEnabled)
        viewModel.inputs.updateLastName("Lee")
        viewModel.inputs.updateEmail("ann@example.com")
        // With the first name from the configuration, the added last name and a valid email,
        // create becomes enabled.
        idleUntil { toolbar.value.isCreateEnabled }
        assertTrue(toolbar.value.isCreateEnabled)
        viewModel.inputs.onCreateClicked()
        idleUntil { viewData.value.finishState != null }

        val held = signedIn.standIns.backend.things("person").values.single()
        assertEquals(listOf("Ann", "Lee", "ann@example.com"), listOf(held["first_name"], held["last_name"], held["email_address"]))
        // The token store returns the created connection under the "picked" key; its id, as a
        // string, must match the backend's contact_guid.
        assertEquals(held["contact_guid"], component.tokenStore.take<Connection>("picked")?.connectionId?.value?.toString())
    }
}
