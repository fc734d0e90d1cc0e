/*
 * Drives the person edit view model without an activity. A person is created through the
 * repository and selected by key, and the outputs are collected so that they stay current. The
 * test waits for the stored first name to load, then shows that an invalid email turns the invalid
 * flag on and keeps submit off even after a valid name change. Once the email is valid, submit is
 * enabled and pressed, and after the screen reports finished the backend's record is checked.
 * idleUntil runs the main looper between steps, because each input updates the outputs
 * asynchronously.
 */
package connections

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelProvider
import app.connectioncreation.ConnectionDetails
import com.brivotor.app.connectiondetail.ui.edit.person.PersonConnectionEditViewModel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import profile.SignedInApp
import profile.idleUntil

/** A person's edited names are saved by the backend stand-in; an invalid email keeps Save off. */
@RunWith(RobolectricTestRunner::class)
class PersonConnectionEditTest {

    // The remote configuration's email pattern (on a device it comes with the app's remote config).
    private val signedIn = SignedInApp("EMAIL_PATTERN_PRIMARY=[^@ ]+@[^@ ]+[.][^@ ]+\n")

    /**
     * stop tears down the signed-in app after each test.
     */
    @After
    fun stop() = signedIn.stop()

    @Test
    fun editedNamesAreSavedAndAnInvalidEmailBlocksSaving() {
        val component = signedIn.component
        val created = runBlocking {
            component.connectionCreationRepository.createPersonConnection(ConnectionDetails("ann@example.com", "Ann", "Lee"))
        }
        val viewModel = ViewModelProvider(ViewModelStore(), component.viewModelFactory)[PersonConnectionEditViewModel::class.java]
        // Setting the selected person starts loading that person's stored details into the form.
        viewModel.selectedPerson.value = PersonConnectionEditViewModel.Configuration(created.key)
        val toolbar = viewModel.outputs.toolbar
        val viewData = viewModel.outputs.viewData
        // The screen's collectors: the outputs are only kept current while observed.
        viewModel.viewModelScope.launch { toolbar.collect {} }
        viewModel.viewModelScope.launch { viewData.collect {} }
        // The loaded first name shows that the person has been read into the form before any edits
        // are made.
        idleUntil { viewData.value.inputs.firstName == "Ann" }
        assertEquals("Ann", viewData.value.inputs.firstName)

        // "not an email" contains spaces and no @, so it fails the pattern.
        viewModel.inputs.emailChanged("not an email")
        // The valid name change comes after the bad email, so submit must stay off while the email
        // is invalid.
        viewModel.inputs.firstNameChanged("Anna")
        idleUntil { viewData.value.isEmailInvalid }
        assertTrue(viewData.value.isEmailInvalid)
        assertFalse(toolbar.value.isSubmitEnabled)

        // Making the email valid is enough to enable submit, since the first name has already been
        // changed.
        viewModel.inputs.emailChanged("anna@example.com")
        idleUntil { toolbar.value.isSubmitEnabled }
        assertTrue(toolbar.value.isSubmitEnabled)
        viewModel.inputs.onSubmitClicked()
        idleUntil { viewData.value.isFinished }

        val held = signedIn.standIns.backend.things("person").values.single()
        // The last name keeps its created value, while the first name and the email carry the
        // edits.
        assertEquals(listOf("Anna", "Lee", "anna@example.com"), listOf(held["first_name"], held["last_name"], held["email_address"]))
    }
}
