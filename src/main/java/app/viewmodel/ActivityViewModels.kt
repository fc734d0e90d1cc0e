package app.viewmodel

import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import viewmodels.ViewModelFactories

/**
 * The screen's view model, made by the application's view model factory.
 */
inline fun <reified VM : ViewModel> ComponentActivity.viewModel(): Lazy<VM> =
    viewModels { ViewModelFactories.create(this) }
