/*
 * An Activity extension that goes up or closes the screen.
 */
package navigation

import android.app.Activity
import androidx.core.app.NavUtils

/**
 * Up navigation: to the parent activity that the manifest names for this one (brought back to
 * the front if it is still in the task), or, without one, back by finishing this activity.
 */
fun Activity.navigateUpToParent() {
    val parentIntent = NavUtils.getParentActivityIntent(this)
    // The intent is null when the manifest declares no parent for this activity, so the screen
    // simply closes.
    if (parentIntent != null) {
        NavUtils.navigateUpTo(this, parentIntent)
    } else {
        finish()
    }
}
