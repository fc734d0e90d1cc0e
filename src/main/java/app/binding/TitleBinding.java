package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class TitleBinding implements r4.a_2 {
    public final TextView title;

    /**
     * The layout argument is not stored; only the title is kept.
     */
    public TitleBinding(LinearLayout linearLayout, TextView textView) {
        this.title = textView;
    }
}
