package connections

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import app.connections.model.Connection
import app.nav.ViewSection
import com.brivotor.android.getbusy.R
import com.brivotor.app.connectiondetail.ui.detail.ConnectionDetailActivity
import com.brivotor.app.connectioncreation.ui.person.PersonConnectionCreationActivity
import com.brivotor.app.connectioncreation.ui.person.PersonConnectionCreationViewModel
import d7.PersonConnectionInputs
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import profile.SignedInApp
import profile.idleUntil
import profile.waitUntil

/** A person created on the creation screen reaches the backend stand-in and is handed back under the caller's token. */
@RunWith(RobolectricTestRunner::class)
class PersonConnectionCreationTest {

    private val signedIn = SignedInApp("EMAIL_PATTERN_PRIMARY=[^@ ]+@[^@ ]+[.][^@ ]+\n")

    @After
    fun stop() = signedIn.stop()

    @Test
    fun createdPersonIsStoredAndHandedBack() {
        val component = signedIn.component
        // A bare ViewModelStore with the app's factory gives a view model with no activity behind
        // it, so the test plays the screen's part.
        val viewModel = ViewModelProvider(ViewModelStore(), component.viewModelFactory)[PersonConnectionCreationViewModel::class.java]
        val toolbar = viewModel.outputs.toolbarViewData
        val viewData = viewModel.outputs.viewData
        // The screen's collectors: the outputs are only kept current while observed.
        viewModel.viewModelScope.launch { toolbar.collect {} }
        viewModel.viewModelScope.launch { viewData.collect {} }
        // "picked" is the token under which the created connection is handed back, as checked at
        // the end; the first name comes from the configuration's inputs.
        viewModel.inputs.setConfiguration(
            PersonConnectionCreationViewModel.Configuration(ViewSection.CONNECTION_DETAIL, "picked", PersonConnectionInputs(firstName = "Ann"))
        )

        viewModel.inputs.updateEmail("ann@")
        idleUntil { viewData.value.inputs.email == "ann@" }
        assertEquals("ann@", viewData.value.inputs.email)
        // With the last name empty and "ann@" failing the email pattern, create is still disabled.
        assertFalse(toolbar.value.isCreateEnabled)
        viewModel.inputs.updateLastName("Lee")
        viewModel.inputs.updateEmail("ann@example.com")
        idleUntil { toolbar.value.isCreateEnabled }
        assertTrue(toolbar.value.isCreateEnabled)
        viewModel.inputs.onCreateClicked()
        idleUntil { viewData.value.finishState != null }

        val held = signedIn.standIns.backend.things("person").values.single()
        assertEquals(listOf("Ann", "Lee", "ann@example.com"), listOf(held["first_name"], held["last_name"], held["email_address"]))
        // take reads the connection stored under "picked"; its id must equal the contact_guid the
        // backend assigned.
        assertEquals(held["contact_guid"], component.tokenStore.take<Connection>("picked")?.connectionId?.value?.toString())
    }

    /** The person form, opened as a creation link opens it. */
    private fun openForm(): PersonConnectionCreationActivity {
        val intent = Intent(signedIn.app, PersonConnectionCreationActivity::class.java)
            .putExtra("source", ViewSection.CONNECTIONS).putExtra("personInputs", PersonConnectionInputs())
        return Robolectric.buildActivity(PersonConnectionCreationActivity::class.java, intent).setup().get()
    }

    /** The Compose node showing [text] that takes a click, on the screen or its alert's window. */
    /** The form with Ann Lee's name and email typed in. */
    private fun filledForm(): Pair<PersonConnectionCreationActivity, PersonConnectionCreationViewModel> {
        val creation = openForm()
        val viewModel = ViewModelProvider(creation)[PersonConnectionCreationViewModel::class.java]
        viewModel.inputs.updateFirstName("Ann")
        viewModel.inputs.updateLastName("Lee")
        viewModel.inputs.updateEmail("ann@example.com")
        return creation to viewModel
    }

