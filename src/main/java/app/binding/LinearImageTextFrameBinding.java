/*
 * Holds a linear layout root with an image view, a text view and a frame layout, taken in that
 * order with the root first. getRoot returns that root, and nothing in the class looks up or adds
 * views.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class LinearImageTextFrameBinding implements ViewBinding {
    public final LinearLayout linearLayout;
    public final ImageView imageView;
    public final TextView textView;
    public final FrameLayout frameLayout;

    public LinearImageTextFrameBinding(LinearLayout linearLayout,
                                      ImageView imageView, TextView textView, FrameLayout frameLayout) {
        this.linearLayout = linearLayout;
        this.imageView = imageView;
        this.textView = textView;
        this.frameLayout = frameLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return linearLayout;
    }
}
