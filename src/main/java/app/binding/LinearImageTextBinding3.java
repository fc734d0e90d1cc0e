/*
 * Stores an image view, a text view and their linear layout root. The constructor order is image,
 * layout, text, and the middle argument is the one getRoot returns.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class LinearImageTextBinding3 implements ViewBinding {
    public final LinearLayout linearLayout;
    public final TextView textView;
    public final ImageView imageView;

    public LinearImageTextBinding3(ImageView imageView, LinearLayout linearLayout,
                                   TextView textView) {
        this.linearLayout = linearLayout;
        this.textView = textView;
        this.imageView = imageView;
    }

    @Override
    public LinearLayout getRoot() {
        return linearLayout;
    }
}
