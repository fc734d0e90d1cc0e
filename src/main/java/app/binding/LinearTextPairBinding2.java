/*
 * Wraps a linear layout row and two text views. bind looks up both children by id under the row
 * and stores them in constructor order.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.brivotor.android.getbusy.R;

public final class LinearTextPairBinding2 implements ViewBinding {
    public final LinearLayout linearLayout;
    public final TextView textView;
    public final TextView textView2;

    public LinearTextPairBinding2(LinearLayout rootView, TextView textView, TextView textView2) {
        this.linearLayout = rootView;
        this.textView = textView;
        this.textView2 = textView2;
    }

    @Override
    public LinearLayout getRoot() {
        return linearLayout;
    }

    /**
     * Binds a filter cell (item_filter_cell): its name and its count.
     */
    public static LinearTextPairBinding2 bind(View view) {
        // The name goes to textView and the count to textView2. A missing id leaves that field
        // null, and a root that is not a LinearLayout throws ClassCastException.
        return new LinearTextPairBinding2((LinearLayout) view,
                view.findViewById(R.id.itemFilterCellName),
                view.findViewById(R.id.itemFilterCellCount));
    }
}
