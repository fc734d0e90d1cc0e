/*
 * Hands the date, confirm and cancel callbacks to a pause sheet that already exists in the given
 * activity. It finds the sheet by fragment tag, and the dismiss callback it installs removes the
 * passed observer before running the cancel callback.
 */
package app.pause

import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import com.brivotor.libraries.commonuiview.api.activity.ConfigureActivityLifecycleObserver
import org.threeten.bp.Instant

class PauseSheetAttachAction(
  private val launcher: PauseSheetLauncher,
  private val onDateSelected: (Instant) -> Unit,
  private val onConfirm: () -> Unit,
  private val onCancel: () -> Unit
) : (ComponentActivity, ConfigureActivityLifecycleObserver) -> Unit {
  // Hands the callbacks to a sheet that is already shown in the new activity.
  override fun invoke(newActivity: ComponentActivity, observer: ConfigureActivityLifecycleObserver) {

    // Activities that are not FragmentActivity are ignored, since the sheet is found through the
    // support fragment manager.
    when (newActivity) {
      is FragmentActivity -> {
        val fragment = newActivity.supportFragmentManager
          .findFragmentByTag("PauseBottomSheetFragment")
        // A missing fragment or one of another type gives null, so no callback is set.
        val pauseSheet = fragment as? PauseBottomSheet
        pauseSheet?.apply {
          dateListener = onDateSelected
          this.onConfirm = this@PauseSheetAttachAction.onConfirm
          onDismissed = ObserverDismissAction(observer, onCancel)
        }
      }
    }
  }
}
