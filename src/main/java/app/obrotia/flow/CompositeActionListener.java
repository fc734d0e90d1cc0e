/*
 * Carries out a popup menu choice on a participant cell of the ObroTia creation screen. The item
 * id is mapped to a ParticipantMenuAction, and the action's ordinal picks one of three changes on
 * the activity's ObroTiaViewModel. Ordinal 0 sets the selected-file flow to the participant's user
 * id, and ordinal 2 clears that flow to null. Ordinal 1 removes every entry that has that id from
 * the current selection and passes the new list to onSelectionChanged.
 */
package app.obrotia.flow;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.brivotor.app.obrotia.ui.create.ParticipantHasIdPredicate;
import com.brivotor.app.obrotia.ui.create.ObroTiaActivity;
import com.brivotor.app.obrotia.ui.create.ObroTiaViewModel;

import app.model.user.User;

import identifiers.Identifier;

import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

import kotlin.NoWhenBranchMatchedException;

import app.participants.ParticipantMenuAction;

import viewdata.ParticipantSelectionViewData;

/**
 * Menu listener of a participant cell on the creation screen (target the ObroTiaActivity, value
 * the cell's ParticipantSelectionViewData).
 */
public final class CompositeActionListener implements PopupMenu.OnMenuItemClickListener {
    public final Object target;
    public final Object value;

    public CompositeActionListener(Object obj, Object obj2) {
        this.target = obj;
        this.value = obj2;
    }

    /**
     * Menu callback with target as ObroTiaActivity and value as
     * ParticipantSelectionViewData; a menu item id not present in ParticipantMenuAction.byId
     * returns false.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        ObroTiaActivity activity = (ObroTiaActivity) this.target;
        ParticipantSelectionViewData participant = (ParticipantSelectionViewData) this.value;
        ObroTiaActivity.Companion companion = ObroTiaActivity.Companion;
        int itemId = menuItem.getItemId();
        // The lookup goes through the BY_ID map keyed by menu item id; an id with no entry gives
        // null.
        ParticipantMenuAction action = (ParticipantMenuAction) ParticipantMenuAction.Companion.getBY_ID().get(itemId);
        if (action == null) {
            return false;
        }
        ObroTiaViewModel.Inputs actions = activity.getViewModel().actions;
        // getClass fails fast with a NullPointerException if the view model has no actions object.
        actions.getClass();
        Identifier<User, UUID> userId = participant.getUserId();
        // Branching works on ordinal, so reordering the ParticipantMenuAction constants changes
        // which branch each menu item runs.
        int ordinal = action.ordinal();
        ObroTiaViewModel obroTiaViewModel = actions.getOuter();
        if (ordinal == 0) {
            obroTiaViewModel.getSelectedFileFlow().setValue(userId);
        } else if (ordinal == 1) {
            // Removal runs on a new ArrayList copy, so the collection returned by selectedFiles()
            // is left as it is, and onSelectionChanged receives a list it can hold.
            ArrayList list = new ArrayList((Collection) obroTiaViewModel.selectedFiles());
            ParticipantHasIdPredicate participantHasIdPredicate = new ParticipantHasIdPredicate(userId);
            // Every matching entry is removed, not only the first, so a user id listed twice
            // leaves no copies behind.
            kotlin.collections.CollectionsKt.removeAll(list, participantHasIdPredicate);
            actions.onSelectionChanged(list);
        } else {
            if (ordinal != 2) {
                // Only three branches exist; an action whose ordinal is 3 or higher ends here with
                // an exception instead of being ignored.
                throw new NoWhenBranchMatchedException();
            }
            obroTiaViewModel.getSelectedFileFlow().setValue(null);
        }
        // Returning true tells PopupMenu the click was handled; only the unknown-id case above
        // returns false.
        return true;
    }
}
