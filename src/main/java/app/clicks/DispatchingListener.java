/*
 * Routes many unrelated callback interfaces through one object. The constructor stores an integer
 * kind and a target, and each callback method casts target to the type its branch expects and
 * forwards the call to it. Methods with several behaviours switch on kind, so an instance gives
 * useful answers only to the callbacks that match the kind it was built with. A mismatched target
 * fails with a ClassCastException at the cast. Activity results cover a camera video capture and a
 * contacts permission request, menu clicks cover toolbar and popup menus of several screens, and
 * the other methods forward document view, inset, palette, cursor, dialog and analytics connector
 * callbacks.
 */
package app.clicks;

import app.activity.BaseParticipant;
import app.activity.Participant;
import app.activity.Prompt;
import app.activity.PromptWithDetail;

import app.alert.AlertCoordinator;
import app.alert.AlertViewData;
import app.alert.TextInputAlertCoordinator;
import app.alert.TextInputAlertViewData;

import app.analytics2.AnalyticsEvent;
import app.analytics2.UserAnalyticsTracker;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;

import app.entitlements.benefit.FeatureBenefit;

import com.brivotor.android.getbusy.R;
import com.brivotor.app.assignedtome.ui.AssignedToMeActivity;
import com.brivotor.app.assignedtome.ui.AssignedToMeHierarchy;
import com.brivotor.app.assignedtome.ui.AssignedToMeViewModel;
import com.brivotor.app.assignedtome.ui.archive.AssignedToMeArchiveActivity;
import com.brivotor.app.connectiondetail.ui.documents.ConnectionDocumentsActivity;
import com.brivotor.app.connectiondetail.ui.prompts.ConnectionPromptsActivity;
import com.brivotor.app.documents.ui.upload.DocumentUploadCoordinator;
import com.brivotor.app.obrotia.ui.create.ObroTiaActivity;
import com.brivotor.app.obrotia.ui.create.ObroTiaNavigation;
import com.brivotor.app.obrotia.ui.create.ObroTiaViewModel;
import com.brivotor.app.pelteren.ui.PelteRenAction;
import com.brivotor.app.pelteren.ui.PelteRenActivity;
import com.brivotor.app.team.ui.invite.TeamInviteActivity;
import com.brivotor.app.team.ui.invite.TeamInviteEvent;
import com.brivotor.app.team.ui.invite.TeamInviteViewModel;
import com.pspdfkit.internal.c7_2;
import com.pspdfkit.internal.jk_2;
import com.pspdfkit.internal.oe_2;
import com.pspdfkit.internal.ui.inspector.ColorPaletteView;
import com.pspdfkit.internal.ui_2;
import com.pspdfkit.internal.views.document.DocumentView;
import com.pspdfkit.internal.x7_2;
import com.pspdfkit.ui.PdfOutlineView;
import com.pspdfkit.ui.PdfThumbnailBar;
import com.pspdfkit.ui.n0_2;
import com.pspdfkit.ui.search.PdfSearchViewLazy;

import connection.ConnectionDetailLogs;

import app.connectiondetail.MultiActionListener;

import app.connections.model.Connection;

import app.documents.titles.DocumentFileStore;
import app.documents.titles.DocumentTitle;

import events.EventChannel;

import i3.d3_2;
import i3.r0_2;

import il.k0_2;
import il.l0_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import k0.f3_2;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import app.logging3.LogLevel;
import app.logging3.Logger;

import identifiers.Identifier;

import app.nav.ViewSection;

import app.projects.Project;

import app.pelteren.relations.PromptRelationsChildViewModel;

import app.prompt2.ObroTiaConfiguration;

import app.tags.flow.Tag;

import app.ui.views.MenuInsetHelper;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shared listener implementation; {@code kind} selects which callback behaviour applies to {@code target}.
 */
