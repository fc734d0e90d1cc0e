/*
 * Groups a linear-layout root with an icon, a title text and a frame layout, all passed in.
 * getRoot returns the linear layout, while the frame is just another child field.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class FrameImageTextBinding implements ViewBinding {
    public final LinearLayout container;
    public final FrameLayout frame;
    public final ImageView icon;
    public final TextView title;

    /**
     * Argument order differs from field order: the frame layout comes last, after the image and
     * text.
     */
    public FrameImageTextBinding(LinearLayout linearLayout, ImageView imageView, TextView textView, FrameLayout frameLayout) {

        this.container = linearLayout;
        this.icon = imageView;
        this.title = textView;
        this.frame = frameLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return container;
    }
}
