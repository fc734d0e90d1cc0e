/*
 * Holds five views of an edit form: a title input with its layout, a card with a switch, and an
 * overlay. inflate creates the root and passes it to bind, which finds each child through find.
 * find is the one place that turns a missing id into an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import androidx.viewbinding.ViewBinding;
import app.theme.ViewFinder;
import com.brivotor.android.getbusy.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of {@code content_prompt_edit}.
 */
public final class ContentPromptEditBinding implements ViewBinding {
    private final View rootView;
    public final TextInputLayout contentPromptEditTitleInputLayout;
    public final EditText contentPromptEditTitleInput;
    public final View contentPromptEditTeamAccessCard;
    public final CompoundButton contentPromptEditTeamAccessSwitch;
    public final View contentPromptEditLoadingOverlay;

    /**
     * Public, so a caller can build a binding from its own views without bind's checks.
     */
    public ContentPromptEditBinding(View rootView, TextInputLayout contentPromptEditTitleInputLayout, EditText contentPromptEditTitleInput, View contentPromptEditTeamAccessCard, CompoundButton contentPromptEditTeamAccessSwitch, View contentPromptEditLoadingOverlay) {
        this.rootView = rootView;
        this.contentPromptEditTitleInputLayout = contentPromptEditTitleInputLayout;
        this.contentPromptEditTitleInput = contentPromptEditTitleInput;
        this.contentPromptEditTeamAccessCard = contentPromptEditTeamAccessCard;
        this.contentPromptEditTeamAccessSwitch = contentPromptEditTeamAccessSwitch;
        this.contentPromptEditLoadingOverlay = contentPromptEditLoadingOverlay;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ContentPromptEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated against parent without attaching, so parent shapes the layout params.
        // attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.content_prompt_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ContentPromptEditBinding bind(View rootView) {
        // Arguments are evaluated left to right, so the first missing id in field order is the one
        // reported. A view of the wrong class fails its cast instead.
        return new ContentPromptEditBinding((View) rootView,
                (TextInputLayout) find(rootView, R.id.contentPromptEditTitleInputLayout),
                (EditText) find(rootView, R.id.contentPromptEditTitleInput),
                (View) find(rootView, R.id.contentPromptEditTeamAccessCard),
                (CompoundButton) find(rootView, R.id.contentPromptEditTeamAccessSwitch),
                (View) find(rootView, R.id.contentPromptEditLoadingOverlay));
    }

    /**
     * Returns a non-null view or throws, naming the id by its full resource name.
     */
    private static View find(View rootView, int id) {
        View view = ViewFinder.findChildViewById(id, rootView);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
