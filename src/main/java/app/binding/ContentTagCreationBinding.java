/*
 * Collects eight views found under one root, from the label input and its layout to the delete
 * button and progress views. bind only wraps the constructor, which does every lookup.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

import com.brivotor.android.getbusy.R;

/**
 * Views of the content part of a screen, found by their ids under the view given to bind (the
 * activity layout includes the content layout).
 */
public final class ContentTagCreationBinding implements ViewBinding {
    private final View rootView;
    public final View contentTagCreationPresenting;
    public final TextInputLayout contentTagCreationLabelInputLayout;
    public final EditText contentTagCreationLabelInput;
    public final TextView contentTagCreationError;
    public final TextView contentTagCreationGuidingStatement;
    public final Button contentTagCreationDeleteButton;
    public final ProgressBar contentTagCreationProgressIndicator;
    public final View contentTagCreationProgressOverlay;

    /**
     * Nothing here checks for null: findViewById returns null for an id it cannot find, so a
     * missing view leaves its field null instead of throwing.
     */
    private ContentTagCreationBinding(View rootView) {
        this.rootView = rootView;
        // findViewById checks rootView itself and its whole subtree. Assigning its generic result
        // to each typed field casts it, so a view of another class throws ClassCastException.
        this.contentTagCreationPresenting = rootView.findViewById(R.id.content_tag_creation_presenting);
        this.contentTagCreationLabelInputLayout = rootView.findViewById(R.id.content_tag_creation_label_input_layout);
        this.contentTagCreationLabelInput = rootView.findViewById(R.id.content_tag_creation_label_input);
        this.contentTagCreationError = rootView.findViewById(R.id.content_tag_creation_error);
        this.contentTagCreationGuidingStatement = rootView.findViewById(R.id.content_tag_creation_guiding_statement);
        this.contentTagCreationDeleteButton = rootView.findViewById(R.id.content_tag_creation_delete_button);
        this.contentTagCreationProgressIndicator = rootView.findViewById(R.id.content_tag_creation_progress_indicator);
        this.contentTagCreationProgressOverlay = rootView.findViewById(R.id.content_tag_creation_progress_overlay);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ContentTagCreationBinding bind(View rootView) {
        return new ContentTagCreationBinding(rootView);
    }
}
