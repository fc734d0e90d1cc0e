package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import r4.a_2;

/**
 * Keeps the frame layout and, separately, the root view passed in, which may differ from it.
 */
public final class FrameViewBinding implements a_2 {
    public final FrameLayout frameLayout;
    public final View view;

    public FrameViewBinding(View rootView, FrameLayout frameLayout) {
        this.frameLayout = frameLayout;
        this.view = rootView;
    }
}
