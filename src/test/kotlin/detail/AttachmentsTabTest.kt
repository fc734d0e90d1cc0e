package detail

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.util.getUuidExtra
import com.brivotor.app.documents.ui.detail.DocumentDetailActivity
import app.connectiondetail.documents2.DocumentSourceType
import app.connectiondetail.documents2.DocumentSourcesDialogFragment
import com.brivotor.android.getbusy.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import profile.SignedInApp
import profile.waitUntil
import java.io.File

/**
 * The attachments tab of the prompt detail: a file picked through its Add row is uploaded, attached (held by the backend)
 * and listed; the attachment's Detail opens its document (with its versions).
 */
@RunWith(RobolectricTestRunner::class)
class AttachmentsTabTest {

    private val signedIn = SignedInApp()

    @After
    fun stop() = signedIn.stop()

    @Test
    fun pickedFileIsAttached() {
        // The file is written to the app's cache directory so that a file URI to it can be
        // returned as the picker's result.
        val file = File(signedIn.app.cacheDir, "minutes.txt").apply { writeText("Agreed: ship on Friday") }
        val (id, detail) = signedIn.openTask("Order paint")
        val activity = detail.get()
        val root = activity.window.decorView
        // The wait is repeated to give the prompt load several passes until all four tabs exist;
        // index 2 is the attachments tab.
        repeat(3) { activity.waitUntil { activity.contentBinding.contentPelteRenTabs.tabCount == 4 } }
        activity.contentBinding.contentPelteRenTabs.getTabAt(2)!!.select()
        val add = activity.getString(R.string.action_add_with_navigation)
        repeat(3) { activity.waitUntil { root.tappable(add) != null } }

        root.tappable(add)!!.performClick()
        // A condition that never holds is used only to let queued work run, so that the dialog is
        // in place before it is looked up.
        activity.waitUntil { false }
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("DocumentSourcesDialogFragment") as? DocumentSourcesDialogFragment)
        // The source choice is delivered by calling the activity's handler directly, not by
        // tapping inside the dialog.
        activity.onSourceSelected(DocumentSourceType.FILE) // the dialog's "file" choice
        val picker = shadowOf(activity).nextStartedActivityForResult
        // receiveResult gets the picker intent that was actually started, so the result is routed
        // to that request.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        fun held() = (signedIn.standIns.backend.things("prompt")[id]!!["attachments"] as? List<*>).orEmpty()
        // The attachments tab's text is its count, so it reads "1" once the single upload is
        // attached and the backend holds one attachment.
        repeat(5) { activity.waitUntil { held().size == 1 && activity.contentBinding.contentPelteRenTabs.getTabAt(2)!!.text == "1" } }

        val documentId = signedIn.standIns.backend.things("document").keys.single()
        assertEquals(documentId, (held().single() as Map<*, *>)["document_id"])
        assertEquals("1", activity.contentBinding.contentPelteRenTabs.getTabAt(2)!!.text.toString())
        // The cell is matched by the start of the file name rather than the full name.
        val cell = root.find { (it as? TextView)?.text?.toString()?.startsWith("minutes") == true }
        assertNotNull(cell)

        // Its menu's Detail opens the document's detail, where its versions are listed.
        generateSequence(cell) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        activity.waitUntil { false }
        // The last dialog fragment is taken, because the earlier source dialog may still be in the
        // fragment list.
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        sheet.dialog!!.window!!.decorView.tappable(activity.getString(R.string.document_cell_action_detail))!!.performClick()
        activity.waitUntil { false }
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(DocumentDetailActivity::class.java.name, opened.component?.className)
        assertEquals(documentId, opened.getUuidExtra<Any>("documentId")?.value.toString())
    }
}
