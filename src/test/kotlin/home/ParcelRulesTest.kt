/*
 * Round-trips two parcelable types through an Android Parcel under Robolectric and checks that
 * nothing is lost on the way. One is an assigned-to-me hierarchy with a path of nodes; the other
 * is notification contents with null fields and a replied mark. Each test writes with
 * writeToParcel and reads back with the type's CREATOR through roundTrip.
 */
package home

import android.os.Parcel
import app.garrerel.model.SmartViewType
import app.notification.NotificationContents
import app.notification.NotificationContents.Companion.markReplied
import com.brivotor.app.assignedtome.ui.AssignedToMeHierarchy
import com.brivotor.app.assignedtome.ui.AssignedToMeHierarchy.HierarchyNode
import identifiers.Identifier
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** What my tasks and notifications hand between screens and intents survives the parcel. */
@RunWith(RobolectricTestRunner::class)
class ParcelRulesTest {

    /**
     * Writes, rewinds to position 0 so the reader starts at the first byte written, then reads.
     * The finally block recycles the parcel even when write or read throws.
     */
    private fun <T> roundTrip(write: (Parcel) -> Unit, read: (Parcel) -> T): T {
        val parcel = Parcel.obtain()
        try {
            write(parcel)
            parcel.setDataPosition(0)
            return read(parcel)
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun `a my-tasks hierarchy keeps its path of smart views and tags, root first`() {
        val tag = HierarchyNode.Tag(Identifier(UUID.randomUUID()))
        // With a tag in front and a path of RootNode then an UPCOMING smart view, the copy read
        // back must report that one tag id, that one smart view, and isRoot false.
        val hierarchy = AssignedToMeHierarchy(tag, listOf(HierarchyNode.RootNode, HierarchyNode.SmartView(SmartViewType.UPCOMING)))

        val read = roundTrip({ hierarchy.writeToParcel(it, 0) }, AssignedToMeHierarchy.CREATOR::createFromParcel)

        assertEquals(hierarchy, read)
        assertEquals(listOf(tag.id), read.tagIds)
        assertEquals(listOf(SmartViewType.UPCOMING), read.smartViewIds)
        assertFalse(read.isRoot)
    }

    @Test
    fun `notification contents keep absent fields absent and a replied mark`() {
        val promptId = Identifier<app.activity.Prompt, UUID>(UUID.randomUUID())
        // Three nulls and hasReplied false go in. markReplied is applied only to what is written,
        // so the value read must equal the original with just hasReplied turned true.
        val contents = NotificationContents("7", "Ann replied", null, "comment", null, "thread_detail", promptId, false)

        val read = roundTrip({ contents.markReplied().writeToParcel(it, 0) }, NotificationContents.CREATOR::createFromParcel)

        assertEquals(contents.copy(hasReplied = true), read)
    }
}
