/*
 * Holds a linear-layout row with an icon, a title and a subtitle. The constructor takes the image
 * first and the layout second, yet getRoot returns the layout.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ImageTextRowBinding implements ViewBinding {
    public final LinearLayout container;
    public final ImageView icon;
    public final TextView subtitle;
    public final TextView title;

    /**
     * The third argument becomes title and the fourth becomes subtitle.
     */
    public ImageTextRowBinding(ImageView imageView, LinearLayout linearLayout, TextView titleView, TextView subtitleView) {

        this.container = linearLayout;
        this.icon = imageView;
        this.title = titleView;
        this.subtitle = subtitleView;
    }

    @Override
    public LinearLayout getRoot() {
        return container;
    }
}
