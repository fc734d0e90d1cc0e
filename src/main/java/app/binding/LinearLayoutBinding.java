package app.binding;

import android.widget.LinearLayout;

import r4.a_2;

/**
 * Holds only the linear layout root.
 */
public final class LinearLayoutBinding implements a_2 {
    public final LinearLayout linearLayout;

    public LinearLayoutBinding(LinearLayout rootView) {
        this.linearLayout = rootView;
    }
}
