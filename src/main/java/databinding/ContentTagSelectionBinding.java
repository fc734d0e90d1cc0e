/*
 * Holds the tag selection content views: a recycler, a progress indicator, and an error view with
 * its text and retry button. The constructor resolves every field from the given root with
 * findViewById, so bind works on any view tree that holds these ids.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.brivotor.android.getbusy.R;

/**
 * The views of content_tag_selection (the tag list, its progress indicator and its error view).
 */
public final class ContentTagSelectionBinding implements ViewBinding {
    private final View rootView;
    public final RecyclerView contentTagSelectionRecycler;
    public final ProgressBar contentTagSelectionProgressIndicator;
    public final View contentTagSelectionError;
    public final TextView contentTagSelectionErrorText;
    public final Button contentTagSelectionErrorRetryButton;

    private ContentTagSelectionBinding(View rootView) {
        this.rootView = rootView;
        // The typed assignment casts each result, throwing ClassCastException when the id names a
        // view of another class; a missing id gives null rather than an exception.
        this.contentTagSelectionRecycler = rootView.findViewById(R.id.content_tag_selection_recycler);
        this.contentTagSelectionProgressIndicator = rootView.findViewById(R.id.content_tag_selection_progress_indicator);
        this.contentTagSelectionError = rootView.findViewById(R.id.content_tag_selection_error);
        this.contentTagSelectionErrorText = rootView.findViewById(R.id.content_tag_selection_error_text);
        this.contentTagSelectionErrorRetryButton = rootView.findViewById(R.id.content_tag_selection_error_retry_button);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Each call repeats all five lookups against the root it is given.
     */
    public static ContentTagSelectionBinding bind(View rootView) {
        return new ContentTagSelectionBinding(rootView);
    }
}
