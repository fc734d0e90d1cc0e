/*
 * Pairs a frame layout with a separate root View. getRoot returns the first constructor argument,
 * the plain View, not the frame layout passed second.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameViewBinding implements ViewBinding {
    public final FrameLayout frameLayout;
    public final View view;

    public FrameViewBinding(View rootView, FrameLayout frameLayout) {
        this.frameLayout = frameLayout;
        this.view = rootView;
    }

    @Override
    public View getRoot() {
        return view;
    }
}
