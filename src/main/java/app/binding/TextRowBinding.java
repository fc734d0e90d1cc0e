package app.binding;

import androidx.viewbinding.ViewBinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TextRowBinding implements ViewBinding {
    public final LinearLayout container;
    public final ImageView icon;
    public final TextView subtitle;
    public final TextView title;

    /**
     * Callers must pass the image first, then the layout, title and subtitle.
     */
    public TextRowBinding(ImageView imageView, LinearLayout linearLayout, TextView titleView, TextView subtitleView) {

        this.container = linearLayout;
        this.title = titleView;
        this.icon = imageView;
        this.subtitle = subtitleView;
    }

    @Override
    public LinearLayout getRoot() {
        return container;
    }
}
