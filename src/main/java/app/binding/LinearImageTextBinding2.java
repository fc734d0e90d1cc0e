/*
 * Holds an image, two text views and an inner linear layout, plus a separate linear layout root
 * that getRoot returns. The root is the first constructor argument.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class LinearImageTextBinding2 implements ViewBinding {
    public final ImageView imageView;
    public final LinearLayout linearLayout;
    public final TextView textView;
    public final TextView textView2;
    private final LinearLayout rootView;

    /**
     * The linearLayout field holds the separate inner layout
     * argument.
     */
    public LinearImageTextBinding2(LinearLayout rootView, ImageView imageView,
                                 LinearLayout linearLayout, TextView textView,
                                 TextView textView2) {
        // Both LinearLayout parameters share a type, so passing them in the wrong order compiles
        // but makes getRoot return the inner layout.
        this.rootView = rootView;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.textView = textView;
        this.textView2 = textView2;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
