package com.brivotor.app.notifications.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import viewmodels.ViewModelFactories

/**
 * Custom [Function0] class which allows creating a Lambda that returns a [ViewModelProvider.Factory].
 */
class ViewModelFactoryProvider(private val activity: ComponentActivity): Function0<ViewModelProvider.Factory> {
    /**
     * A fresh factory is built from the activity on each call.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return ViewModelFactories.create(activity)
    }
}
