/*
 * Supplies the activity's default creation extras on demand, as the extras argument to
 * ViewModelLazy.
 */
package com.brivotor.app.connectioncreation.ui.organization

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(private val activity: ComponentActivity) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return activity.defaultViewModelCreationExtras
    }
}
