/*
 * Shows a new pause bottom sheet on the top activity and sets its date, confirm and cancel
 * callbacks. It also builds a lifecycle observer that holds a PauseSheetAttachAction with the same
 * callbacks, and adds it to that activity's lifecycle. Dismissing the sheet removes that observer.
 */
package app.pause

import androidx.fragment.app.FragmentActivity
import app.activity.TopActivityProvider
import com.brivotor.libraries.commonuiview.api.activity.ConfigureActivityLifecycleObserver
import org.threeten.bp.Instant

class PauseSheetLauncher(
  private val topActivityProvider: TopActivityProvider
) : PauseSheetCallbacks {
  override fun setListeners(
    onDateSelected: (Instant) -> Unit,
    onConfirm: () -> Unit,
    onCancel: () -> Unit
  ) {

    topActivityProvider
      .withTopActivity {

        // Only a FragmentActivity can host the sheet, and other activities get nothing.
        when (it) {
          is FragmentActivity -> {
            val lifecycleObserver = ConfigureActivityLifecycleObserver(
              it, topActivityProvider,
              PauseSheetAttachAction(this, onDateSelected, onConfirm, onCancel)
            )

            // The tag given to show must match the one PauseSheetAttachAction looks up, or the
            // callbacks are not handed over again.
            PauseBottomSheet().apply {
              dateListener = onDateSelected
              this.onConfirm = onConfirm
              onDismissed = ObserverDismissAction(lifecycleObserver, onCancel)
            }.show(it.supportFragmentManager, "PauseBottomSheetFragment")
            lifecycleObserver.activity.lifecycle
              .addObserver(lifecycleObserver)
          }
        }
      }
  }
}
