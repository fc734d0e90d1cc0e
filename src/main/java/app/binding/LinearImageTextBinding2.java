package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import r4.a_2;

/**
 * Holds an image view, an inner linear layout and two text views.
 */
public final class LinearImageTextBinding2 implements a_2 {
    public final ImageView imageView;
    public final LinearLayout linearLayout;
    public final TextView textView;
    public final TextView textView2;

    /**
     * The root view is not stored; the linearLayout field holds the separate inner layout
     * argument.
     */
    public LinearImageTextBinding2(LinearLayout rootView, ImageView imageView,
                                 LinearLayout linearLayout, TextView textView,
                                 TextView textView2) {
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.textView = textView;
        this.textView2 = textView2;
    }
}
