package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.brivotor.android.getbusy.R;

/**
 * Holds the text view and its frame layout root.
 */
public final class FrameTextBinding implements ViewBinding {
    public final TextView textView;
    private final FrameLayout rootView;

    public FrameTextBinding(FrameLayout rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The binding of item_empty_full_message and item_empty_section_message: a message in a frame.
     */
    public static FrameTextBinding bind(View view) {
        return new FrameTextBinding((FrameLayout) view, view.findViewById(R.id.itemEmptySectionMessageText));
    }
}