    /**
     * Walks every window root WindowManagerGlobal knows, so a dialog's window is searched as well
     * as the activity's. Each view tree is walked depth first, and only Compose roots
     * (ViewRootForTest) are kept. Their semantics trees are walked too, and the first node with a
     * click action whose text list has an exact match for text is returned. It returns null when
     * none matches.
     */
    private fun node(text: String): SemanticsNode? {
        fun views(view: View): Sequence<View> = sequenceOf(view) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).asSequence().flatMap { views(group.getChildAt(it)) } } ?: emptySequence())
        fun nodes(node: SemanticsNode): Sequence<SemanticsNode> = sequenceOf(node) + node.children.asSequence().flatMap(::nodes)
        return WindowManagerGlobal.getInstance().windowViews.asSequence().flatMap(::views).filterIsInstance<ViewRootForTest>()
            .flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }
            .firstOrNull { n ->
                n.config.getOrNull(SemanticsActions.OnClick) != null &&
                    n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
            }
    }

    /** An alert shows with the button [button]; tapped, the alert closes and stays closed. */
    private fun PersonConnectionCreationActivity.alertClosesWith(button: String) {
        // waitUntil is paired with an assert so the wait's outcome is checked; the click is sent
        // by invoking the node's OnClick action directly rather than by a touch.
        waitUntil { node(button) != null }
        assertNotNull(node(button))
        node(button)!!.config[SemanticsActions.OnClick].action?.invoke()
        // The alert must be gone after the tap, not just hidden behind another node with the same
        // text.
        waitUntil { node(button) == null }
        assertNull(node(button))
    }

    @Test
    fun theRefusedContactsAlertCloses() {
        val creation = openForm()
        creation.waitUntil { node(creation.getString(R.string.connection_creation_import_action)) != null }
        // Tapping import without the permission granted makes the screen request READ_CONTACTS;
        // Robolectric records that request instead of showing a system dialog.
        node(creation.getString(R.string.connection_creation_import_action))!!.config[SemanticsActions.OnClick].action?.invoke()
        // The user refuses the contacts permission.
        val request = shadowOf(creation).lastRequestedPermission
        // Feeds the recorded request code back with a denial, as the system would after the user
        // refuses.
        creation.onRequestPermissionsResult(request.requestCode, arrayOf(Manifest.permission.READ_CONTACTS), intArrayOf(PackageManager.PERMISSION_DENIED))
        creation.alertClosesWith(creation.getString(R.string.connection_creation_contacts_permission_denied_negative))
    }

    @Test
    fun eachImportOpensTheContactPicker() {
        // Granted before the screen opens, so import should go straight to the picker without a
        // request.
        shadowOf(signedIn.app).grantPermissions(Manifest.permission.READ_CONTACTS)
        val creation = openForm()
        val import = creation.getString(R.string.connection_creation_import_action)
        // A second round checks the picker also opens on a later tap; nextStartedActivity removes
        // each intent, so the next peek only sees a new start.
        repeat(2) {
            creation.waitUntil { node(import) != null }
            node(import)!!.config[SemanticsActions.OnClick].action?.invoke()
            creation.waitUntil { shadowOf(creation).peekNextStartedActivity() != null }
            assertEquals(Intent.ACTION_PICK, shadowOf(creation).nextStartedActivity?.action)
        }
    }

    @Test
    fun aFailedCreationShowsItsAlert() {
        val (creation, viewModel) = filledForm()
        // The backend can't be reached.
        signedIn.standIns.backend.stop()
        viewModel.inputs.onCreateClicked()
        creation.alertClosesWith(creation.getString(R.string.alert_action_okay))
    }

    @Test
    fun aCreatedPersonOpensOnce() {
        val (creation, viewModel) = filledForm()
        viewModel.inputs.onCreateClicked()
        // The screen finishes once creation succeeds.
        creation.waitUntil { creation.isFinishing }
        assertTrue(creation.isFinishing)
        // The closing form is drawn again as its view data changes.
        viewModel.inputs.updateFirstName("Anna")
        // The wait never succeeds, so it only lets time pass for any late start to be recorded.
        creation.waitUntil { false }
        // Drains every started intent until none is left, so a repeated start would show as a
        // second entry.
        val opened = generateSequence { shadowOf(creation).nextStartedActivity }.toList()
        assertEquals(listOf(ConnectionDetailActivity::class.java.name), opened.map { it.component?.className })
    }
}
