package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import r4.a_2;

/**
 * Holds one image view and three text views; the constraint layout root is not kept.
 */
public final class ImageTextTripleBinding implements a_2 {
    public final ImageView imageView;
    public final TextView textView;
    public final TextView textView2;
    public final TextView textView3;

    /**
     * The root comes last among the parameters and is dropped after construction.
     */
    public ImageTextTripleBinding(ImageView imageView, TextView textView, TextView textView2,
                                  TextView textView3, ConstraintLayout rootView) {
        this.imageView = imageView;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }
}
