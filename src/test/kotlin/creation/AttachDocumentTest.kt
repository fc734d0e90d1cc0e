/*
 * Writes a small text file into the app's cache and passes it to the creation screen as a new
 * local document in the creation arguments, as a share would. The screen uploads the file and
 * lists it in its attachments recycler. The test waits until that list is not empty and send is
 * enabled, then presses send and waits for the backend to hold a prompt. It then checks that the
 * prompt's attachments refer to the id of the single uploaded document.
 */
package creation

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.activity.ItemType
import app.attachments.MimeType
import app.nav.ViewSection
import app.prompt.creation.NewLocalDocument
import app.prompt2.ObroTiaConfiguration
import app.prompt2.ObroTiaDocuments
import com.brivotor.android.getbusy.R
import com.brivotor.app.obrotia.ui.create.ObroTiaActivity
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import profile.SignedInApp
import profile.waitUntil

/** A file handed to the creation screen (as a share hands it) is uploaded, shown, and attached to the new prompt. */
@RunWith(RobolectricTestRunner::class)
class AttachDocumentTest {

    /**
     * The current user is fetched when the signed-in app is built, so the profile is stored before
     * the creation screen opens.
     */
    private val signedIn = SignedInApp().also { runBlocking { it.component.currentUserRepository.fetchLatestCurrentUser() } }

    @After
    fun stop() = signedIn.stop()

    @Test
    fun handedFileIsAttached() {
        // The file is written under the app's cache directory, from where it is handed to the
        // screen as a local document.
        val file = File(signedIn.app.cacheDir, "minutes.txt").apply { writeText("Agreed: ship on Friday") }
        val configuration = ObroTiaConfiguration(
            addedVia = ViewSection.SHARE, type = ItemType.TASK, title = "Read the minutes",
            documents = ObroTiaDocuments(newLocalDocuments = listOf(NewLocalDocument(MimeType.TEXT_TYPE, file, "minutes.txt"))),
        )
        val activity = Robolectric.buildActivity(ObroTiaActivity::class.java, Intent(signedIn.app, ObroTiaActivity::class.java).putExtra("creationArguments", configuration)).setup().get()
        val attachments = activity.findViewById<RecyclerView>(R.id.content_obro_tia_attachments_recycler)
        // Send is pressed only once the attachment is listed and send is enabled.
        activity.waitUntil { (attachments.adapter?.itemCount ?: 0) > 0 && activity.binding.activityObroTiaToolbar.menu.findItem(R.id.prompt_creation_toolbar_send).isEnabled }

        // Clicking the send view in the toolbar sends the prompt with its attachment.
        activity.findViewById<View>(R.id.prompt_creation_toolbar_send).performClick()
        activity.waitUntil { signedIn.standIns.backend.things("prompt").isNotEmpty() }

        // The prompt record's attachments field is a list of maps, one for each attached document.
        val sent = signedIn.standIns.backend.things("prompt").values.single()["attachments"] as List<*>
        assertEquals(1, attachments.adapter?.itemCount)
        // The only document the backend holds must be the one the prompt's single attachment names
        // by document_id.
        assertEquals(listOf(signedIn.standIns.backend.things("document").keys.single()), sent.map { (it as Map<*, *>)["document_id"] })
    }
}
