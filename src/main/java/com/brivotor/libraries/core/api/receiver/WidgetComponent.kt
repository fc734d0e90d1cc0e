/*
 * Pairs a marker type for receiver dependency sets with a factory that returns one for the class
 * asked for.
 */
package com.brivotor.libraries.core.api.receiver

/**
 * The dependencies of a broadcast receiver (an app widget provider, a notification action
 * receiver), looked up by class from the application's [Factory].
 */
interface WidgetComponent {

    interface Factory {
        /**
         * The result is typed as the requested class, and operator allows index syntax.
         */
        operator fun <T : WidgetComponent> get(componentClass: Class<T>): T
    }
}
