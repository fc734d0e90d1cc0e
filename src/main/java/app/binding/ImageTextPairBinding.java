package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds an image view and a text view in a linear layout root.
 */
public final class ImageTextPairBinding implements ViewBinding {
    public final ImageView imageView;
    public final TextView textView;
    private final LinearLayout rootView;

    public ImageTextPairBinding(ImageView imageView, LinearLayout linearLayout, TextView textView) {
        this.rootView = linearLayout;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
