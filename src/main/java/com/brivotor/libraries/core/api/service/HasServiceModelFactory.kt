/*
 * Exposes the factory from which services get their dependency sets by class.
 */
package com.brivotor.libraries.core.api.service

/**
 * Implemented by the Application, so services can get their dependencies from it.
 */
interface HasServiceModelFactory {
    val navigationConfig: WidgetRemoteViewsFactory.Factory
}
