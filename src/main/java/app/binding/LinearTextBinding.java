package app.binding;

import com.brivotor.android.getbusy.R;

import android.view.View;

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

    /**
     * The binding of item_catchup_header: the badge count beside the catch-up title.
     */
    public static LinearTextBinding bind(View view) {
        return new LinearTextBinding((LinearLayout) view, view.findViewById(R.id.item_catchup_header_count));
    }
}
