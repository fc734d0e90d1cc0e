/*
 * Holds a linear layout root and three more linear layouts, all passed to one constructor.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LinearTripleBinding implements ViewBinding {
    public final LinearLayout linearLayout;
    public final LinearLayout linearLayout2;
    public final LinearLayout linearLayout3;
    private final LinearLayout rootView;

    /**
     * The three fields hold the inner layouts.
     */
    public LinearTripleBinding(LinearLayout rootView, LinearLayout linearLayout,
                               LinearLayout linearLayout2, LinearLayout linearLayout3) {
        // All four parameters are LinearLayout, so the compiler cannot catch a misordered call;
        // only the first becomes the root returned by getRoot.
        this.rootView = rootView;
        this.linearLayout = linearLayout;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
