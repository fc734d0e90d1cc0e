package app.di2

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.work.Configuration
import app.attachments.AttachmentCacheInitializer
import app.lifecycle2.AppInitializer
import app.lifecycle2.LifecycleHost
import app.logtargets.LogDestination
import com.brivotor.libraries.core.api.receiver.WidgetComponent
import com.brivotor.libraries.core.api.service.WidgetRemoteViewsFactory

/**
 * The app's dependency graph, written by hand: one `val x by lazy { ... }` per object, created on
 * first use. A part joins the app by adding its objects here, its view models to [viewModels], its
 * receiver and service components to [receiverComponents] and [serviceComponents], and its start-up
 * steps to [initializers].
 */
class AppComponent2(val app: Application) : AppComponent {

    // Start-up

    private val initializers: List<AppInitializer> by lazy {
        listOf(
            ProcessLifecycleInitializer(lifecycleObserver),
            DestinationRegistrationInitializer(LogDestination()),
            AttachmentCacheInitializer(),
        )
    }

    private var started = false

    override fun release() {
        if (started) return
        started = true
        val ordered = initializers.sortedByDescending { it.priority() }
        ordered.forEach { it.preInitialize(app) }
        ordered.forEach { it.initialize(app) }
        ordered.forEach { it.postInitialize(app) }
    }

    override val lifecycleObserver by lazy { LifecycleHost() }

    override val workConfiguration: Configuration by lazy { Configuration.Builder().build() }

    // View models: the class of each and how it is made

    private val viewModels: Map<Class<out ViewModel>, (CreationExtras) -> ViewModel> by lazy {
        mapOf(
        )
    }

    override val viewModelFactory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
            modelClass.cast(creatorOf(viewModels, modelClass)(extras))!!
    }

    // Components of broadcast receivers and services, by class

    private val receiverComponents: Map<Class<out WidgetComponent>, () -> WidgetComponent> by lazy {
        mapOf(
        )
    }

    override val navigationRegistry: WidgetComponent.Factory = object : WidgetComponent.Factory {
        override fun <T : WidgetComponent> get(componentClass: Class<T>): T =
            componentClass.cast(creatorOf(receiverComponents, componentClass)())!!
    }

    private val serviceComponents: Map<Class<out WidgetRemoteViewsFactory>, () -> WidgetRemoteViewsFactory> by lazy {
        mapOf(
        )
    }

    override val networkFactory: WidgetRemoteViewsFactory.Factory = object : WidgetRemoteViewsFactory.Factory {
        override fun <T : WidgetRemoteViewsFactory> get(modelClass: Class<T>): T =
            modelClass.cast(creatorOf(serviceComponents, modelClass)())!!
    }

    private fun <C> creatorOf(creators: Map<out Class<*>, C>, type: Class<*>): C =
        creators[type] ?: throw IllegalArgumentException("AppComponent2 does not create ${type.name}")
}
