/*
 * Wraps one linear layout that is both the single stored view and the root given back by getRoot.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LinearLayoutBinding implements ViewBinding {
    public final LinearLayout linearLayout;

    public LinearLayoutBinding(LinearLayout rootView) {
        this.linearLayout = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return linearLayout;
    }
}
