package app.binding;

import android.widget.TextView;

public final class TextViewBinding implements r4.a_2 {
    public final TextView title;

    /**
     * Wraps a single text view as title.
     */
    public TextViewBinding(TextView textView) {

        this.title = textView;
    }
}
