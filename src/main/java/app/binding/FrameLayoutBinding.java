package app.binding;

import android.widget.FrameLayout;

import r4.a_2;

/**
 * Holds only the frame layout root.
 */
public final class FrameLayoutBinding implements a_2 {
    public final FrameLayout frameLayout;

    public FrameLayoutBinding(FrameLayout rootView) {
        this.frameLayout = rootView;
    }
}
