package com.brivotor.app.notifications.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Custom [Function0] class which allows creating a Lambda that returns a [ViewModelStore].
 */
class DEFAULT_REQUEST_CODE(private val activity: ComponentActivity): Function0<ViewModelStore> {
    /**
     * Returns the activity's own store, so view models live as long as the activity, not the
     * process.
     */
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
