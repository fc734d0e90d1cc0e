/*
 * A static helper holding one method that Java callers use for up navigation.
 */
package navigation;

import android.app.Activity;
import android.content.Intent;

import androidx.core.app.NavUtils;

/**
 * androidx.core's {@link NavUtils#navigateUpTo(Activity, Intent)} under the name the app's Java
 * click dispatchers call it by: up navigation to the given parent intent (the parent is brought
 * back to the front if it is in the task, the activity finishes).
 */
public final class UpNavigation {
    /**
     * The private constructor keeps the class from being instantiated; it is a holder for the
     * static method.
     */
    private UpNavigation() {
    }

    public static void navigateUp(Activity activity, Intent upIntent) {
        // The upIntent must not be null here; this helper has no fallback that simply closes the
        // screen.
        NavUtils.navigateUpTo(activity, upIntent);
    }
}
