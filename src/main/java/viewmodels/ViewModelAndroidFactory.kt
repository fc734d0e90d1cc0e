package viewmodels

import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel

/**
 * The screen's view model of type [VM], created by the application's view model factory.
 */
inline fun <reified VM : ViewModel> ComponentActivity.viewModelAndroidFactory(): Lazy<VM> =
    viewModels<VM> { ViewModelFactories.create(this) }
