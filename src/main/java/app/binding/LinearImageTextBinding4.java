/*
 * Keeps a linear layout root with one image view and one text view, passed as image, root, text.
 * getRoot hands back the middle argument unchanged.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class LinearImageTextBinding4 implements ViewBinding {
    public final LinearLayout linearLayout;
    public final ImageView imageView;
    public final TextView textView;

    public LinearImageTextBinding4(ImageView imageView, LinearLayout linearLayout, TextView textView) {
        this.linearLayout = linearLayout;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    public LinearLayout getRoot() {
        return linearLayout;
    }
}
