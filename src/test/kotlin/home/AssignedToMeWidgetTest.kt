/*
 * Acts as the launcher toward the assigned-to-me widget. Robolectric's widget manager shadow
 * places the provider and returns its views, and the list service is built so its view factory can
 * be read row by row. One test checks the rows for a task assigned to the signed-in user. Another
 * checks that the signed-out layout only leads to sign-in. The last sends the enable and disable
 * broadcasts directly and checks the unique sync work they schedule and cancel.
 */
package home

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.widget.FrameLayout
import android.widget.TextView
import com.brivotor.android.getbusy.R
import com.brivotor.app.appwidgets.ui.AssignedToMeWidget
import com.brivotor.app.appwidgets.ui.AssignedToMeWidgetService
import com.brivotor.app.obrotia.model.remote.NewPromptRemoteDto
import androidx.work.WorkInfo
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import com.brivotor.app.navigation.launch.InitialNavigationActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import profile.SignedInApp

/** The home-screen widget, driven as the launcher hosting it would: the user's tasks as its rows. */
@RunWith(RobolectricTestRunner::class)
class AssignedToMeWidgetTest {

    private val signedIn = SignedInApp()

    @After
    fun stop() = signedIn.stop()

    @Test
    fun widgetListsMyTasks() {
        runBlocking {
            // The task is assigned to the signed-in user's id, so it belongs in the widget's list.
            signedIn.component.promptMessageService.createTask(
                NewPromptRemoteDto(
                    type = "Task", assigned = signedIn.standIns.identity.user!!.id, participants = emptyList(), title = "Order paint",
                    comment = null, comment_id = null, attachments = emptyList(), tickets = emptyMap(),
                    related_connections = emptyList(), related_tags = emptyList(),
                    permissions = NewPromptRemoteDto.Permissions(team_visible = true),
                )
            )
        }
        val app = signedIn.app
        // The launcher places the widget: the provider sets its views (the list of my tasks).
        val widgetId = shadowOf(AppWidgetManager.getInstance(app)).createWidget(AssignedToMeWidget::class.java, R.layout.view_widget_assigned_to_me)
        // The prompts list exists only in the signed-in layout; the signed-out test asserts that
        // it is absent.
        assertNotNull(shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widgetId).findViewById(R.id.viewWidgetAssignedToMePrompts))

        // The launcher binds the list's service and reads its rows.
        val factory = Robolectric.buildService(AssignedToMeWidgetService::class.java).create().get()
            .onGetViewFactory(Intent(app, AssignedToMeWidgetService::class.java))
        // onDataSetChanged is called first, as a host does before reading rows. count and
        // getViewAt then read what it loaded.
        factory.onDataSetChanged()
        // Each RemoteViews row is inflated into a real view, with a throwaway FrameLayout as
        // parent, so its title text can be read.
        val rows = (0 until factory.count).map { factory.getViewAt(it).apply(app, FrameLayout(app)) }

        assertEquals(listOf("Order paint"), rows.map { it.findViewById<TextView>(R.id.itemWidgetAssignedToMeTitle).text.toString() })
    }

    @Test
    fun signedOutTheWidgetOnlyLeadsToSignIn() {
        // Signing out before the widget is placed makes the provider build its signed-out views.
        runBlocking { signedIn.component.authenticationRepository.signOut(false) }
        val manager = AppWidgetManager.getInstance(signedIn.app)
        val widgetId = shadowOf(manager).createWidget(AssignedToMeWidget::class.java, R.layout.view_widget_assigned_to_me)
        val view = shadowOf(manager).getViewFor(widgetId)

        assertNull(view.findViewById(R.id.viewWidgetAssignedToMePrompts))
        view.findViewById<android.view.View>(R.id.viewWidgetAssignedToMeUnauthenticatedRoot).performClick()
        // The click's intent is recorded on the application rather than on an activity.
        assertEquals(InitialNavigationActivity::class.java.name, shadowOf(signedIn.app).nextStartedActivity.component?.className)
    }

    @Test
    fun theFirstWidgetPlacedKeepsMyTasksSyncedUntilTheLastIsRemoved() {
        // Reads the states of the unique work by that name on each call, so each assertion sees
        // the state left by the broadcast before it.
        val work = { signedIn.component.workManagerHolder.workManager.getWorkInfosForUniqueWork("sync-prompt-group-myTodos").get().map { it.state } }
        // The broadcasts are delivered by calling onReceive on a fresh provider. No widget is
        // placed in this test.
        AssignedToMeWidget().onReceive(signedIn.app, Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED))
        assertEquals(listOf(WorkInfo.State.ENQUEUED), work())

        AssignedToMeWidget().onReceive(signedIn.app, Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED))
        assertEquals(listOf(WorkInfo.State.CANCELLED), work())
    }
}
