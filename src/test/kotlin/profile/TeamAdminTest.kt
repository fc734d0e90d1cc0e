package profile

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.children
import com.brivotor.android.getbusy.R
import com.brivotor.app.team.ui.admin.TeamAdminActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Team admin lists the team as the backend stand-in holds it, the owner marked. */
@RunWith(RobolectricTestRunner::class)
class TeamAdminTest {

    private val signedIn = SignedInApp()

    @After
    fun stop() = signedIn.stop()

    @Test
    fun listsTheTeamWithItsOwner() {
        val activity = Robolectric.buildActivity(TeamAdminActivity::class.java).setup().get()
        val recycler = activity.findViewById<RecyclerView>(R.id.contentTeamAdminRecycler)
        activity.waitUntil { recycler.findViewById<TextView>(R.id.itemTeamMemberCellNameText) != null }

        val row = recycler.children.single { it.findViewById<TextView>(R.id.itemTeamMemberCellNameText) != null }
        assertEquals(
            listOf("Sam Example", "(owner)", "sam@example.com"),
            listOf(R.id.itemTeamMemberCellNameText, R.id.itemTeamMemberCellNameSuffixText, R.id.itemTeamMemberCellEmailText)
                .map { row.findViewById<TextView>(it).text.toString() },
        )
    }
}
