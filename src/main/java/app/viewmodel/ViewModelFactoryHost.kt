/*
 * Lets code reach the view model factory through the object that implements this interface.
 */
package app.viewmodel

import androidx.lifecycle.ViewModelProvider

/**
 * Implemented by the Application: the factory that creates every screen's view model.
 */
interface ViewModelFactoryHost {
    val viewModelFactory: ViewModelProvider.Factory
}
