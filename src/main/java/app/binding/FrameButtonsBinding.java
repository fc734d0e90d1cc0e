/*
 * Inflates the activity_welcome layout and binds its frame root to a create-account button, a
 * content-loading progress bar and a sign-in button. inflate delegates to bind, which looks up
 * each child by id under the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.ContentLoadingProgressBar;

import com.brivotor.android.getbusy.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class FrameButtonsBinding implements ViewBinding {
    public final FrameLayout frameLayout;
    public final MaterialButton activityWelcomeCreateAccountButton;
    public final ContentLoadingProgressBar activityWelcomeProgress;
    public final MaterialButton activityWelcomeSignInButton;

    /**
     * The two MaterialButton parameters share a type, so the compiler cannot catch swapped
     * arguments; bind passes create-account first and sign-in last.
     */
    public FrameButtonsBinding(FrameLayout rootView, MaterialButton button,
                               ContentLoadingProgressBar contentLoadingProgressBar,
                               MaterialButton button2) {
        this.frameLayout = rootView;
        this.activityWelcomeCreateAccountButton = button;
        this.activityWelcomeProgress = contentLoadingProgressBar;
        this.activityWelcomeSignInButton = button2;
    }

    public FrameLayout getRoot() {
        return frameLayout;
    }

    public static FrameButtonsBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_welcome, null, false));
    }

    public static FrameButtonsBinding bind(View rootView) {
        // Missing ids are stored as null, and the cast throws ClassCastException if the layout
        // root is not a FrameLayout.
        return new FrameButtonsBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.activity_welcome_create_account_button),
                rootView.findViewById(R.id.activity_welcome_progress),
                rootView.findViewById(R.id.activity_welcome_sign_in_button));
    }
}
