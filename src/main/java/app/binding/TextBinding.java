package app.binding;

import android.view.View;
import android.widget.TextView;

import r4.a_2;

/**
 * Holds only the text view; the root view passed to the constructor is not kept.
 */
public final class TextBinding implements a_2 {
    public final TextView textView;

    public TextBinding(View rootView, TextView textView) {
        this.textView = textView;
    }
}
