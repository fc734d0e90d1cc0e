/*
 * Creates an organization connection and writes a relationship with one property straight into the
 * test backend's organization record. It then syncs connections and opens RelationshipActivity on
 * that relationship. The checks are that the toolbar shows the relationship's name, that one row
 * shows the property's name and value, and that a long press copies the value.
 */
package profile

import android.content.ClipboardManager
import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import app.util.putUuidExtra
import app.connections.model.Relationship
import identifiers.Identifier
import com.brivotor.android.getbusy.R
import com.brivotor.app.profile.ui.relationship.RelationshipActivity
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A connection's relationship, as the backend holds it, shows its properties; a long press copies a value. */
@RunWith(RobolectricTestRunner::class)
class RelationshipTest {

    private val signedIn = SignedInApp()

    @After
    fun stop() = signedIn.stop()

    @Test
    fun showsTheRelationshipsPropertiesAndCopiesOne() {
        val relationshipId = UUID.randomUUID()
        // Empty notes; only the connection's key is used afterwards, both as the backend record
        // key and as the intent extra.
        val connection = runBlocking { signedIn.component.connectionCreationRepository.createOrganizationConnection("Acme", "") }
        // The relationship is set up on the backend (the app only shows it), then the connections sync.
        signedIn.standIns.backend.things("organization")[connection.key.value.toString()]!!["relationships"] = listOf(
            mapOf("id" to "$relationshipId", "name" to "Supplier", "properties" to listOf(mapOf("id" to "${UUID.randomUUID()}", "name" to "Account no.", "value" to "A-17"))),
        )
        // runBlocking makes the sync finish before the activity is built.
        runBlocking { signedIn.component.connectionsSynchronizer.syncAll() }

        val intent = Intent(signedIn.app, RelationshipActivity::class.java).apply {
            // The relationship id is the random UUID used in the backend record, wrapped as a
            // typed identifier.
            putUuidExtra("relationshipId", Identifier<Relationship, UUID>(relationshipId))
            putUuidExtra("connectionId", connection.key)
        }
        val activity = Robolectric.buildActivity(RelationshipActivity::class.java, intent).setup().get()
        val rows = activity.findViewById<LinearLayout>(R.id.contentRelationshipProperties)
        // Rows are added once the relationship loads, so the test waits for at least one.
        activity.waitUntil { rows.childCount > 0 }

        assertEquals("Supplier", activity.findViewById<Toolbar>(R.id.activityRelationshipToolbar).title)
        // single() also checks that the relationship shows exactly one property row.
        val row = rows.children.single()
        assertEquals("Account no." to "A-17", row.findViewById<TextView>(R.id.itemRelationshipPropertyName).text.toString() to row.findViewById<TextView>(R.id.itemRelationshipPropertyValue).text.toString())
        row.performLongClick()
        // The first clip item must hold the property's value, not its name.
        assertEquals("A-17", activity.getSystemService(ClipboardManager::class.java).primaryClip?.getItemAt(0)?.text.toString())
    }
}
