package injection

import android.app.Activity
import androidx.lifecycle.ViewModelProvider

/** The app's view model factory, for the activity's view models. */
fun Activity.viewModelFactory(): ViewModelProvider.Factory = viewmodels.viewModelFactory(this)
