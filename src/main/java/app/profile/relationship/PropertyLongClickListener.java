/*
 * Handles a long click on a relationship property row. It looks up the row's id among the view
 * model's items, copies the matching property's value to the system clipboard and shows a
 * confirmation snackbar. If no item matches, it logs an error and leaves the event unconsumed.
 */
package app.profile.relationship;

import android.view.View;

import app.connections.model.RelationshipProperty;
import app.logging3.LogLevel;
import app.logging3.Logger;
import app.profile.logging.ProfileTags;
import app.snackbar.SnackbarMessage;

import com.brivotor.android.getbusy.R;
import com.brivotor.app.profile.ui.relationship.RelationshipActivity;
import com.brivotor.app.profile.ui.relationship.RelationshipViewModel;

import java.util.Iterator;
import java.util.UUID;

import identifiers.Identifier;
import kotlin.jvm.internal.Intrinsics;

/**
 * Each instance is tied to one activity and one row's view data.
 */
public final class PropertyLongClickListener implements View.OnLongClickListener {

    public final RelationshipActivity activity;
    public final RelationshipPropertyViewData property;

    public PropertyLongClickListener(RelationshipActivity activity, RelationshipPropertyViewData property) {
        this.activity = activity;
        this.property = property;
    }

    @Override
    public final boolean onLongClick(View view) {
        // The view model is read on each click, so the current item list is searched.
        RelationshipViewModel viewModel = activity.getViewModel();
        Identifier<RelationshipProperty, UUID> id = property.getId();

        // Find the property with the long-clicked id.
        RelationshipProperty match = null;
        // A raw Iterable cast is used; an item that is not a RelationshipProperty throws
        // ClassCastException.
        Iterator iterator = ((Iterable) viewModel.getItems()).iterator();
        while (iterator.hasNext()) {
            RelationshipProperty candidate = (RelationshipProperty) iterator.next();
            // Intrinsics.areEqual is null-safe equality; the first matching id wins and duplicates
            // later in the list are ignored.
            if (Intrinsics.areEqual(candidate.getId(), id)) {
                match = candidate;
                break;
            }
        }

        // The return value tells Android whether the long click was handled; false lets other
        // handling proceed.
        boolean consumed = false;
        if (match == null) {
            Logger logger = ProfileTags.INSTANCE.getProfileLogger();
            LogLevel level = LogLevel.ERROR;
            // The message is built only when ERROR is loggable, which avoids string concatenation
            // otherwise.
            if (logger.isLoggable(level)) {
                logger.log(level, null, "Relationship property long-clicked, but property not found for " + id);
            }
        } else {
            viewModel.systemClipboardManager.setText(match.getValue());
            // The snackbar shows for 1000, passed straight to SnackbarMessage.
            int messageDuration = 1000;
            String text = viewModel.resources.getString(R.string.relationship_properties_copy_message, new Object[0]);
            SnackbarMessage snackbarMessage = new SnackbarMessage(text, messageDuration, null, "NONE");
            viewModel.mapper.show(snackbarMessage, null);
            consumed = true;
        }

        return consumed;
    }
}
