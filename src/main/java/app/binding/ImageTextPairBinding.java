package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import r4.a_2;

/**
 * Holds an image view and a text view; the linear layout argument is dropped.
 */
public final class ImageTextPairBinding implements a_2 {
    public final ImageView imageView;
    public final TextView textView;

    public ImageTextPairBinding(ImageView imageView, LinearLayout linearLayout, TextView textView) {
        this.imageView = imageView;
        this.textView = textView;
    }
}
