/*
 * Shows an action sheet on the current top activity when that activity is a FragmentActivity. The
 * sheet's data goes in the fragment arguments so it survives recreation, while the callbacks are
 * set directly on the fragment. A lifecycle observer on that activity finds the sheet again by its
 * tag in a recreated activity and reattaches the same callbacks. Each onDismissed wrapper removes
 * the observer before calling the caller's onDismissed.
 */
package app.actionsheet

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.activity.TopActivityProvider
import app.ui.actionsheet.ActionSheetItem
import app.ui.actionsheet.ActionSheetListener
import app.ui.actionsheet.ActionSheetViewData
import com.brivotor.libraries.commonuiview.api.activity.ConfigureActivityLifecycleObserver

class ActionSheetPresenter(private val host: TopActivityProvider) : ActionSheetListener {

    override fun showActionSheet(
        sheetId: String,
        actions: List<ActionSheetItem>,
        header: String?,
        onItemSelected: (ActionSheetViewData, ActionSheetItem) -> Unit,
        onDismissed: (() -> Unit)?
    ) {
        // If the top activity is not a FragmentActivity, no sheet is shown and neither callback
        // ever runs.
        host.withTopActivity { activity ->
            if (activity is FragmentActivity) {
                // The tag lookup must use the same string passed to show below, or a restored
                // sheet never gets its callbacks back.
                val observer = ConfigureActivityLifecycleObserver(
                    activity,
                    host,
                    // Re-attaches the callbacks to the sheet restored in a recreated activity
                    { mActivity, mLifecycleObserver ->
                        if (mActivity is FragmentActivity) {
                            (mActivity.supportFragmentManager.findFragmentByTag("ActionBottomSheetFragment") as? ActionBottomSheetFragment)?.let {
                                it.onItemSelected = onItemSelected
                                it.onDismissed = {
                                    mLifecycleObserver.activity.lifecycle.removeObserver(mLifecycleObserver)
                                    onDismissed?.invoke()
                                }
                            }
                        }
                    })
                ActionBottomSheetFragment().also {
                    val bundle = Bundle()
                    bundle.putString("sheetId", sheetId)
                    bundle.putParcelableArrayList("actions", ArrayList(actions))
                    bundle.putString("header", header)
                    it.arguments = bundle
                    it.onItemSelected = onItemSelected
                    it.onDismissed = {
                        observer.activity.lifecycle.removeObserver(observer)
                        onDismissed?.invoke()
                    }
                }.show(activity.supportFragmentManager, "ActionBottomSheetFragment")
                // The observer is registered only after show(), and both onDismissed wrappers
                // remove it again when the sheet is dismissed.
                observer.activity.lifecycle.addObserver(observer)
            }
        }
    }
}