public final class DispatchingListener implements Toolbar.OnMenuItemClickListener, ActivityResultCallback,
        PopupMenu.OnMenuItemClickListener, jh.a_2.a_3, ih.q_2.a_2, cl.a_2.a_3, oi.c_2, gn.c_2, ui_2, jk_2.c_2,
        mq.b_2, oe_2.a_2, r0_2, x7_2.b_2, po.d_2.b_2, ColorPaletteView.a_2 {
    /**
     * Set once at construction because the field is final. Only onActivityResult, onMenuItemClick,
     * d and a(DocumentView) read it, and in each of them any value without its own case falls into
     * the default branch.
     */
    public final int kind;
    /**
     * The object every callback acts on. Its runtime type must match what the method or kind
     * branch casts it to; for example, kind 3 in onActivityResult needs a
     * DocumentUploadCoordinator.
     */
    public final Object target;

    /**
     * Nothing is validated here, so a wrong pairing of kind and target only shows up when a
     * callback runs and its cast fails.
     */
    public DispatchingListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void a(int i) {
        // Passes the int straight to the static DocumentView.u together with the target view;
        // nothing is stored on this object.
        DocumentView.u(i, (DocumentView) target);
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // Both arguments are cast before the call, so arguments of other types throw a
        // ClassCastException here rather than inside n0_2.b0.
        n0_2.b0((n0_2) target, (zm.e_2) obj, (Throwable) obj2);
    }

    @Override
    public final void apply_2(Object obj) {
        io.b_2 model = (io.b_2) target;
        PdfOutlineView.f_2 outlineItem = (PdfOutlineView.f_2) obj;
        int outlineViewValue = PdfOutlineView.r;
        // The outline item carries its own listener in field i. When none is set the call does
        // nothing; otherwise the listener receives the target model, not the item.
        c7_2 listener = outlineItem.i;
        if (listener != null) {
            listener.a(model);
        }
    }

    @Override
    public final void onActivityResult(Object o) {
        // Starts true so the Automatic title mode keeps it; only the Manual branch below clears
        // it.
        boolean askForName = true;
        switch (kind) {
            case 3:
                {
                    DocumentUploadCoordinator documentUploadCoordinator = (DocumentUploadCoordinator) target;
                    // The result is unboxed as a Boolean. False means no video was captured, so
                    // only an INFO log is written and nothing is saved.
                    if (!(Boolean) o) {
                        documentUploadCoordinator.getClass();
                        Logger logger = ConnectionDetailLogs.connectionDetailLogger;
                        LogLevel level = LogLevel.INFO;
                        // The level check skips the log call entirely when INFO is filtered out
                        // for this logger.
                        if (logger.isLoggable(level)) {
                            logger.log(level, null, "Camera video capture cancelled");
                        }
                    } else {
                        File lastCameraFile = documentUploadCoordinator.lastCameraFile;
                        // A successful result with no remembered file cannot be saved. The ERROR
                        // log includes savedStateKey so the affected coordinator can be told
                        // apart.
                        if (lastCameraFile == null) {
                            Logger logger = ConnectionDetailLogs.connectionDetailLogger;
                            LogLevel level = LogLevel.ERROR;
                            if (logger.isLoggable(level)) {
                                logger.log(level, null,
                                        "Camera video result received, but no camera file is stored for "
                                        + documentUploadCoordinator.savedStateKey);
                            }
                        } else {
                            DocumentFileStore documentFileStore = documentUploadCoordinator.requestHandler;
                            DocumentTitle documentTitle = documentFileStore.getTitleMode();
                            documentTitle.getClass();
                            // Automatic leaves askForName true and Manual sets it false. Any other
                            // DocumentTitle subtype throws NoWhenBranchMatchedException instead of
                            // choosing a branch.
                            if (!(documentTitle instanceof DocumentTitle.Automatic)) {
                                if (!(documentTitle instanceof DocumentTitle.Manual)) {
                                    throw new NoWhenBranchMatchedException();
                                }
                                askForName = false;
                            }
                            if (askForName) {
                                // Shows the name prompt with nextTitle("Video") as the suggested
                                // text under the id DOCUMENT_UPLOAD_CAMERA_VIDEO_NAME. No file is
                                // saved in this branch.
                                TextInputAlertCoordinator textInputAlertCoordinator =
                                        (TextInputAlertCoordinator) documentUploadCoordinator.uploadHandler.getValue();
                                Context activity = documentUploadCoordinator.activity;
                                String string = activity.getString(R.string.document_upload_name_alert_title);
                                Intrinsics.checkNotNullExpressionValue(string, "activity.getString(R.str\u2026_upload_name_alert_title)");
                                String suggestedName = documentTitle.nextTitle("Video");
                                String string2 = activity.getString(R.string.document_upload_name_alert_title);
                                Intrinsics.checkNotNullExpressionValue(string2, "activity.getString(R.str\u2026_upload_name_alert_title)");
                                String string3 = activity.getString(R.string.alert_action_cancel);
                                String string4 = activity.getString(R.string.document_upload_name_alert_positive_action);
                                Intrinsics.checkNotNullExpressionValue(string4, "activity.getString(R.str\u2026me_alert_positive_action)");
                                textInputAlertCoordinator.showTextInput(new TextInputAlertViewData(
                                        "DOCUMENT_UPLOAD_CAMERA_VIDEO_NAME", string, suggestedName, string2, 64,
                                        string3, string4));
                            } else {
                                // The name is the next title plus the file's extension from
                                // Kotlin's getExtension. For example, nextTitle returning "Video
                                // 3" for clip.mp4 gives "Video 3.mp4". A file name without a dot
                                // has an empty extension, so the saved name ends in ".".
                                documentFileStore.saveFile(lastCameraFile,
                                        documentTitle.nextTitle("Video") + "." + kotlin.io.FilesKt.getExtension(lastCameraFile));
                            }
                        }
                    }
                    return;
                }
            default:
                {
                    // Every kind other than 3 lands here, so target must be a TeamInviteActivity.
                    // Here o is the permission grant result as a Boolean.
                    TeamInviteActivity teamInviteActivity = (TeamInviteActivity) target;
                    boolean granted = (Boolean) o;
                    TeamInviteActivity.Companion companion = TeamInviteActivity.Companion;
                    // On grant, the click is first tracked with an empty property map, then
                    // PickContact is sent on the view model's event channel.
                    if (granted) {
                        TeamInviteViewModel viewModel = teamInviteActivity.getViewModel().inputs.this$0;
                        UserAnalyticsTracker analyticsReporter = viewModel.analyticsReporter;
                        Map emptyProperties = MapsKt.emptyMap();
                        analyticsReporter.track(new AnalyticsEvent("openDeviceContacts_click", emptyProperties));
                        viewModel.events.send(TeamInviteEvent.PickContact.INSTANCE);
                    } else {
                        teamInviteActivity.getClass();
                        // Android returns false from shouldShowRequestPermissionRationale after a
                        // denial when the user has asked not to be prompted again or a policy
                        // blocks the request. Only then is the denied alert shown; if a rationale
                        // could still be shown, nothing happens.
                        if (!teamInviteActivity.shouldShowRequestPermissionRationale("android.permission.READ_CONTACTS")) {
                            AlertCoordinator alertCoordinator = (AlertCoordinator) teamInviteActivity.alertPresenter.getValue();
                            String string = teamInviteActivity.getString(R.string.team_invite_contacts_permission_denied_title);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.team_\u2026_permission_denied_title)");
                            String string1 = teamInviteActivity.getString(R.string.team_invite_contacts_permission_denied_message);
                            Intrinsics.checkNotNullExpressionValue(string1, "getString(R.string.team_\u2026ermission_denied_message)");
                            String string2 = teamInviteActivity.getString(R.string.team_invite_contacts_permission_denied_negative);
                            String string3 = teamInviteActivity.getString(R.string.alert_action_okay);
                            Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.alert_action_okay)");
                            alertCoordinator.showAlert(new AlertViewData("READ_CONTACTS_PERMISSION_DENIED", string,
                                    string1, string2, string3));
                        }
                    }
                    return;
                }
        }
    }

    @Override
    public final void c(mo.e_2 entry, int i) {
        // The entry is ignored; only its position i is passed on, with true as the second argument
        // of picker.a.
        po.d_2 picker = (po.d_2) target;
        int pickerValue = po.d_2.g;
        picker.a(i, true);
    }

    @Override
    public final d3_2 d(View view, d3_2 insets) {
        switch (kind) {
            case 22:
                {
                    // The target is a dp.c_2 used through the View API. Only the bottom padding
                    // changes, to the value of insets.a(); left, top and right padding stay as
                    // they were.
                    View thumbnailBar = (dp.c_2) target;
                    int thumbnailBarValue = PdfThumbnailBar.e;
                    thumbnailBar.setPadding(thumbnailBar.getPaddingLeft(), thumbnailBar.getPaddingTop(),
                            thumbnailBar.getPaddingRight(), insets.a());
                    // The incoming insets object is returned unchanged.
                    return insets;
                }
            default:
                // Any kind other than 22 defers entirely to PdfSearchViewLazy.d, which produces
                // the returned insets.
                return PdfSearchViewLazy.d((PdfSearchViewLazy) target, view, insets);
        }
    }

    @Override
    public final void e(cl.b_2 provider) {
        // Runs once the provider can supply a connector. It tries to register a listener under
        // origin "clx", falls back to "crash", and wires new receivers into the proxy only when
        // one of those registrations returns a handle.
        hk.a_2 analyticsProxy = (hk.a_2) target;
        analyticsProxy.getClass();
        be.g_2 logger = be.g_2.a;
        logger.c("AnalyticsConnector now available.");
        ck.a_2 connector = (ck.a_2) provider.get();
        f3_2 originEventLogger = new f3_2(connector);
        hk.b_2 listener = new hk.b_2();
        ck.b_2 handle = connector.d("clx", listener);
        // A null handle from "clx" triggers the fallback. The debug message is written only when
        // the FirebaseCrashlytics tag is loggable at level 3, which is Log.DEBUG.
        if (handle == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.",
                        null);
            }
            handle = connector.d("crash", listener);
            // A handle from the "crash" origin still counts as registered below; the warning is
            // the only difference.
            if (handle != null) {
                Log.w("FirebaseCrashlytics",
                        "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                        null);
            }
        }
        if (handle != null) {
            logger.c("Registered Firebase Analytics listener.");
            jk.d_2 breadcrumbReceiver = new jk.d_2();
            jk.c_2 eventLogger = new jk.c_2(originEventLogger, TimeUnit.MILLISECONDS);
            // Draining the pending handlers in field c and publishing both receivers happen under
            // the proxy's monitor. Other code synchronized on the same proxy therefore sees either
            // the old fields or the fully wired ones.
            synchronized (analyticsProxy) {
                // Each handler in c is handed to the new breadcrumbReceiver in list order. The
                // list itself is not cleared here.
                for (kk.a_2 handler : (ArrayList<kk.a_2>) analyticsProxy.c) {
                    breadcrumbReceiver.c(handler);
                }
                // The listener and the proxy end up holding the same two receiver instances.
                listener.b = breadcrumbReceiver;
                listener.a = eventLogger;
                analyticsProxy.b = breadcrumbReceiver;
                analyticsProxy.a = eventLogger;
            }
        } else {
            // When both origins return null, no field changes and only this message is logged.
            logger.f("Could not register Firebase Analytics listener; a listener is already registered.", null);
        }
    }

    @Override
    public final Object execute() {
        // Returns whatever d() on the target returns; no kind check applies.
        return ((ih.c_2) target).d();
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuitem) {
        // ids starts as Kotlin's immutable empty list. It is the payload used whenever a flow or
        // prompt value below is null.
        List ids = CollectionsKt.emptyList();
        // handled stays false for menu items a branch does not recognise, and returning false
        // tells the menu the click was not consumed.
        boolean handled = false;
        boolean result = true;
        ArrayList list;
        switch (kind) {
            case 0:
                {
                    AssignedToMeActivity assignedToMeActivity = (AssignedToMeActivity) target;
                    AssignedToMeActivity.Companion companion = AssignedToMeActivity.Companion;
                    Intrinsics.checkNotNullParameter(assignedToMeActivity, "this$0");
                    Intrinsics.checkNotNullExpressionValue(menuitem, "it");
                    // The three known items return true. Unknown items go to
                    // onOptionsItemSelected, and its answer becomes the return value.
                    switch (menuitem.getItemId()) {
                        case R.id.toolbarAssignedToMeCreatePrompt:
                            {
                                AssignedToMeViewModel assignedToMeViewModel =
                                        assignedToMeActivity.getViewModel().promptLookup.this$0;
                                // Builds the creation configuration with
                                // ViewSection.ASSIGNED_TO_ME and the tag ids of the hierarchy
                                // state read at click time. The other arguments are null and the
                                // trailing int is passed through as written.
                                assignedToMeViewModel.promptCreator.startCreationFromTopActivity(new ObroTiaConfiguration(
                                        ViewSection.ASSIGNED_TO_ME, null, null, null, null, null, null, null, null,
                                        ((AssignedToMeHierarchy) assignedToMeViewModel.hierarchyState.getValue()).getTagIds(),
                                        null, null, 3582));
                                break;
                            }
                        case R.id.toolbarAssignedToMeEdit:
                            // Only sets the view model's viewReorderingState to REORDERING.
                            assignedToMeActivity.getViewModel().promptLookup.this$0.viewReorderingState
                                    .setValue(ReorderingState.REORDERING);
                            break;
                        case R.id.toolbarAssignedToMeOpenArchive:
                            {
                                AssignedToMeArchiveActivity.Companion.getClass();
                                assignedToMeActivity.startActivity(
                                        new Intent(assignedToMeActivity, AssignedToMeArchiveActivity.class));
                                break;
                            }
                        default:
                            result = assignedToMeActivity.onOptionsItemSelected(menuitem);
                            break;
                    }
                    return result;
                }
            case 1:
                {
                    AppCompatActivity activity = (ConnectionDocumentsActivity) target;
                    ConnectionDocumentsActivity.Navigator companion = ConnectionDocumentsActivity.Navigator;
                    activity.getClass();
                    // Only the create-document item opens a popup. The popup is anchored to the
                    // view whose id equals the menu item id, and its clicks go to a
                    // MultiActionListener of kind 1 on the same activity.
                    if (menuitem.getItemId() == R.id.toolbarConnectionDocumentsCreateDocument) {
                        View view = activity.findViewById(menuitem.getItemId());
                        PopupMenu popupMenu = new PopupMenu(activity, view);
                        popupMenu.getMenuInflater().inflate(R.menu.popup_document_create, popupMenu.getMenu());
                        // MenuInsetHelper.configure runs before show, so its setup is applied
                        // before the popup appears.
                        MenuInsetHelper.configure(popupMenu, activity);
                        popupMenu.setOnMenuItemClickListener(new MultiActionListener(1, activity));
                        popupMenu.show();
                        handled = true;
                    }
                    return handled;
                }
            case 2:
                {
                    AppCompatActivity activity = (ConnectionPromptsActivity) target;
                    ConnectionPromptsActivity.Companion companion = ConnectionPromptsActivity.Companion;
                    activity.getClass();
                    // Same pattern as kind 1, using the prompt-create popup menu and a
                    // MultiActionListener of kind 2.
                    if (menuitem.getItemId() == R.id.toolbarConnectionPromptsCreatePrompt) {
                        View view = activity.findViewById(menuitem.getItemId());
                        PopupMenu popupMenu = new PopupMenu(activity, view);
                        popupMenu.getMenuInflater().inflate(R.menu.popup_prompt_create, popupMenu.getMenu());
                        MenuInsetHelper.configure(popupMenu, activity);
                        popupMenu.setOnMenuItemClickListener(new MultiActionListener(2, activity));
                        popupMenu.show();
                        handled = true;
                    }
                    return handled;
                }
            case 4:
                {
                    ObroTiaActivity obroTiaActivity = (ObroTiaActivity) target;
                    ObroTiaActivity.Companion intentFactory = ObroTiaActivity.Companion;
                    Intrinsics.checkNotNullParameter(obroTiaActivity, "this$0");
                    // Each recognised relation type sends one navigation event through alertStore
                    // and returns true. Unknown items return false.
                    switch (menuitem.getItemId()) {
                        case R.id.popupSelectRelationTypeConnections:
                            {
                                ObroTiaViewModel obroTiaViewModel =
                                        obroTiaActivity.getViewModel().actions.this$0;
                                // Connection keys are copied in order from progressFlow, so two
                                // connections give a two-element key list. A null flow value
                                // leaves ids as the empty list.
                                List value = (List) obroTiaViewModel.progressFlow.getValue();
                                if (value != null) {
                                    Iterable iterable = (Iterable) value;
                                    // The initial capacity comes from collectionSizeOrDefault: the
                                    // size when the Iterable is a Collection, otherwise 10.
                                    list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                                    ids = list;
                                    for (Connection entry : (Iterable<Connection>) iterable) {
                                        list.add(entry.getKey());
                                    }
                                }
                                // User ids are taken from the user of each participant returned by
                                // selectedFiles, and the event carries them together with the
                                // connection keys.
                                Iterable participants = (Iterable) obroTiaViewModel.selectedFiles();
                                ArrayList userIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(participants, 10));
                                for (BaseParticipant participant : (Iterable<BaseParticipant>) participants) {
                                    userIds.add(participant.getUser().getIdentifier());
                                }
                                ObroTiaNavigation.NavigateToRelatedConnectionSelection navigation =
                                        new ObroTiaNavigation.NavigateToRelatedConnectionSelection(userIds, ids);
                                obroTiaViewModel.alertStore.send(navigation);
                                break;
                            }
                        case R.id.popupSelectRelationTypeProjects:
                            {
                                ObroTiaViewModel obroTiaViewModel =
                                        obroTiaActivity.getViewModel().actions.this$0;
                                List value = (List) obroTiaViewModel.remoteFilesFlow.getValue();
                                if (value != null) {
                                    Iterable iterable = (Iterable) value;
                                    list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                                    ids = list;
                                    for (Project project : (Iterable<Project>) iterable) {
                                        list.add(project.id);
                                    }
                                }
                                ObroTiaNavigation.NavigateToProjectSelection navigation =
                                        new ObroTiaNavigation.NavigateToProjectSelection(ids);
                                obroTiaViewModel.alertStore.send(navigation);
                                break;
                            }
                        case R.id.popupSelectRelationTypeTags:
                            {
                                ObroTiaViewModel obroTiaViewModel =
                                        obroTiaActivity.getViewModel().actions.this$0;
                                FeatureBenefit benefit = obroTiaViewModel.entitlementsRepository.getBenefit();
                                // A present but disabled benefit shows the upgrade dialog and ends
                                // the branch, which still returns true, so no tag navigation is
                                // sent. A null benefit lets navigation proceed.
                                if (benefit != null && !benefit.isEnabled) {
                                    obroTiaViewModel.getUpgradeDialogLauncher().show(benefit);
                                    break;
                                }
                                List value = (List) obroTiaViewModel.uploadStatusFlow.getValue();
                                if (value != null) {
                                    Iterable iterable = (Iterable) value;
                                    list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                                    ids = list;
                                    for (Tag tag : (Iterable<Tag>) iterable) {
                                        list.add(tag.tagId);
                                    }
                                }
                                // Tag ids come from uploadStatusFlow, and the second list of the
                                // event is passed as Kotlin's empty list.
                                ObroTiaNavigation.NavigateToTagSelection navigation =
                                        new ObroTiaNavigation.NavigateToTagSelection(ids, CollectionsKt.emptyList());
                                obroTiaViewModel.alertStore.send(navigation);
                                break;
                            }
                        default:
                            return handled;
                    }
                    return true;
                }
            default:
                {
                    // Every kind not matched above, including 3, lands here, so target must be a
                    // PelteRenActivity.
                    PelteRenActivity pelteRenActivity = (PelteRenActivity) target;
                    PelteRenActivity.Launcher launcher = PelteRenActivity.Launcher;
                    Intrinsics.checkNotNullParameter(pelteRenActivity, "this$0");
                    switch (menuitem.getItemId()) {
                        case R.id.popupSelectRelationTypeConnections:
                            {
                                PromptRelationsChildViewModel viewModel =
                                        pelteRenActivity.getRelationsViewModel().inputs.this$0;
                                EventChannel<PelteRenAction> channel =
                                        viewModel.configuration.eventChannel.invoke();
                                PromptWithDetail promptWithDetail = (PromptWithDetail) viewModel.getCombinedPromptState().getValue();
                                Prompt prompt;
                                List<Participant> participants;
                                List participantMappings;
                                // Participant mappings need a non-null combined state, prompt and
                                // participant list. If any of them is null, the empty ids list is
                                // used instead.
                                if (promptWithDetail != null && (prompt = promptWithDetail.prompt) != null
                                        && (participants = prompt.participants) != null) {
                                    Iterable<Participant> iterable = (Iterable) participants;
                                    ArrayList mappings = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                                    participantMappings = mappings;
                                    for (Participant participant : iterable) {
                                        mappings.add(participant.getUuidMapping());
                                    }
                                } else {
                                    // Both names now point at the same empty list. Because ids is
                                    // reassigned below rather than modified, participantMappings
                                    // keeps the empty list.
                                    participantMappings = ids;
                                }
                                // The combined state is read a second time. relatedConnections
                                // replaces ids only when both the state and that list are
                                // non-null.
                                PromptWithDetail promptWithDetail2 = (PromptWithDetail) viewModel.getCombinedPromptState().getValue();
                                if (promptWithDetail2 != null) {
                                    List<Identifier<Connection, UUID>> relatedConnections = promptWithDetail2.relatedConnections;
                                    if (relatedConnections != null) {
                                        ids = relatedConnections;
                                    }
                                }
                                channel.send(new PelteRenAction.NavigateToRelatedConnectionSelection(
                                        participantMappings, ids));
                                break;
                            }
                        case R.id.popupSelectRelationTypeProjects:
                            {
                                PromptRelationsChildViewModel viewModel =
                                        pelteRenActivity.getRelationsViewModel().inputs.this$0;
                                // Project ids are copied from projectsFlow in order, or the empty
                                // list is kept when the flow holds null.
                                List<Project> value = (List) viewModel.projectsFlow().getValue();
                                if (value != null) {
                                    Iterable<Project> iterable = (Iterable) value;
                                    list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                                    ids = list;
                                    for (Project project : iterable) {
                                        list.add(project.id);
                                    }
                                }
                                viewModel.configuration.eventChannel.invoke()
                                        .send(new PelteRenAction.NavigateToProjectSelection(ids));
                                break;
                            }
                        case R.id.popupSelectRelationTypeTags:
                            {
                                PromptRelationsChildViewModel viewModel =
                                        pelteRenActivity.getRelationsViewModel().inputs.this$0;
                                // A present but disabled benefit is shown through resultStore and
                                // no navigation is sent; the method still returns true.
                                FeatureBenefit benefit = viewModel.loadingSource.getBenefit();
                                if (benefit != null && !benefit.isEnabled) {
                                    viewModel.resultStore.show(benefit);
                                    break;
                                }
                                // Tag ids come from the prompt's related tags. A null state,
                                // prompt or tag list leaves ids empty.
                                PromptWithDetail promptWithDetail = (PromptWithDetail) viewModel.getCombinedPromptState().getValue();
                                if (promptWithDetail != null) {
                                    Prompt prompt = promptWithDetail.prompt;
                                    if (prompt != null) {
                                        List<Tag> tags = prompt.getRelatedTags();
                                        if (tags != null) {
                                            Iterable<Tag> iterable = (Iterable) tags;
                                            list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                                            ids = list;
                                            for (Tag tag : iterable) {
                                                list.add(tag.tagId);
                                            }
                                        }
                                    }
                                }
                                viewModel.configuration.eventChannel.invoke()
                                        .send(new PelteRenAction.NavigateToTagSelection(ids, CollectionsKt.emptyList()));
                                break;
                            }
                        default:
                            return handled;
                    }
                    return true;
                }
        }
    }

    @Override
    public final void a(DocumentView documentview) {
        // Each kind from 13 to 18 selects a different static n0_2 method and target type. Any
        // other kind uses n0_2.x with a bp.a_2.a_3 target.
        switch (kind) {
            case 13:
                n0_2.C0((bp.a_2.c_2) target, documentview);
                return;
            case 14:
                n0_2.a((bp.a_2.e_2) target, documentview);
                return;
            case 15:
                n0_2.w((bp.a_2.b_2) target, documentview);
                return;
            case 16:
                n0_2.S((bp.c_2.e_2) target, documentview);
                return;
            case 17:
                n0_2.g((to.b_2) target, documentview);
                return;
            case 18:
                n0_2.s((bp.c_2.b_2) target, documentview);
                return;
            default:
                n0_2.x((bp.a_2.a_3) target, documentview);
                return;
        }
    }

    @Override
    public final void a(ColorPaletteView colorPaletteView, int i) {
        // The indicator is cleared on all three palettes before being set on the clicked view.
        // When the clicked view is one of the three, exactly one indicator stays shown.
        po.f_2 palettes = ((po.e_2) target).g;
        palettes.e.setShowSelectionIndicator(false);
        palettes.g.setShowSelectionIndicator(false);
        palettes.i.setShowSelectionIndicator(false);
        colorPaletteView.setShowSelectionIndicator(true);
        // palettes.c(i) runs on every click, and po.f_2.b also runs unless the click came from
        // palette i.
        palettes.c(i);
        if (colorPaletteView != palettes.i) {
            po.f_2.b(palettes, i);
        }
    }

    @Override
    public final Object apply(Object obj) {
        ih.q_2 eventStore = (ih.q_2) target;
        Cursor cursor = (Cursor) obj;
        yg.b_2 encodingValue = ih.q_2.g;
        eventStore.getClass();
        // Each row supplies an int in column 0 and a string in column 1, and produces one
        // eventStore.f call flagged MAX_RETRIES_REACHED. An empty cursor makes no calls, and the
        // function returns null in every case.
        while (cursor.moveToNext()) {
            int count = cursor.getInt(0);
            String logSource = cursor.getString(1);
            eventStore.f(count, eh.c_2.a_2.MAX_RETRIES_REACHED, logSource);
        }
        return null;
    }

    @Override
    public final void a(x7_2 option) {
        go.e_2 dialog = (go.e_2) target;
        int dialogValue = go.e_2.w;
        go.e_2.a_2 listener = dialog.t;
        // Calling the accept listener is optional, and it receives the dialog's current sharing
        // options wrapped in gn.b_2. dismiss runs whether or not a listener is set.
        if (listener != null) {
            listener.onAccept(new gn.b_2(dialog.v.getSharingOptions()));
        }
        dialog.dismiss();
    }

    @Override
    public final void a(oi.g_2 task) {
        // The task argument is never inspected; the callback only calls c(null) on field b of the
        // continuation.
        l0_2.a_2 continuation = (l0_2.a_2) target;
        int completionValue = k0_2.b;
        continuation.b.c(null);
    }
}
