package app.binding;

import android.widget.LinearLayout;

import r4.a_2;

/**
 * Holds three inner linear layouts.
 */
public final class LinearTripleBinding implements a_2 {
    public final LinearLayout linearLayout;
    public final LinearLayout linearLayout2;
    public final LinearLayout linearLayout3;

    /**
     * The root view is not stored; the three fields hold only the inner layouts.
     */
    public LinearTripleBinding(LinearLayout rootView, LinearLayout linearLayout,
                               LinearLayout linearLayout2, LinearLayout linearLayout3) {
        this.linearLayout = linearLayout;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
    }
}
