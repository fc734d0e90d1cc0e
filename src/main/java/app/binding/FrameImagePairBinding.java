/*
 * Holds a frame layout root and two image views, taken in that order by the constructor. The two
 * images share a type, so swapped arguments still compile.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

public final class FrameImagePairBinding implements ViewBinding {
    public final FrameLayout frameLayout;
    public final ImageView imageView;
    public final ImageView imageView2;

    public FrameImagePairBinding(FrameLayout rootView, ImageView imageView, ImageView imageView2) {
        this.frameLayout = rootView;
        this.imageView = imageView;
        this.imageView2 = imageView2;
    }

    @Override
    public FrameLayout getRoot() {
        return frameLayout;
    }
}
