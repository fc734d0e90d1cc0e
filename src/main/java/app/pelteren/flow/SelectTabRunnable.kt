/*
 * When run, selects the third content tab (zero-based index 2) and asks the TabLayout to update
 * its indicator.
 */
package app.pelteren.flow

import com.brivotor.app.pelteren.ui.PelteRenActivity

internal class SelectTabRunnable(val activity: PelteRenActivity) : java.lang.Runnable {
    override fun run() {
        val tab = activity.contentBinding.contentPelteRenTabs.getTabAt(2)
        activity.contentBinding.contentPelteRenTabs.selectTab(tab, true)
    }
}
