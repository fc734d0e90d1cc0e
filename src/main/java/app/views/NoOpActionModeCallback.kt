/*
 * Base ActionMode callback whose prepare, item-click and destroy steps do nothing, so subclasses
 * supply only onCreateActionMode.
 */
package app.views

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

abstract class NoOpActionModeCallback: ActionMode.Callback {
    final override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        return false
    }

    final override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        return false
    }

    final override fun onDestroyActionMode(mode: ActionMode) {

    }
}
