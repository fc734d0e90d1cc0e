/*
 * Supplies the widget's list. For each view-factory request it builds an
 * AssignedToMeWidgetViewsFactory from the application context and dependencyLazy's value. That
 * value is resolved by model class through the application's navigationConfig factory.
 */
package com.brivotor.app.appwidgets.ui

import android.content.Intent
import android.widget.RemoteViewsService
import app.widget.AssignedToMeWidgetServiceModel as AssignedToMeWidgetModel
import app.widget.AssignedToMeWidgetViewsFactory
import com.brivotor.libraries.core.api.service.HasServiceModelFactory
import com.brivotor.libraries.core.api.service.LazyDependency

class AssignedToMeWidgetService : RemoteViewsService() {

  private val dependencyLazy = LazyDependency(
      AssignedToMeWidgetModel::class,
      {
        (application as HasServiceModelFactory).navigationConfig
      })

  override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {
    // The intent is ignored, so every request gets a factory built the same way.
    return AssignedToMeWidgetViewsFactory(applicationContext, dependencyLazy.value)
  }
}
