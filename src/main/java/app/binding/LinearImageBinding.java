package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Holds a row layout and its single icon.
 */
public final class LinearImageBinding implements r4.a_2 {
    public final LinearLayout container;
    public final ImageView icon;

    public LinearImageBinding(LinearLayout linearLayout, ImageView imageView) {

        this.container = linearLayout;
        this.icon = imageView;
    }
}
