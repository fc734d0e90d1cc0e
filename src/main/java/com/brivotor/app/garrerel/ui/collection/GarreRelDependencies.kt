/*
 * Wraps a context resource provider and exposes that one object as both store and resources.
 */
package com.brivotor.app.garrerel.ui.collection

import app.resources.ContextResourceProvider
import app.resources2.ResourceProvider

class GarreRelDependencies(
    store: ContextResourceProvider,
) {
    val store: ResourceProvider = store

    val resources: ResourceProvider get() = store
}
