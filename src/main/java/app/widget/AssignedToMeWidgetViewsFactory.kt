/*
 * Supplies the RemoteViews rows for the assigned-to-me widget collection, backed by an in-memory
 * list filled from AssignedToMeWidgetServiceModel. onCreate starts an asynchronous refresh on a
 * background scope, and onDataSetChanged refreshes synchronously by blocking its thread. A refresh
 * can run on a different thread from the host's getCount and getViewAt calls, so each access to
 * the list locks on the list itself. A row's position is used as its id, and a position past the
 * end of the list gets the loading view.
 */
package app.widget

import android.content.Context
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import appwidgets.logger

import com.brivotor.android.getbusy.R
import com.brivotor.app.navigation.link.UriInterceptorActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import app.logging3.error

class AssignedToMeWidgetViewsFactory(
    private val context: Context,
    private val model: AssignedToMeWidgetServiceModel
) : RemoteViewsService.RemoteViewsFactory {
    /**
     * Created in onCreate, then cancelled and set to null in onDestroy, so a later onCreate builds
     * a fresh scope.
     */
    private var scope: CoroutineScope? = null

    private val items = mutableListOf<WidgetPromptViewData>()

    /**
     * Any failure is logged and turns into an empty list, so the widget shows no rows instead of
     * failing.
     */
    private suspend fun refreshItems() {
        val newItems = try {
            model.widgetItems()
        } catch (e: Throwable) {
            logger.error(e) { "Failed to get items to show in widget" }
            emptyList()
        }
        // The list is cleared and refilled under one lock, so a reader never sees it half filled.
        synchronized(items) {
            items.clear()
            items += newItems
        }
    }

    override fun getCount(): Int = synchronized(items) { items.size }

    /**
     * Positions double as ids, which fits hasStableIds returning false.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Placeholder row: the loading text in the disabled colour, with the open-task icon tinted the
     * same colour.
     */
    override fun getLoadingView(): RemoteViews {
        return RemoteViews(context.packageName, R.layout.item_widget_assigned_to_me).apply {
            setTextViewText(
                R.id.itemWidgetAssignedToMeTitle,
                context.getString(R.string.assigned_to_me_widget_item_loading)
            )
            setTextColor(
                R.id.itemWidgetAssignedToMeTitle,
                context.getColor(R.color.widgetOnSurfaceDisabled)
            )
            setImageViewResource(
                R.id.itemWidgetAssignedToMeStatusIcon,
                R.drawable.ic_prompt_type_task_open
            )
            // setInt calls the ImageView's setColorFilter(int) method by name to tint the icon.
            setInt(
                R.id.itemWidgetAssignedToMeStatusIcon,
                "setColorFilter",
                context.getColor(R.color.widgetOnSurfaceDisabled)
            )
        }
    }

    override fun getViewAt(position: Int): RemoteViews {
        val item = synchronized(items) {
            // The list can be replaced between getCount and this call. An out-of-range position
            // returns getLoadingView's placeholder instead of throwing.
            if (position >= items.size) {
                return loadingView
            }
            items[position]
        }

        return RemoteViews(context.packageName, R.layout.item_widget_assigned_to_me).apply {
            setTextViewText(R.id.itemWidgetAssignedToMeTitle, item.titleText)
            setTextColor(
                R.id.itemWidgetAssignedToMeTitle,
                context.getColor(item.titleTextColorRes)
            )
            setImageViewResource(R.id.itemWidgetAssignedToMeStatusIcon, item.statusIconRes)
            setInt(
                R.id.itemWidgetAssignedToMeStatusIcon,
                "setColorFilter",
                context.getColor(item.statusColorRes)
            )
            // The host merges this fill-in intent into the collection's click template. It opens
            // the row's URL through UriInterceptorActivity with useFallback set to true.
            setOnClickFillInIntent(
                R.id.itemWidgetAssignedToMeRoot,
                UriInterceptorActivity.IntentFactory.createIntent(
                    context,
                    url = item.clickUrl,
                    useFallback = true
                )
            )
        }
    }

    override fun getViewTypeCount(): Int = 1

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun onCreate() {
        // An existing scope is reused if onCreate runs again. SupervisorJob keeps one failed child
        // from cancelling the whole scope.
        val currentScope = scope ?: CoroutineScope(SupervisorJob() + Dispatchers.Default)
        scope = currentScope

        currentScope.launch {
            refreshItems()
        }
    }

    override fun onDataSetChanged() {
        // Blocks until the refresh finishes, so getCount sees the new list as soon as this
        // returns.
        runBlocking {
            refreshItems()
        }
    }

    override fun onDestroy() {
        // Cancels a refresh still running from onCreate before the list is emptied.
        scope?.cancel()
        scope = null
        synchronized(items) { items.clear() }
    }
}
