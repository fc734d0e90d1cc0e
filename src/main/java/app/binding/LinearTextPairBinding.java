package app.binding;

import androidx.viewbinding.ViewBinding;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class LinearTextPairBinding implements ViewBinding {
    public final LinearLayout container;
    public final TextView subtitle;
    public final TextView title;

    /**
     * Arguments run layout, title, subtitle; swapping the last two swaps the texts.
     */
    public LinearTextPairBinding(LinearLayout linearLayout, TextView titleView, TextView subtitleView) {
        this.container = linearLayout;
        this.title = titleView;
        this.subtitle = subtitleView;
    }

    @Override
    public LinearLayout getRoot() {
        return container;
    }
}
