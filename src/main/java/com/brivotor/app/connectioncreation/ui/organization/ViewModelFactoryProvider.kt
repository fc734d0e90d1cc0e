/*
 * Supplies the view model factory for ViewModelLazy by passing this activity to
 * ViewModelFactories.create on each call.
 */
package com.brivotor.app.connectioncreation.ui.organization

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import viewmodels.ViewModelFactories

class ViewModelFactoryProvider(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return ViewModelFactories.create(activity)
    }
}
