/*
 * Pairs a frame root with one material button, both passed in by the caller, so no lookup or null
 * check happens here.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.widget.FrameLayout;

import com.google.android.material.button.MaterialButton;

public final class ButtonBinding implements ViewBinding {
    public final MaterialButton button;
    /**
     * Private and reachable only through getRoot, unlike the public button field.
     */
    private final FrameLayout rootView;

    public ButtonBinding(FrameLayout frameLayout, MaterialButton materialButton) {
        this.rootView = frameLayout;

        this.button = materialButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
