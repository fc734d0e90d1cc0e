/*
 * Holds an image, two text views and their constraint layout root. The constructor takes the root
 * last, so callers must pass it after the three children.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConstraintImageTextBinding implements ViewBinding {
    public final ConstraintLayout constraintLayout;
    public final ImageView imageView;
    public final TextView textView;
    public final TextView textView2;

    public ConstraintImageTextBinding(ImageView imageView, TextView textView, TextView textView2,
                                    ConstraintLayout constraintLayout) {
        this.constraintLayout = constraintLayout;
        this.imageView = imageView;
        this.textView = textView;
        this.textView2 = textView2;
    }

    @Override
    public ConstraintLayout getRoot() {
        // The root returned here is the fourth constructor argument, not any of the child views.
        return constraintLayout;
    }
}
