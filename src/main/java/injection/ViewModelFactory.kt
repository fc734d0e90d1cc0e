package injection

import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import viewmodels.ViewModelFactories

/** The app's view model factory, for this activity's view models. */
fun Activity.viewModelFactory(): ViewModelProvider.Factory = ViewModelFactories.create(this)
