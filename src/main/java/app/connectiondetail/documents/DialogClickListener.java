/*
 * One dialog click listener shared by several dialogs: kind picks the branch, and target holds the
 * object that branch casts and acts on. Each kind must therefore be paired with a target of the
 * matching type, or the cast throws at click time. Kinds 0 and 1 cancel a running job and reset a
 * state to idle. Kind 2 logs an analytics event and opens the subscriptions screen. Any other kind
 * handles the buttons of an annotation creator dialog.
 */
package app.connectiondetail.documents;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import app.analytics2.AnalyticsEvent;
import app.connectiondetail.documents2.UploadState;
import app.entitlements.subscriptions.UpgradeViewModel;

import com.brivotor.app.connectiondetail.ui.documents.ConnectionDocumentsActivity;
import com.brivotor.app.connectiondetail.ui.documents.ConnectionDocumentsViewModel;
import com.brivotor.app.documents.ui.detail.DocumentDetailActivity;
import com.brivotor.app.documents.ui.detail.DocumentDetailViewModel;
import com.brivotor.app.entitlements.ui.SubscriptionsActivity;
import com.brivotor.app.entitlements.ui.UpgradeAlertDialogFragment;
import com.pspdfkit.internal.rg_2;

import kotlinx.coroutines.Job;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * Nothing here checks that kind and target match; a mismatch only shows up when a click
     * arrives.
     */
    public DialogClickListener(int kind, Object target) {

        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int currentKind = this.kind;
        Object target = this.target;
        switch (currentKind) {
            case 0:
                ConnectionDocumentsActivity.Navigator navigator = ConnectionDocumentsActivity.navigator;
                Intrinsics.checkNotNullParameter((ConnectionDocumentsActivity) target, "this$0");
                // Reaches the view model that owns both the download job and the upload state
                // through the activity's view model outputs.
                ConnectionDocumentsViewModel documentsViewModel = ((ConnectionDocumentsActivity) target).viewModel().outputs.owner;
                Job downloadJob = documentsViewModel.downloadJob;
                // When no job has been set, cancelling is skipped, but the state still becomes
                // idle either way.
                if (downloadJob != null) {
                    downloadJob.cancel((java.util.concurrent.CancellationException) null);
                }
                documentsViewModel.uiState.setValue(UploadState.Idle.INSTANCE);
                return;
            case 1:
                int defaultFlags = DocumentDetailActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter((DocumentDetailActivity) target, "this$0");
                DocumentDetailViewModel detailViewModel = ((DocumentDetailActivity) target).getViewModel().outputs.owner;
                // Same steps as kind 0 on the detail view model: cancel the sync job if there is
                // one, then set the detail state to idle.
                Job syncJob = detailViewModel.syncJob;
                if (syncJob != null) {
                    syncJob.cancel((java.util.concurrent.CancellationException) null);
                }
                detailViewModel.detailState.setValue(UploadState.Idle.INSTANCE);
                return;
            case 2:
                int defaultValue = UpgradeAlertDialogFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter((UpgradeAlertDialogFragment) target, "this$0");
                ((UpgradeViewModel) ((UpgradeAlertDialogFragment) target).viewModel.getValue()).analyticsReporter.track(new AnalyticsEvent("viewSubscriptions_click", MapsKt.emptyMap()));
                // The event is tracked first, so it is recorded before the subscriptions activity
                // is started.
                SubscriptionsActivity.Companion companion = SubscriptionsActivity.companion;
                Activity requireActivity = ((UpgradeAlertDialogFragment) target).requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                companion.getClass();
                // Starts SubscriptionsActivity with an explicit intent from the host activity;
                // requireActivity throws if the fragment is not attached.
                requireActivity.startActivity(new Intent(requireActivity, SubscriptionsActivity.class));
                return;
            default:
                int dialogConstant = com.pspdfkit.ui.b_2.x;
                com.pspdfkit.ui.b_2 dialog = (com.pspdfkit.ui.b_2) target;
                // -2 is DialogInterface.BUTTON_NEGATIVE. The abort listener is notified if one is
                // set, and then a cancel event is recorded.
                if (which == -2) {
                    com.pspdfkit.ui.b_2.b_3 abortListener = dialog.w;
                    if (abortListener != null) {
                        abortListener.onAbort();
                    }
                    rg_2.c().a("cancel_annotation_creator_dialog").a();
                    return;
                } else if (which != -1) {
                    dialog.getClass();
                    return;
                } else {
                    // Reads the entered text once, saves it under pref_annotation_creator_name and
                    // then passes the same text to the listener, so the stored and reported names
                    // match.
                    String creatorName = dialog.u.getText().toString();
                    xn.a_2.a(dialog.requireContext()).a.a().putString("pref_annotation_creator_name", creatorName).apply();
                    com.pspdfkit.ui.b_2.b_3 creatorListener = dialog.w;
                    if (creatorListener != null) {
                        creatorListener.onAnnotationCreatorSet(creatorName);
                    }
                    rg_2.c().a("set_annotation_creator").a();
                    return;
                }
        }
    }
}
