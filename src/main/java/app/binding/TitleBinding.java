/*
 * Holds a linear-layout root and a title text. The root is private and reachable only through
 * getRoot.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class TitleBinding implements ViewBinding {
    public final TextView title;
    private final LinearLayout rootView;

    public TitleBinding(LinearLayout linearLayout, TextView textView) {
        this.rootView = linearLayout;
        this.title = textView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
