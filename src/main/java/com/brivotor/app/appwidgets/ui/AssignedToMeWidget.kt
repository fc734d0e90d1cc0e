/*
 * Drives a home-screen widget whose list is served by AssignedToMeWidgetService. The enable,
 * disable, update and resize callbacks all get their dependencies through getComponent, which
 * pulls a component from the application and caches it on this provider instance. Enabling starts
 * syncing the ASSIGNED_TO_ME group and disabling cancels it. Update and resize both rebuild the
 * views with createRemoteViews, which picks a signed-in or signed-out layout.
 */
package com.brivotor.app.appwidgets.ui

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import app.activity.ListFilterType as PromptGroup
import com.brivotor.android.getbusy.R
import com.brivotor.app.navigation.launch.InitialNavigationActivity
import com.brivotor.app.navigation.link.UriInterceptorActivity
import com.brivotor.libraries.core.api.receiver.HasBroadcastReceiverModelFactory
import okhttp3.HttpUrl.Companion.toHttpUrl

class AssignedToMeWidget : AppWidgetProvider() {

  /**
   * Null until getComponent first runs, then reused for the lifetime of this provider instance.
   */
  private var component: AssignedToMeWidgetComponent? = null

  /**
   * The framework calls onEnabled when the first instance of this widget is placed, so the sync
   * starts once for all instances.
   */
  override fun onEnabled(context: Context) {
    super.onEnabled(context)
    getComponent(context).syncManager.syncPromptGroup(
        promptGroup = PromptGroup.ASSIGNED_TO_ME
    )
  }

  /**
   * Called when the last instance is removed. It cancels the same group that onEnabled started.
   */
  override fun onDisabled(context: Context) {
    super.onDisabled(context)
    getComponent(context).syncManager.cancelPromptGroup(
        promptGroup = PromptGroup.ASSIGNED_TO_ME
    )
  }

  /**
   * Fires on resize. Rebuilding lets the width rule in createRemoteViews see the new size. The
   * list data is not marked changed here, so its items stay as they are.
   */
  override fun onAppWidgetOptionsChanged(
      context: Context,
      appWidgetManager: AppWidgetManager,
      appWidgetId: Int,
      newOptions: Bundle
  ) {
    val remoteViews = createRemoteViews(
        context = context,
        appWidgetManager = appWidgetManager,
        appWidgetId = appWidgetId,
    )

    appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
  }

  override fun onUpdate(
      context: Context,
      appWidgetManager: AppWidgetManager,
      appWidgetIds: IntArray
  ) {
    super.onUpdate(context, appWidgetManager, appWidgetIds)

    // Views are built per id because options such as the minimum width belong to each widget.
    // notifyAppWidgetViewDataChanged then makes the list's factory reload its items.
    appWidgetIds.forEach { appWidgetId ->
      val remoteViews = createRemoteViews(
          context = context,
          appWidgetManager = appWidgetManager,
          appWidgetId = appWidgetId,
      )

      appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
      appWidgetManager.notifyAppWidgetViewDataChanged(
          appWidgetId,
          R.id.viewWidgetAssignedToMePrompts
      )
    }
  }

