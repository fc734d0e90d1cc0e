/*
 * Wraps a single frame layout that is both the only stored view and the root returned by getRoot.
 */
package app.binding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameLayoutBinding implements ViewBinding {
    public final FrameLayout frameLayout;

    public FrameLayoutBinding(FrameLayout rootView) {
        this.frameLayout = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return frameLayout;
    }
}
