/*
 * Starts the initial navigation activity from the given activity, as a function object that
 * callers invoke directly.
 */
package app.reauth

import androidx.activity.ComponentActivity
import com.brivotor.app.navigation.launch.InitialNavigationActivity

internal object InitialNavigationLauncher : (ComponentActivity) -> Unit {
  override fun invoke(activity: ComponentActivity) {
    val intent = InitialNavigationActivity.IntentFactory.create(activity,)

    activity.startActivity(intent)
  }
}