  private fun createRemoteViews(
      context: Context,
      appWidgetManager: AppWidgetManager,
      appWidgetId: Int,
  ): RemoteViews {
    // Sign-in state is read on every rebuild, so the layout only switches on the next update or
    // resize after the state changes.
    val isAuthenticated = getComponent(context).repository.isSignedIn()
    return when (isAuthenticated) {
      true -> {
        val options = appWidgetManager.getAppWidgetOptions(appWidgetId)
        // The width is in dp. When the key is absent getInt returns 0, which hides the icon.
        val minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)

        RemoteViews(
            context.packageName,
            R.layout.view_widget_assigned_to_me
        ).apply {
          // The icon is only shown when the widget is wide enough.
          setViewVisibility(
              R.id.viewWidgetAssignedToMeIcon,
              when {
                // For example, a minimum width of 200 gives GONE, and 250 gives VISIBLE.
                minWidth < 250 -> View.GONE
                else -> View.VISIBLE
              }
          )
          // The list rows come from AssignedToMeWidgetService through its RemoteViewsFactory.
          setRemoteAdapter(
              /* viewId = */ R.id.viewWidgetAssignedToMePrompts,
              /* intent = */ Intent(context, AssignedToMeWidgetService::class.java)
          )
          // The empty view replaces the list whenever the adapter reports no items.
          setEmptyView(
              /* viewId = */ R.id.viewWidgetAssignedToMePrompts,
              /* emptyViewId = */ R.id.viewWidgetAssignedToMePromptsEmpty
          )
          // The request codes 100 to 103 are all different. That keeps these PendingIntents apart,
          // so FLAG_UPDATE_CURRENT on one cannot overwrite another's extras.
          setOnClickPendingIntent(
              /* viewId = */ R.id.viewWidgetAssignedToMeRoot,
              /* pendingIntent = */
              PendingIntent.getActivity(
                  /* context = */ context,
                  /* requestCode = */ 101,
                  /* intent = */ UriInterceptorActivity.IntentFactory.createIntent(
                      context = context,
                      url = "https://app.example/mytasks".toHttpUrl(),
                      useFallback = true
                  )
                      .apply {
                        // NEW_TASK is needed to start an activity from outside an activity
                        // context. CLEAR_TASK replaces whatever task the app already had, so the
                        // link opens on a fresh stack.
                        flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                            or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                      },
                  /* flags = */ PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
              )
          )
          // The create button uses the same interceptor route with a location query, under its own
          // request code.
          setOnClickPendingIntent(
              /* viewId = */ R.id.viewWidgetAssignedToMeCreate,
              /* pendingIntent = */
              PendingIntent.getActivity(
                  /* context = */ context,
                  /* requestCode = */ 102,
                  /* intent = */ UriInterceptorActivity.IntentFactory.createIntent(
                      context = context,
                      url = "https://app.example/mytasks?location=task"
                          .toHttpUrl(),
                      useFallback = true
                  )
                      .apply {
                        flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                            or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                      },
                  /* flags = */ PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
              )
          )
          // Template that the list items complete with their own fill-in intents.
          setPendingIntentTemplate(
              /* viewId = */ R.id.viewWidgetAssignedToMePrompts,
              /* pendingIntent = */
              PendingIntent.getActivity(
                  /* context = */ context,
                  /* requestCode = */ 103,
                  /* intent = */ Intent(context, UriInterceptorActivity::class.java)
                      .apply {
                        flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                            or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                      },
                  /* flags = */
                  when {
                    // From API 31, a template must be explicitly mutable for the list items'
                    // fill-in intents to merge into it. Older versions are mutable without a flag,
                    // and FLAG_MUTABLE does not exist there.
                    Build.VERSION.SDK_INT > 30 ->
                      PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                    else -> PendingIntent.FLAG_UPDATE_CURRENT
                  }
              )
          )
        }
      }
      else -> {
        // The signed-out layout has a single tap target that opens the initial navigation flow.
        RemoteViews(
            context.packageName,
            R.layout.view_widget_assigned_to_me_unauthenticated
        ).apply {
          setOnClickPendingIntent(
              /* viewId = */ R.id.viewWidgetAssignedToMeUnauthenticatedRoot,
              /* pendingIntent = */
              PendingIntent.getActivity(
                  /* context = */ context,
                  /* requestCode = */ 100,
                  /* intent = */ InitialNavigationActivity.IntentFactory.create(context)
                      .apply { flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                        or Intent.FLAG_ACTIVITY_CLEAR_TASK) },
                  /* flags = */ PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
              )
          )
        }
      }
    }
  }

  /**
   * The cast throws if the application does not implement HasBroadcastReceiverModelFactory.
   * WorkiroApp does, answering with appComponent.navigationRegistry, which is indexed by the
   * component class.
   */
  private fun getComponent(context: Context): AssignedToMeWidgetComponent {
    val currentComponent = component
    return when (currentComponent) {
      null -> {
        val componentClass = AssignedToMeWidgetComponent::class.java

        val widgetComponent = (context.applicationContext as HasBroadcastReceiverModelFactory)
            .applicationModule[componentClass]

        component = widgetComponent

        widgetComponent
      }
      else -> {
        currentComponent
      }
    }
  }
}
