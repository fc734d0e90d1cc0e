/*
 * Holds the prompt detail content views. These are the content and presenting areas; a header with
 * title, text, due date row and participants text; two action buttons; tabs over a ViewPager2; a
 * comment input bar; and loading, error and overlay views. inflate builds the layout and passes
 * its root to bind, which resolves all twenty-four children through find and hands them to the
 * private constructor in one call. The binding therefore exists only when every id is present and
 * of the expected class.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import app.theme.ViewFinder;
import com.brivotor.android.getbusy.R;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of {@code content_prompt_detail}.
 */
public final class ContentPromptDetailBinding implements ViewBinding {
    /**
     * Typed as a plain View, so the layout's root element may be any view class; getRoot returns
     * it unchanged.
     */
    private final View rootView;
    /**
     * These areas are held only as View, so callers can toggle visibility or listeners on them but
     * need a cast for anything class-specific.
     */
    public final View contentPelteRenContent;
    public final View contentPelteRenPresenting;
    public final View contentPelteRenHeaderArea;
    /**
     * bind's cast requires a TextView or subclass for each of these text fields.
     */
    public final TextView contentPelteRenTitle;
    public final TextView contentPelteRenText;
    public final View contentPelteRenDueDateRow;
    public final TextView contentPelteRenDueDate;
    public final TextView contentPelteRenParticipantsText;
    /**
     * The container is a plain View while the two action fields must be Buttons; Material buttons
     * extend Button, so they pass the cast.
     */
    public final View contentPelteRenActionButtonContainer;
    public final Button contentPelteRenActionButtonPrimary;
    public final Button contentPelteRenActionButtonSecondary;
    /**
     * Must be the Material TabLayout imported here; any other tab widget in the layout fails the
     * cast in bind.
     */
    public final TabLayout contentPelteRenTabs;
    /**
     * ViewPager2 and the older ViewPager are unrelated classes, so the cast accepts only
     * ViewPager2 or a subclass.
     */
    public final ViewPager2 contentPelteRenContentViewPager;
    public final View contentPelteRenJoinPromptBar;
    public final View contentPelteRenCommentInputArea;
    /**
     * The only field typed as ViewGroup, so callers can add or remove children without a cast;
     * bind fails if the layout gives a view that is not a group.
     */
    public final ViewGroup contentPelteRenCommentInputContainer;
    /**
     * The attach and send controls are plain Views, so any view class in the layout satisfies bind
     * for them.
     */
    public final View contentPelteRenCommentAttachButton;
    /**
     * Typed EditText so callers reach its editing methods directly; AppCompat and Material edit
     * text subclasses also pass the cast.
     */
    public final EditText contentPelteRenCommentInput;
    public final View contentPelteRenCommentSendButton;
    public final View contentPelteRenLoading;
    public final View contentPelteRenError;
    public final TextView contentPelteRenErrorMessage;
    /**
     * A plain View, unlike the action buttons, so only View methods are available without a cast.
     */
    public final View contentPelteRenErrorRetryButton;
    public final View contentPelteRenLoadingOverlay;

