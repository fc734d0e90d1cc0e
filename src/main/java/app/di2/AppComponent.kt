package app.di2

import androidx.lifecycle.ViewModelProvider
import androidx.work.Configuration
import app.lifecycle2.LifecycleHost
import com.brivotor.libraries.core.api.receiver.WidgetComponent
import com.brivotor.libraries.core.api.service.WidgetRemoteViewsFactory

/**
 * Dependency graph component.
 */
interface AppComponent {

    /**
     * Starts the graph: runs the app's initializers; called once, as the application is created.
     */
    fun release()

    /**
     * Main lifecycle observer
     */
    val lifecycleObserver: LifecycleHost

    /**
     * navigation registry for widget
     */
    val navigationRegistry: WidgetComponent.Factory

    /**
     * Factory for the widget's remote views, supplied by the graph.
     */
    val networkFactory: WidgetRemoteViewsFactory.Factory

    /**
     * Worker Manager Configuration
     */
    val workConfiguration: Configuration

    /**
     * Provides the ViewModelFactory.
     */
    val viewModelFactory: ViewModelProvider.Factory
}
