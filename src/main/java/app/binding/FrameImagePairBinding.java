package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import r4.a_2;

/**
 * Holds the frame layout root and two image views.
 */
public final class FrameImagePairBinding implements a_2 {
    public final FrameLayout frameLayout;
    public final ImageView imageView;
    public final ImageView imageView2;

    public FrameImagePairBinding(FrameLayout rootView, ImageView imageView, ImageView imageView2) {
        this.frameLayout = rootView;
        this.imageView = imageView;
        this.imageView2 = imageView2;
    }
}
