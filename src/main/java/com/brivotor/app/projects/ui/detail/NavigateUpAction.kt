/*
 * Navigates up to the screen named by the launching intent's extra, falling back to the activity's
 * declared parent when that extra is absent.
 */
package com.brivotor.app.projects.ui.detail

import android.content.ComponentName
import android.content.Intent
import app.navigation.NavigationUtils

internal class NavigateUpAction(private val activity: ProjectDetailActivity) : () -> Unit {
  override operator fun invoke() {
    val launchedFromQualifiedName = activity.intent.getStringExtra("launchedFromQualifiedName")
    NavigationUtils.navigateUp(activity, if (launchedFromQualifiedName == null) activity.supportParentActivityIntent else Intent().setComponent(ComponentName(activity, launchedFromQualifiedName)))
  }
}
