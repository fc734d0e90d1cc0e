/*
 * Wraps a single text view that serves both as the title field and as the root returned by
 * getRoot.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.widget.TextView;

public final class TextViewBinding implements ViewBinding {
    public final TextView title;

    public TextViewBinding(TextView textView) {

        this.title = textView;
    }

    @Override
    public TextView getRoot() {
        return title;
    }
}
