/*
 * Holds a linear layout with an icon and a title, all given by the caller. The constructor takes
 * the image before the layout, and getRoot returns the layout.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class LinearImageTextBinding implements ViewBinding {
    public final LinearLayout container;
    public final ImageView icon;
    public final TextView title;

    public LinearImageTextBinding(ImageView imageView, LinearLayout linearLayout, TextView textView) {

        this.container = linearLayout;
        this.icon = imageView;
        this.title = textView;
    }

    @Override
    public LinearLayout getRoot() {
        return container;
    }
}
