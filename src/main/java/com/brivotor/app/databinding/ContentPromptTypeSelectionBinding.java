/*
 * Inflates or binds the content_prompt_type_selection layout and exposes its two cells, their tick
 * images and a footer text as non-null fields. Both inflate overloads end in bind, which resolves
 * every child by id, rejects the set if any is absent, and builds the binding through the private
 * constructor. The root stored for getRoot is a LinearLayout looked up by the container id under
 * the given view, not the given view itself.
 */
package com.brivotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.brivotor.android.getbusy.R;

/**
 * View binding of the content_prompt_type_selection layout: its root and the views the code looks up.
 */
public final class ContentPromptTypeSelectionBinding implements ViewBinding {
    /**
     * Filled from the content_prompt_type_selection_container lookup in bind, so getRoot can
     * differ from the view that was bound.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout contentPromptTypeSelectionTaskCell;

    @NonNull
    public final ImageView contentPromptTypeSelectionTaskTick;

    @NonNull
    public final LinearLayout contentPromptTypeSelectionNoteCell;

    @NonNull
    public final ImageView contentPromptTypeSelectionNoteTick;

    @NonNull
    public final TextView contentPromptTypeSelectionFooterText;

    private ContentPromptTypeSelectionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentPromptTypeSelectionTaskCell, @NonNull ImageView contentPromptTypeSelectionTaskTick, @NonNull LinearLayout contentPromptTypeSelectionNoteCell, @NonNull ImageView contentPromptTypeSelectionNoteTick, @NonNull TextView contentPromptTypeSelectionFooterText) {
        this.rootView = rootView;
        this.contentPromptTypeSelectionTaskCell = contentPromptTypeSelectionTaskCell;
        this.contentPromptTypeSelectionTaskTick = contentPromptTypeSelectionTaskTick;
        this.contentPromptTypeSelectionNoteCell = contentPromptTypeSelectionNoteCell;
        this.contentPromptTypeSelectionNoteTick = contentPromptTypeSelectionNoteTick;
        this.contentPromptTypeSelectionFooterText = contentPromptTypeSelectionFooterText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentPromptTypeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the inflated root gets no layout params from a parent and is never
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentPromptTypeSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // while keeping the view detached; attachToParent then adds it explicitly, and requires
        // parent to be non-null.
        View root = inflater.inflate(R.layout.content_prompt_type_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if it throws, the inflated view stays in parent.
        return bind(root);
    }

    /**
     * Binds the views of the layout found under [rootView] (the layout's own root, or a view that includes it).
     */
    @NonNull
    public static ContentPromptTypeSelectionBinding bind(@NonNull View rootView) {
        LinearLayout contentPromptTypeSelectionTaskCell = rootView.findViewById(R.id.content_prompt_type_selection_task_cell);
        ImageView contentPromptTypeSelectionTaskTick = rootView.findViewById(R.id.content_prompt_type_selection_task_tick);
        LinearLayout contentPromptTypeSelectionNoteCell = rootView.findViewById(R.id.content_prompt_type_selection_note_cell);
        ImageView contentPromptTypeSelectionNoteTick = rootView.findViewById(R.id.content_prompt_type_selection_note_tick);
        TextView contentPromptTypeSelectionFooterText = rootView.findViewById(R.id.content_prompt_type_selection_footer_text);
        // All five lookups finish before this single check, and the message carries the resource
        // name of the root's own id rather than of whichever child is absent.
        if (contentPromptTypeSelectionTaskCell == null || contentPromptTypeSelectionTaskTick == null || contentPromptTypeSelectionNoteCell == null || contentPromptTypeSelectionNoteTick == null || contentPromptTypeSelectionFooterText == null) {
            throw new NullPointerException("Missing a required view in " + rootView.getResources().getResourceName(rootView.getId()));
        }
        return new ContentPromptTypeSelectionBinding((LinearLayout) rootView.findViewById(R.id.content_prompt_type_selection_container), contentPromptTypeSelectionTaskCell, contentPromptTypeSelectionTaskTick, contentPromptTypeSelectionNoteCell, contentPromptTypeSelectionNoteTick, contentPromptTypeSelectionFooterText);
    }
}
