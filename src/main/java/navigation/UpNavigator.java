/*
 * A static helper holding one method that forwards up navigation to the app's NavigationUtils.
 */
package navigation;

import android.app.Activity;
import android.content.Intent;

import app.navigation.NavigationUtils;

/**
 * Up navigation of a screen under the name the app's Java click dispatchers call it by: to the
 * given parent intent (the screens above it are cleared), or the screen closes when it has none.
 * It is {@link NavigationUtils#navigateUp(Activity, Intent)}.
 */
public final class UpNavigator {
    /**
     * The private constructor keeps the class from being instantiated; it is a holder for the
     * static method.
     */
    private UpNavigator() {
    }

    public static void navigateUp(Activity activity, Intent upIntent) {
        // A null upIntent is passed through unchanged, and the screen then closes as the class
        // comment describes.
        NavigationUtils.navigateUp(activity, upIntent);
    }
}
