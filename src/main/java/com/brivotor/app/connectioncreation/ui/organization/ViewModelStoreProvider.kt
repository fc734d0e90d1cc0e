/*
 * Supplies the activity's own ViewModelStore to ViewModelLazy, which keeps the view model across
 * configuration changes.
 */
package com.brivotor.app.connectioncreation.ui.organization

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
