/*
 * Wraps a single linear layout that is both the public rootView field and the value getRoot
 * returns.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.widget.LinearLayout;

public final class ContainerBinding implements ViewBinding {
    public final LinearLayout rootView;

    public ContainerBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
