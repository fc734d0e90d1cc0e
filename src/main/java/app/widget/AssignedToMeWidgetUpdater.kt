/*
 * Refreshes the assigned-to-me home screen widgets in two ways. sendUpdateBroadcast sends the
 * standard widget update broadcast to the widget provider. notifyWidgetDataChanged tells the
 * widget manager that the prompts collection view's data changed, which makes that view reload its
 * items. Both look up the placed widget ids on each call and do nothing when none are placed.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.brivotor.android.getbusy.R
import com.brivotor.app.appwidgets.ui.AssignedToMeWidget

class AssignedToMeWidgetUpdater(private val context: Context, private val appWidgetManager: AppWidgetManager) {

    fun sendUpdateBroadcast() {
        val ids = assignedToMeWidgetIds
        if (ids.isNotEmpty()) {
            val intent = Intent(context, AssignedToMeWidget::class.java)
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            // The ids go in the standard extra so the provider's update handling knows which
            // widget instances to redraw.
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            context.sendBroadcast(intent)
        }
    }

    fun notifyWidgetDataChanged() {
        val ids = getWidgetIds()

        if (ids.isNotEmpty()) {
            appWidgetManager.notifyAppWidgetViewDataChanged(ids, R.id.viewWidgetAssignedToMePrompts)
        }
    }

    private fun getWidgetIds(): IntArray {
       return appWidgetManager.getAppWidgetIds(assignedToMeWidgetComponentName)
    }

    /**
     * Built again on each access from the context and the widget provider class.
     */
    private val assignedToMeWidgetComponentName: ComponentName
        get() = ComponentName(context, AssignedToMeWidget::class.java)

    /** The ids of the placed assigned-to-me widgets. */
    @get:JvmName("placedWidgetIds")
    val widgetIds: IntArray get() = assignedToMeWidgetIds

    private val assignedToMeWidgetIds: IntArray
        get() = appWidgetManager.getAppWidgetIds(assignedToMeWidgetComponentName)
}