    /**
     * Private, so bind is the only caller. Thirteen parameters are plain View, and two of them in
     * swapped positions still compile, so bind's argument order has to follow this list exactly.
     */
    private ContentPromptDetailBinding(View rootView, View contentPelteRenContent, View contentPelteRenPresenting, View contentPelteRenHeaderArea, TextView contentPelteRenTitle, TextView contentPelteRenText, View contentPelteRenDueDateRow, TextView contentPelteRenDueDate, TextView contentPelteRenParticipantsText, View contentPelteRenActionButtonContainer, Button contentPelteRenActionButtonPrimary, Button contentPelteRenActionButtonSecondary, TabLayout contentPelteRenTabs, ViewPager2 contentPelteRenContentViewPager, View contentPelteRenJoinPromptBar, View contentPelteRenCommentInputArea, ViewGroup contentPelteRenCommentInputContainer, View contentPelteRenCommentAttachButton, EditText contentPelteRenCommentInput, View contentPelteRenCommentSendButton, View contentPelteRenLoading, View contentPelteRenError, TextView contentPelteRenErrorMessage, View contentPelteRenErrorRetryButton, View contentPelteRenLoadingOverlay) {
        this.rootView = rootView;
        this.contentPelteRenContent = contentPelteRenContent;
        this.contentPelteRenPresenting = contentPelteRenPresenting;
        this.contentPelteRenHeaderArea = contentPelteRenHeaderArea;
        this.contentPelteRenTitle = contentPelteRenTitle;
        this.contentPelteRenText = contentPelteRenText;
        this.contentPelteRenDueDateRow = contentPelteRenDueDateRow;
        this.contentPelteRenDueDate = contentPelteRenDueDate;
        this.contentPelteRenParticipantsText = contentPelteRenParticipantsText;
        this.contentPelteRenActionButtonContainer = contentPelteRenActionButtonContainer;
        this.contentPelteRenActionButtonPrimary = contentPelteRenActionButtonPrimary;
        this.contentPelteRenActionButtonSecondary = contentPelteRenActionButtonSecondary;
        this.contentPelteRenTabs = contentPelteRenTabs;
        this.contentPelteRenContentViewPager = contentPelteRenContentViewPager;
        this.contentPelteRenJoinPromptBar = contentPelteRenJoinPromptBar;
        this.contentPelteRenCommentInputArea = contentPelteRenCommentInputArea;
        this.contentPelteRenCommentInputContainer = contentPelteRenCommentInputContainer;
        this.contentPelteRenCommentAttachButton = contentPelteRenCommentAttachButton;
        this.contentPelteRenCommentInput = contentPelteRenCommentInput;
        this.contentPelteRenCommentSendButton = contentPelteRenCommentSendButton;
        this.contentPelteRenLoading = contentPelteRenLoading;
        this.contentPelteRenError = contentPelteRenError;
        this.contentPelteRenErrorMessage = contentPelteRenErrorMessage;
        this.contentPelteRenErrorRetryButton = contentPelteRenErrorRetryButton;
        this.contentPelteRenLoadingOverlay = contentPelteRenLoadingOverlay;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ContentPromptDetailBinding inflate(LayoutInflater inflater) {
        // A null parent gives the root no layout params from a parent, and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static ContentPromptDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root that bind expects; addView
        // then attaches it only on request, which needs a non-null parent.
        View root = inflater.inflate(R.layout.content_prompt_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ContentPromptDetailBinding bind(View rootView) {
        // Arguments evaluate left to right, so with several ids absent the exception names the
        // first in this list, starting with contentPelteRenContent. Each cast throws
        // ClassCastException for a view of another class, before the constructor runs.
        return new ContentPromptDetailBinding((View) rootView, (View) find(rootView, R.id.contentPelteRenContent),
                (View) find(rootView, R.id.contentPelteRenPresenting),
                (View) find(rootView, R.id.contentPelteRenHeaderArea),
                (TextView) find(rootView, R.id.contentPelteRenTitle),
                (TextView) find(rootView, R.id.contentPelteRenText),
                (View) find(rootView, R.id.contentPelteRenDueDateRow),
                (TextView) find(rootView, R.id.contentPelteRenDueDate),
                (TextView) find(rootView, R.id.contentPelteRenParticipantsText),
                (View) find(rootView, R.id.contentPelteRenActionButtonContainer),
                (Button) find(rootView, R.id.contentPelteRenActionButtonPrimary),
                (Button) find(rootView, R.id.contentPelteRenActionButtonSecondary),
                (TabLayout) find(rootView, R.id.contentPelteRenTabs),
                (ViewPager2) find(rootView, R.id.contentPelteRenContentViewPager),
                (View) find(rootView, R.id.contentPelteRenJoinPromptBar),
                (View) find(rootView, R.id.contentPelteRenCommentInputArea),
                (ViewGroup) find(rootView, R.id.contentPelteRenCommentInputContainer),
                (View) find(rootView, R.id.contentPelteRenCommentAttachButton),
                (EditText) find(rootView, R.id.contentPelteRenCommentInput),
                (View) find(rootView, R.id.contentPelteRenCommentSendButton),
                (View) find(rootView, R.id.contentPelteRenLoading),
                (View) find(rootView, R.id.contentPelteRenError),
                (TextView) find(rootView, R.id.contentPelteRenErrorMessage),
                (View) find(rootView, R.id.contentPelteRenErrorRetryButton),
                (View) find(rootView, R.id.contentPelteRenLoadingOverlay));
    }

    /**
     * Shared by all twenty-four lookups: ViewFinder does the search, and a null result becomes a
     * NullPointerException whose message carries the id's full resource name.
     */
    private static View find(View rootView, int id) {
        View view = ViewFinder.findChildViewById(id, rootView);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
