/*
 * Builds a minimal PDF with two form field objects whose CustomData JSON names a user: one names
 * the signed-in user and one a random id. It makes a Custom signing task from that PDF and opens
 * ReadSignActivity on the prompt. The screen's view state must come to a single FillSection that
 * lists only the signed-in user's field label, with the PDF string escapes removed.
 */
package documents

import android.content.Intent
import app.util.putUuidExtra
import com.brivotor.app.pelteren.ui.signing.ReadSignActivity
import com.brivotor.app.pelteren.ui.signing.ReadSignViewData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import profile.SignedInApp
import profile.waitUntil

/** A document its sender set up with fields ("Custom" signing): the signee fills in the fields that name them, and no other. */
@RunWith(RobolectricTestRunner::class)
class CustomSigningTest {

    private val signedIn = SignedInApp()

    @After
    fun stop() = signedIn.stop()

    @Test
    fun theSigneeFillsInTheFieldsSetUpForThem() {
        val component = signedIn.component
        val me = component.currentUserRepository.cachedUserId()!!.value
        // field writes one PDF dictionary with the field type, its name, a fixed rectangle, object
        // 3 (the page) as parent, and the JSON as a literal string.
        fun field(type: String, name: String, data: String) =
            "<< /FT /$type /T ($name) /Rect [72 600 300 630] /P 3 0 R /CustomData ($data) >>"
        // Parentheses inside a PDF literal string are escaped with backslashes; the label expected
        // at the end has them unescaped.
        val mine = field("Tx", "name", """{"userId":"$me","type":"text","label":"Full name \(as in the passport\)"}""")
        val theirs = field("Sig", "landlord", """{"userId":"${java.util.UUID.randomUUID()}","type":"signature"}""")
        val pdf = """
            %PDF-1.4
            1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj
            2 0 obj << /Type /Pages /Kids [3 0 R] /Count 1 >> endobj
            3 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] >> endobj
            4 0 obj $mine endobj
            5 0 obj $theirs endobj
            trailer << /Root 1 0 R >>
            %%EOF
        """.trimIndent()
        val promptId = taskWithContract(signedIn, pdf, "Custom")

        val intent = Intent(signedIn.app, ReadSignActivity::class.java).apply { putUuidExtra("promptId", promptId) }
        val activity = Robolectric.buildActivity(ReadSignActivity::class.java, intent).setup().get()
        fun section() = activity.viewModel.viewState.value?.sections?.singleOrNull()?.type
        activity.waitUntil { section() is ReadSignViewData.FillSection }

        assertEquals(listOf("Full name (as in the passport)"), (section() as ReadSignViewData.FillSection).items.map { it.formElementText })
    }
}
