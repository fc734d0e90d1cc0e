/*
 * Dismiss callback that detaches the given lifecycle observer from its activity's lifecycle, then
 * runs the optional dismiss callback if set.
 */
package app.pause

import com.brivotor.libraries.commonuiview.api.activity.ConfigureActivityLifecycleObserver

class ObserverDismissAction(
  private val observer: ConfigureActivityLifecycleObserver,
  private val onDismissed: (() -> Unit)?
) : () -> Unit {
  override fun invoke() {
    observer.activity.lifecycle.removeObserver(observer)
    onDismissed?.invoke()
  }
}
