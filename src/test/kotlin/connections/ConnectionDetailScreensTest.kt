package connections

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import app.util.putUuidExtra
import app.connections.model.Connection
import com.brivotor.android.getbusy.R
import com.brivotor.app.connectioncreation.model.remote.CreatePersonConnectionRemoteDto
import androidx.lifecycle.ViewModelProvider
import com.brivotor.app.connectiondetail.ui.detail.ConnectionDetailActivity
import com.brivotor.app.connectiondetail.ui.projects.ConnectionProjectsActivity
import com.brivotor.app.connectiondetail.ui.projects.ConnectionProjectsViewModel
import app.views.ViewState
import viewmodels.ViewModelFactories
import com.brivotor.app.connectiondetail.ui.prompts.ConnectionPromptsActivity
import extensions.android.putEnumExtra
import app.connectiondetail.ConnectionDetailVisibilityMode
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import identifiers.Identifier
import java.io.File
import java.util.UUID
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import profile.SignedInApp
import profile.waitUntil

/** A connection's detail and its prompts, documents and projects, against what the backend holds. */
@RunWith(RobolectricTestRunner::class)
class ConnectionDetailScreensTest {

    private val signedIn = SignedInApp()

    @After
    fun stop() = signedIn.stop()

    /** Ann, held by the backend and synced into the app (as the connections list does), with a task related to her. */
    private fun ann(): Identifier<Connection, UUID> = runBlocking {
        val component = signedIn.component
        val id = component.contactConnectionApi.createPersonConnection(CreatePersonConnectionRemoteDto("ann@example.com", "Ann", "Lee"))
            .result.contact_guid
        // The task's related_connections holds Ann's contact_guid, which is how the detail and
        // prompts screens come to list "Send the quote" for her.
        post("v1/messages/task", """{"type":"Task","title":"Send the quote","related_connections":["$id"]}""")
        component.connectionsSynchronizer.syncAll()
        component.currentUserRepository.fetchLatestCurrentUser()
        Identifier(id)
    }

    /** What another app of the account sends the backend. */
    private fun post(path: String, json: String) {
        // Goes through the same call factory the app's Retrofit uses, so the request reaches the
        // same backend as the app's own calls; closing the response releases it, and its body is
        // never read.
        val call = signedIn.component.retrofit.callFactory().newCall(
            Request.Builder().url("${signedIn.component.networkRootUrls.apiRootUrl}$path").post(json.toRequestBody("application/json".toMediaType())).build()
        )
        call.execute().close()
    }

    /**
     * setup() drives the activity through create, start and resume, so the screen is live and
     * loading when it is returned; extras lets a test add more intent fields after connectionId.
     */
    private fun <A : Activity> open(type: Class<A>, connectionId: Identifier<Connection, UUID>, extras: Intent.() -> Unit = {}): A =
        Robolectric.buildActivity(type, Intent(signedIn.app, type).apply { putUuidExtra("connectionId", connectionId); extras() }).setup().get()

    @Test
    fun theDetailShowsTheConnectionAndThePromptsRelatedToIt() {
        val detail = open(ConnectionDetailActivity::class.java, ann())
        // What the screen last rendered (its cells are drawn by Compose).
        val shown = { detail.viewData?.let { listOf(it.nameText) + it.prompts.map { prompt -> prompt.title } } }
        detail.waitUntil { shown() == listOf("Ann Lee", "Send the quote") }
        assertEquals(listOf("Ann Lee", "Send the quote"), shown())
    }

    @Test
    fun theProjectsRelatedToTheConnectionAreListed() {
        val ann = ann()
        // Only this project names Ann among its related contacts, so it is the only one expected
        // in the list.
        post("v1/project", """{"name":"Kitchen refit","relates_to":{"contacts":[{"id":"${ann.value}"}]}}""")
        post("v1/project", """{"name":"Office move","relates_to":{"contacts":[]}}""")
        val projects = open(ConnectionProjectsActivity::class.java, ann)
        // The activity is the store owner, so this returns the screen's own view model if the
        // screen already made one under the default key; the factory is only used when none exists
        // yet.
        val viewModel = ViewModelProvider(projects, ViewModelFactories.create(projects))[ConnectionProjectsViewModel::class.java]
        // Null for any state other than Presenting, so the wait keeps polling through loading.
        val names = { (viewModel.outputs.searchState.value as? ViewState.Presenting)?.viewData?.projects?.map { it.nameLabel } }
        projects.waitUntil { names() == listOf("Kitchen refit") }
        assertEquals(listOf("Kitchen refit"), names())
    }

    @Test
    fun allPromptsWithTheConnectionAreListedAndSearchNarrowsThem() {
        val ann = ann()
        post("v1/messages/task", """{"type":"Task","title":"Book the van","related_connections":["${ann.value}"]}""")
        val prompts = open(ConnectionPromptsActivity::class.java, ann) { putEnumExtra("teamMode", ConnectionDetailVisibilityMode.NONE) }
        var titles = emptyList<String>()
        // The collector runs on the screen's lifecycle scope and overwrites titles on each
        // emission; sorting makes the check independent of the order the prompts come in.
        prompts.lifecycleScope.launch { prompts.viewModel.viewData.collect { data -> titles = data.prompts.map { it.titleText }.sorted() } }
        prompts.waitUntil { titles.size == 2 }
        assertEquals(listOf("Book the van", "Send the quote"), titles)
        // "van" matches only "Book the van", so the same collector should next see one title.
        prompts.viewModel.inputs.searchQueryChanged("van")
        prompts.waitUntil { titles.size == 1 }
        assertEquals(listOf("Book the van"), titles)
    }

    @Test
    fun cancellingTheUploadDialogStopsTheUpload() {
        val detail = open(ConnectionDetailActivity::class.java, ann())
        // The file picker hands back the file the user chose.
        val file = File(signedIn.app.cacheDir, "quote.pdf").apply { writeText("%PDF quote") }
        val documents = signedIn.standIns.backend.things("document")
        // The backend holds its answer (its document store busy) until the user has tapped cancel.
        synchronized(documents) {
            detail.viewModel.uploadUris(listOf(Uri.fromFile(file)))
            detail.waitUntil { detail.progressDialog?.isShowing == true }
            // The neutral button is the dialog's cancel; it is tapped before the lock is released.
            detail.progressDialog!!.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
            detail.waitUntil { detail.progressDialog == null }
        }
        // Had the upload gone on, the document's creation screen would open once the backend answers.
        detail.waitUntil { shadowOf(detail).peekNextStartedActivity() != null }
        assertNull(shadowOf(detail).peekNextStartedActivity())
        assertNull(detail.progressDialog)
    }
}
