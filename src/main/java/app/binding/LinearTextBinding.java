package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the text view and its linear layout root.
 */
public final class LinearTextBinding implements ViewBinding {
    public final TextView textView;
    private final LinearLayout rootView;

    public LinearTextBinding(LinearLayout rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
