package app.binding;

import androidx.viewbinding.ViewBinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Holds a row layout and its single icon.
 */
public final class LinearImageBinding implements ViewBinding {
    public final LinearLayout container;
    public final ImageView icon;

    public LinearImageBinding(LinearLayout linearLayout, ImageView imageView) {

        this.container = linearLayout;
        this.icon = imageView;
    }

    @Override
    public LinearLayout getRoot() {
        return container;
    }
}
