/*
 * Pairs a marker type for service dependency sets with a factory keyed by class.
 */
package com.brivotor.libraries.core.api.service

/**
 * The dependencies of a service (the widget's remote views service, the messaging service),
 * looked up by class from the application's [Factory].
 */
interface WidgetRemoteViewsFactory {

    interface Factory {
        /**
         * LazyDependency calls this with index syntax on first use, typed as the requested class.
         */
        operator fun <T : WidgetRemoteViewsFactory> get(modelClass: Class<T>): T
    }
}
