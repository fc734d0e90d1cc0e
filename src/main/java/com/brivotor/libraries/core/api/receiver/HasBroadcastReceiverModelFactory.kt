/*
 * Exposes the factory from which receivers get their dependency sets by class.
 */
package com.brivotor.libraries.core.api.receiver

/**
 * Implemented by the Application, so broadcast receivers can get their dependencies from it.
 */
interface HasBroadcastReceiverModelFactory {
    val applicationModule: WidgetComponent.Factory
}
