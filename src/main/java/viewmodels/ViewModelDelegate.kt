package viewmodels

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The screen's view model, made by the application's view model factory.
 */
inline fun <reified VM : ViewModel> ComponentActivity.viewModelDelegate(): Lazy<VM> =
    viewModels { ViewModelFactories.create(this) }

/**
 * The application's view model factory, for `by viewModels { viewModelFactory(this) }`.
 */
fun viewModelFactory(activity: Activity): ViewModelProvider.Factory = ViewModelFactories.create(activity)
