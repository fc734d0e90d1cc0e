package com.brivotor.libraries.core.api.service

import kotlin.reflect.KClass

/**
 * A service's dependency, taken from the application's factory on first use (a service has no
 * application while it is being constructed).
 */
class LazyDependency<T : WidgetRemoteViewsFactory>(
    modelClass: KClass<T>,
    factory: () -> WidgetRemoteViewsFactory.Factory,
) : Lazy<T> by lazy({ factory()[modelClass.java] })
