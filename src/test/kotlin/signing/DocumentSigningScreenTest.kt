/*
 * Opens the document signing screen with a prompt id, an attachment id and a result token in its
 * intent. It checks that the view model's configuration carries both ids and that back finishes
 * the screen. The ids travel as UUID extras and come back wrapped in the configuration, so the
 * test compares their UUID values.
 */
package signing

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import app.util.putUuidExtra
import com.brivotor.app.pelteren.ui.signing.DocumentSigningActivity
import identifiers.Identifier
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import profile.SignedInApp
import profile.waitUntil

/** The signing screen of one attachment takes its configuration, and back leaves it through the view model. */
@RunWith(RobolectricTestRunner::class)
class DocumentSigningScreenTest {

    private val signedIn = SignedInApp()

    @After
    fun stop() = signedIn.stop()

    @Test
    fun backLeavesTheSigningScreen() {
        // Both ids are typed with Any because only their UUIDs matter here.
        val promptId = Identifier<Any, UUID>(UUID.randomUUID())
        val attachmentId = Identifier<Any, UUID>(UUID.randomUUID())
        val intent = Intent(RuntimeEnvironment.getApplication(), DocumentSigningActivity::class.java).apply {
            putUuidExtra("promptId", promptId)
            putUuidExtra("attachmentId", attachmentId)
            putExtra("resultToken", "readSignDocumentSigningResult")
        }
        val activity = Robolectric.buildActivity(DocumentSigningActivity::class.java, intent).setup().get()

        // checkNotNull makes a missing configuration fail here with a clear error rather than
        // later.
        val configuration = checkNotNull(activity.viewModel.configuration.value)
        assertEquals(promptId.value, configuration.promptId.value)
        assertEquals(attachmentId.value, configuration.attachmentId.value)

        // Back goes through the dispatcher, so a back callback the screen registered handles it
        // instead of a plain finish.
        activity.onBackPressedDispatcher.onBackPressed()
        // Finishing can follow asynchronously through the view model, hence the wait.
        activity.waitUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }
}
