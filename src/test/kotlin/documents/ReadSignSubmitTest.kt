package documents

import android.content.Intent
import app.util.putUuidExtra
import com.brivotor.app.pelteren.ui.signing.ReadSignActivity
import com.brivotor.app.pelteren.ui.signing.ReadSignViewData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import profile.SignedInApp
import profile.waitUntil

/**
 * Submitting the read-and-sign list signs the task's documents, the signed result going back with each document's token.
 * (A class of its own: a device runs one app, and the signing state of an earlier test's app would stay in this JVM.)
 */
@RunWith(RobolectricTestRunner::class)
class ReadSignSubmitTest {

    private val signedIn = SignedInApp()

    @After
    fun stop() = signedIn.stop()

    @Test
    fun submittingSignsEachDocumentWithItsToken() {
        val promptId = taskWithContract(signedIn)
        // In the foreground the app is connected to realtime, where the signing job reports it is done.
        signedIn.component.pusher.connect()
        val intent = Intent(signedIn.app, ReadSignActivity::class.java).apply { putUuidExtra("promptId", promptId) }
        val activity = Robolectric.buildActivity(ReadSignActivity::class.java, intent).setup().get()
        activity.waitUntil { activity.viewModel.viewState.value?.sections?.singleOrNull()?.type is ReadSignViewData.AgreeSection }

        activity.viewModel.actions.submit()
        val backend = signedIn.standIns.backend
        val prompt = backend.things("prompt").getValue(promptId.value.toString())
        // Re-reads the only document's only version on each call, so every wait and assertion
        // below sees the backend's latest record. Each single() fails the test if there is more
        // than one document or version.
        fun version() = (backend.things("document").values.single()["versions"] as List<*>).single() as Map<*, *>
        // Four successive waits for the version to carry a signer while the view model is no
        // longer busy.
        repeat(4) { activity.waitUntil { version()["signed_by"] != null && !activity.viewModel.busyState.value } }

        // The document's token identified it; its fields (Instant JSON) were kept with the signer, who is now signed.
        assertEquals(prompt["sender"], version()["signed_by"])
        // The stored fields are checked only as text, and the same text is the assertion message,
        // so a failure shows what was kept.
        assertTrue(version()["signed_fields"].toString(), version()["signed_fields"].toString().contains("formFieldValues"))
        assertEquals(true, ((prompt["participants"] as List<*>).single() as Map<*, *>)["is_signed"])
        assertTrue(activity.viewModel.busyState.value.not())
    }
}
