package app.di2

import androidx.lifecycle.ViewModelProvider
import androidx.work.Configuration
import app.lifecycle2.LifecycleHost
import app.widget.WidgetComponent
import app.widgetviews.WidgetRemoteViewsFactory

/**
 * Dependency graph component.
 */
interface AppComponent {

    /**
     * Tears down the graph; members should not be used after this.
     */
    fun release()

    /**
     * Main lifecycle observer
     */
    val lifecycleObserver: LifecycleHost

    /**
     * navigation registry for widget
     */
    val navigationRegistry: WidgetComponent.Registry

    /**
     * Factory for the widget's remote views, supplied by the graph.
     */
    fun provideNetworkFactory(): WidgetRemoteViewsFactory.Factory

    /**
     * Worker Manager Configuration
     */
    val workConfiguration: Configuration

    /**
     * Provides the ViewModelFactory.
     */
    val viewModelFactory: ViewModelProvider.Factory
}
