/*
 * Holds the views of an error row, a message and a retry button under a linear layout; a caller
 * builds it from views it has already found, and getRoot returns the layout.
 */
package errorcell;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * The views of item_error_cell: a message and a retry button in a linear layout.
 */
public final class ErrorCellBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialButton itemErrorCellRetryButton;
    public final TextView itemErrorCellTitle;

    /**
     * No argument is checked.
     */
    public ErrorCellBinding(LinearLayout rootView, MaterialButton itemErrorCellRetryButton,
                            TextView itemErrorCellTitle) {
        this.rootView = rootView;
        this.itemErrorCellRetryButton = itemErrorCellRetryButton;
        this.itemErrorCellTitle = itemErrorCellTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
