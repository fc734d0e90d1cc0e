package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import r4.a_2;

/**
 * Holds the linear layout root and an image view.
 */
public final class LinearImageBinding2 implements a_2 {
    public final LinearLayout linearLayout;
    public final ImageView imageView;

    public LinearImageBinding2(LinearLayout rootView, ImageView imageView) {
        this.linearLayout = rootView;
        this.imageView = imageView;
    }
}
