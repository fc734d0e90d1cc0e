/*
 * Holds a linear-layout row with two texts that bind finds by id. The constructor's second
 * argument becomes title and its third becomes subtitle.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import com.brivotor.android.getbusy.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class LinearTextPairBinding implements ViewBinding {
    public final LinearLayout container;
    public final TextView subtitle;
    public final TextView title;

    public LinearTextPairBinding(LinearLayout linearLayout, TextView titleView, TextView subtitleView) {
        this.container = linearLayout;
        this.title = titleView;
        this.subtitle = subtitleView;
    }

    @Override
    public LinearLayout getRoot() {
        return container;
    }

    /**
     * The smart views list cell (item_smart_views_cell): the count in the title, the name in the
     * subtitle.
     */
    public static LinearTextPairBinding bind(View rootView) {
        // findViewById returns null for an id it cannot find, and that value is stored as is. Only
        // the cast of the root to LinearLayout can throw here.
        return new LinearTextPairBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.item_smart_views_cell_counter),
                rootView.findViewById(R.id.item_smart_views_cell_title));
    }
}
