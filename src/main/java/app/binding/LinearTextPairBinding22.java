/*
 * Takes the linear root first and two text views after it. The root is kept private and reached
 * only through getRoot, while both text views are public fields.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds two text views in a linear layout root.
 */
public final class LinearTextPairBinding22 implements ViewBinding {
    public final TextView textView;
    public final TextView textView2;
    private final LinearLayout rootView;

    public LinearTextPairBinding22(LinearLayout linearLayout, TextView textView,
                                 TextView textView2) {
        this.rootView = linearLayout;
        this.textView = textView;
        this.textView2 = textView2;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
