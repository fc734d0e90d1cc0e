package app.obrotia.flow;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.g1_2;

import com.brivotor.app.obrotia.ui.create.ParticipantHasIdPredicate;
import com.brivotor.app.obrotia.ui.create.ObroTiaActivity;
import com.brivotor.app.obrotia.ui.create.ObroTiaViewModel;
import com.pspdfkit.internal.oe_2;
import com.pspdfkit.ui.PdfOutlineView;

import domain.UserProfile;

import identifiers.Identifier;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.UUID;

import kotlin.NoWhenBranchMatchedException;

import app.participants.ParticipantMenuAction;

import viewdata.ParticipantSelectionViewData;

/**
 * Shared listener; what target and value hold depends on which interface method is invoked.
 */
public final class CompositeActionListener implements g1_2.b_2, g1_2.a_2, oi.a_2, oe_2.a_2 {
    /**
     * The cast type of target and value depends on the interface method that runs; each method
     * assumes its own pairing.
     */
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
        LinkedHashMap linkedHashMap = ParticipantMenuAction.byId;
        int itemId = menuItem.getItemId();
        ParticipantMenuAction action = (ParticipantMenuAction) ParticipantMenuAction.byId.get(itemId);
        if (action == null) {
            return false;
        }
        ObroTiaViewModel.UploadActions actions = activity.getViewModel().actions;
        actions.getClass();
        Identifier<UserProfile, UUID> userId = participant.userId;
        // Dispatch uses the enum ordinal, so reordering ParticipantMenuAction constants changes
        // which branch runs for each menu item.
        int ordinal = action.ordinal();
        ObroTiaViewModel obroTiaViewModel = actions.this$0;
        if (ordinal == 0) {
            obroTiaViewModel.assignedUserId.setValue(userId);
        } else if (ordinal == 1) {
            // The selection is copied into a new list, entries with this participant's id are
            // dropped, and the result goes through onSelectionChanged instead of being edited in
            // place.
            ArrayList list = jr.r.E0((Collection) ObroTiaViewModel.getSelectedParticipants(obroTiaViewModel));
            ParticipantHasIdPredicate participantHasIdPredicate = new ParticipantHasIdPredicate(userId);
            jr.p_2.c0(list, participantHasIdPredicate);
            actions.onSelectionChanged(list);
        } else {
            // Any ordinal beyond the three handled cases throws, so adding a constant to
            // ParticipantMenuAction requires a branch here.
            if (ordinal != 2) {
                throw new NoWhenBranchMatchedException();
            }
            // Ordinal 2 clears the assignee without checking which user was assigned.
            obroTiaViewModel.assignedUserId.setValue(null);
        }
        return true;
    }

    /**
     * Here target is a PdfOutlineView and value is the outline provider; the argument is the page
     * whose provider is set before the view is refreshed.
     */
    @Override
    public void apply_2(Object obj) {
        PdfOutlineView pdfOutlineView = (PdfOutlineView) this.target;
        PdfOutlineView.c_2 outlineProvider = (PdfOutlineView.c_2) this.value;
        PdfOutlineView.f_2 outlinePage = (PdfOutlineView.f_2) obj;
        int outlineConstant = PdfOutlineView.r;
        pdfOutlineView.getClass();
        outlinePage.f.setDocumentOutlineProvider(outlineProvider);
        pdfOutlineView.b();
    }

    /**
     * Here target is a Context and value an Intent; the task result must hold an Integer, or the
     * cast fails.
     */
    @Override
    public Object f(oi.g_2 taskResult) {
        Context activityContext = (Context) this.target;
        Intent intent = (Intent) this.value;
        Object processorLock = il.k_2.c;
        // status 402 falls back to a second attempt through il.k_2.a
        return (xh.f_2.a() && ((Integer) taskResult.i()).intValue() == 402) ? il.k_2.a(activityContext, intent).e(new d4.f_2(1), new ih.j_2(8)) : taskResult;
    }
}
