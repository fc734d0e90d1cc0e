/*
 * Stores one text view with its linear layout root, passed root first, and getRoot returns that
 * root. No lookup happens here, so both views come from the caller.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class LinearTextPairBinding3 implements ViewBinding {
    public final LinearLayout linearLayout;
    public final TextView textView;

    public LinearTextPairBinding3(LinearLayout rootView, TextView textView) {
        this.linearLayout = rootView;
        this.textView = textView;
    }

    @Override
    public LinearLayout getRoot() {
        return linearLayout;
    }
}
