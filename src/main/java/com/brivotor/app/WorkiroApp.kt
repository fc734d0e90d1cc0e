/*
 * Application class that builds the dependency graph lazily and exposes parts of it through the
 * interfaces that widgets, services, view models and WorkManager cast the application to. The
 * graph is built on whichever comes first: onCreate or a read of any of the overridden properties.
 * onCreate then calls release on the component and attaches an AppLogger to its lifecycleObserver.
 */
package com.brivotor.app

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.work.Configuration
import app.di2.AppComponent
import app.di2.AppComponent2
import app.lifecycle2.AppLogger
import app.viewmodel.ViewModelFactoryHost
import com.brivotor.libraries.core.api.receiver.HasBroadcastReceiverModelFactory
import com.brivotor.libraries.core.api.receiver.WidgetComponent
import com.brivotor.libraries.core.api.service.HasServiceModelFactory
import com.brivotor.libraries.core.api.service.WidgetRemoteViewsFactory

class WorkiroApp : Application(), HasBroadcastReceiverModelFactory, HasServiceModelFactory,
    ViewModelFactoryHost, Configuration.Provider {

  /**
   * lazy is synchronized by default, so two threads that first touch a property at once still get
   * one AppComponent2.
   */
  private val appComponentLazy: Lazy<AppComponent> = lazy {
    AppComponent2(this)
  }

  /**
   * As a Configuration.Provider, this is where WorkManager's on-demand initialization reads its
   * configuration.
   */
  override val workManagerConfiguration: Configuration get() = appComponent.workConfiguration

  override val navigationConfig: WidgetRemoteViewsFactory.Factory
    get() = appComponent.networkFactory

  override val viewModelFactory: ViewModelProvider.Factory
    get() = appComponent.viewModelFactory

  override val applicationModule: WidgetComponent.Factory
    get() = appComponent.navigationRegistry

  override fun onCreate() {
    super.onCreate()

    appComponent.release()

    appComponent.lifecycleObserver.addObserver(AppLogger(this))
  }

  private val appComponent: AppComponent
    get() = appComponentLazy.value
}
