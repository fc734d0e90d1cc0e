package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ImageTextRowBinding implements r4.a_2 {
    public final LinearLayout container;
    public final ImageView icon;
    public final TextView subtitle;
    public final TextView title;

    /**
     * The argument order differs from the field order; the image comes first, then the row layout.
     */
    public ImageTextRowBinding(ImageView imageView, LinearLayout linearLayout, TextView titleView, TextView subtitleView) {

        this.container = linearLayout;
        this.icon = imageView;
        this.title = titleView;
        this.subtitle = subtitleView;
    }
}
