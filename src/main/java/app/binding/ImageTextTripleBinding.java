package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds one image view and three text views in a constraint layout root.
 */
public final class ImageTextTripleBinding implements ViewBinding {
    public final ImageView imageView;
    public final TextView textView;
    public final TextView textView2;
    public final TextView textView3;
    private final ConstraintLayout rootView;

    /**
     * The root comes last among the parameters.
     */
    public ImageTextTripleBinding(ImageView imageView, TextView textView, TextView textView2,
                                  TextView textView3, ConstraintLayout rootView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
