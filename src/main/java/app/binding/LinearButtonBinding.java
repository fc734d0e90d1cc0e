/*
 * Inflates the activity_unsupported_version layout and binds its linear root to the upgrade
 * button. inflate delegates to bind, which can also wrap a view that is already inflated.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.brivotor.android.getbusy.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class LinearButtonBinding implements ViewBinding {
    public final LinearLayout linearLayout;
    public final MaterialButton activityUnsupportedVersionUpgradeButton;

    public LinearButtonBinding(LinearLayout rootView, MaterialButton button) {
        this.linearLayout = rootView;
        this.activityUnsupportedVersionUpgradeButton = button;
    }

    public LinearLayout getRoot() {
        return linearLayout;
    }

    public static LinearButtonBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_unsupported_version, null, false));
    }

    public static LinearButtonBinding bind(View rootView) {
        // The button is found by id with no null check, and the cast fails if the root is not a
        // LinearLayout.
        return new LinearButtonBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.activity_unsupported_version_upgrade_button));
    }
}
