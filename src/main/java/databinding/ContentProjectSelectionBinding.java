/*
 * Holds the project selection content views: a recycler, a progress indicator, and an error view
 * with its text and retry button. bind only wraps an existing root; the constructor looks each
 * child up by id at that moment, so the layout must already be inflated.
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
 * The views of content_project_selection (the project list, its progress indicator and its error view).
 */
public final class ContentProjectSelectionBinding implements ViewBinding {
    private final View rootView;
    public final RecyclerView contentProjectSelectionRecycler;
    public final ProgressBar contentProjectSelectionProgressIndicator;
    public final View contentProjectSelectionError;
    public final TextView contentProjectSelectionErrorText;
    public final Button contentProjectSelectionErrorRetryButton;

    private ContentProjectSelectionBinding(View rootView) {
        this.rootView = rootView;
        // Each findViewById result is cast to its field's type on assignment, so a view of another
        // class throws here, while an id with no match leaves the field null.
        this.contentProjectSelectionRecycler = rootView.findViewById(R.id.content_project_selection_recycler);
        this.contentProjectSelectionProgressIndicator = rootView.findViewById(R.id.content_project_selection_progress_indicator);
        this.contentProjectSelectionError = rootView.findViewById(R.id.content_project_selection_error);
        this.contentProjectSelectionErrorText = rootView.findViewById(R.id.content_project_selection_error_text);
        this.contentProjectSelectionErrorRetryButton = rootView.findViewById(R.id.content_project_selection_error_retry_button);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Every call makes a new binding with fresh lookups; nothing is cached.
     */
    public static ContentProjectSelectionBinding bind(View rootView) {
        return new ContentProjectSelectionBinding(rootView);
    }
}
