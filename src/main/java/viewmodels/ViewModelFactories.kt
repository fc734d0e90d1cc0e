/*
 * Takes the view model factory from the application, which must implement ViewModelFactoryHost, or
 * the cast throws ClassCastException.
 */
package viewmodels

import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.ViewModelFactoryHost

/**
 * Gives screens the application's view model factory.
 */
object ViewModelFactories {
    fun create(activity: Activity): ViewModelProvider.Factory =
        (activity.application as ViewModelFactoryHost).viewModelFactory
}
