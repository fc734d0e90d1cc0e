package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the linear layout root and an image view.
 */
public final class LinearImageBinding2 implements ViewBinding {
    public final LinearLayout linearLayout;
    public final ImageView imageView;

    public LinearImageBinding2(LinearLayout rootView, ImageView imageView) {
        this.linearLayout = rootView;
        this.imageView = imageView;
    }

    @Override
    public LinearLayout getRoot() {
        return linearLayout;
    }
}
