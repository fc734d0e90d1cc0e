package app.binding;

import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

import r4.a_2;

/**
 * Holds the linear layout root and one material button.
 */
public final class LinearButtonBinding implements a_2 {
    public final LinearLayout linearLayout;
    public final MaterialButton button;

    public LinearButtonBinding(LinearLayout rootView, MaterialButton button) {
        this.linearLayout = rootView;
        this.button = button;
    }
}
