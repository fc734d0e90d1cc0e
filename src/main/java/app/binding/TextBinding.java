package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the text view and the root view passed to the constructor.
 */
public final class TextBinding implements ViewBinding {
    public final TextView textView;
    private final View rootView;

    public TextBinding(View rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
