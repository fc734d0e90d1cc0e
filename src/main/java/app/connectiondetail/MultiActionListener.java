/*
 * Routes callbacks from many unrelated sources to one target object, with an int kind fixed at
 * construction choosing the branch in the methods that serve several callers. Toolbar and popup
 * menu clicks drive screen view models for connection detail, documents, prompts, home, connection
 * and tag selection, comment editing, feedback and team admin. Task continuations either copy a
 * task's outcome into a TaskCompleter or turn a registration bundle into a string. Document view
 * callbacks pass the view to helpers. The other interface methods ignore kind and only cast
 * target, so each construction must pair a kind with a target of the type its branch casts to.
 */
package app.connectiondetail;

import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelKt;

import app.alert.AlertDialogHelper;
import app.alert.AlertViewData;
import app.analytics2.AnalyticsEvent;
import app.analytics2.UserAnalyticsTracker;
import annotations.AnnotationModel;
import app.connections.model.Connection;
import app.connections.model.PersonConnection;
import crash.NativeComponent;
import crash.NativeComponentProxy;
import drawing.DrawListener;
import encoding.PayloadEncoding;
import events.LocalEventStore;
import gestures.GestureListener;
import identifiers.Identifier;
import inject.DeferredValue;
import inject.ValueProvider;
import app.activity.ItemType;
import jobs.JobLauncher;
import managers.ContentListeners;
import managers.FieldListeners;
import managers.TextListeners;
import app.ui.views.MenuInsetHelper;
import messaging.MessagingExecutors;
import popups.PopupItemListener;
import rpc.RegistrationRpc;
import scrolling.ScrollListener;
import app.connections.selection.ConnectionSelectionConfiguration;
import app.tags.flow.Tag;
import tasks.PendingTask;
import tasks.TaskCompleteListener;
import tasks.TaskCompleter;
import tasks.TaskContinuation;
import tracking.ConnectionTracking;
import app.transaction.TransactionRunner;
import uploads.EventUploader;

import com.brivotor.android.getbusy.R;
import com.brivotor.app.connectiondetail.ui.detail.ConnectionDetailActivity;
import com.brivotor.app.connectiondetail.ui.detail.ConnectionDetailViewModel;
import com.brivotor.app.connectiondetail.ui.detail.ContactHideCancelClick;
import com.brivotor.app.connectiondetail.ui.detail.ContactHideDoneClick;
import com.brivotor.app.connectiondetail.ui.detail.UnhideConnectionAction;
import com.brivotor.app.connectiondetail.ui.documents.ConnectionDocumentsActivity;
import com.brivotor.app.connectiondetail.ui.prompts.ConnectionPromptsActivity;
import com.brivotor.app.connectiondetail.ui.prompts.ConnectionPromptsViewModel;
import com.brivotor.app.documents.ui.upload.DocumentUploadCoordinator;
import com.brivotor.app.home.ui.HomeActivity;
import com.brivotor.app.obrotia.ui.connections.ConnectionSelectionActivity;
import com.brivotor.app.obrotia.ui.connections.ConnectionSelectionViewModel;
import com.brivotor.app.obrotia.ui.connections.TrackNewConnectionClick;
import com.brivotor.app.obrotia.ui.connections.TrackNewConnectionClickAlt;
import com.brivotor.app.obrotia.ui.tags.TagSelectionActivity;
import com.brivotor.app.obrotia.ui.tags.TagSelectionEvent;
import com.brivotor.app.obrotia.ui.tags.TagSelectionViewModel;
import com.brivotor.app.pelteren.ui.comments.edit.EditCommentActivity;
import com.brivotor.app.pelteren.ui.comments.edit.EditCommentViewModel;
import com.brivotor.app.pelteren.ui.comments.edit.SaveCommentEditCoroutine;
import com.brivotor.app.settings.ui.FeedbackActivity;
import com.brivotor.app.settings.ui.FeedbackSendJob;
import com.brivotor.app.settings.ui.FeedbackViewModel;
import com.brivotor.app.settings.ui.SettingsActivity;
import com.brivotor.app.tags.ui.detail.TagDetailActivity;
import com.brivotor.app.team.ui.admin.OnInviteClickedAction;
import com.brivotor.app.team.ui.admin.TeamAdminActivity;
import com.brivotor.app.team.ui.admin.TeamAdminViewModel;
import com.pspdfkit.document.printing.PrintActivity;
import com.pspdfkit.instant.ui.InstantPdfFragment;
import com.pspdfkit.internal.jk_2;
import com.pspdfkit.internal.ml_2;
import com.pspdfkit.internal.n1_2;
import com.pspdfkit.internal.oe_2;
import com.pspdfkit.internal.qi_2;
import com.pspdfkit.internal.views.document.DocumentView;
import com.pspdfkit.ui.PdfOutlineView;
import com.pspdfkit.ui.n0_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledFuture;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import collections.EmptyMap;
import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MultiActionListener implements Toolbar.OnMenuItemClickListener, PopupMenu.OnMenuItemClickListener,
        ActivityResultCallback, TransactionRunner.Transaction, LocalEventStore.CursorFunction, DeferredValue.Handler,
        TaskContinuation, TaskCompleteListener, n1_2.a_2, ml_2.b_2, jk_2.c_2, oe_2.a_2 {
    /**
     * Chooses the branch in onMenuItemClick (0, 1, 2, 4 to 9, and any other value for team admin),
     * then (14, and any other value for registration) and a(DocumentView) (20 to 27, and any other
     * value).
     */
    public final int kind;
    /**
     * Receiver of every callback, cast inside each method to the type that kind or interface
     * expects.
     */
    public final Object target;

    public MultiActionListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Finishes the PrintActivity target; kind is not consulted.
     */
    @Override
    public final void a() {
        ((PrintActivity) this.target).finish();
    }

    /**
     * Applies the EnumSet target as the listed annotation types of the outline page passed in.
     */
    @Override
    public final void accept(Object obj) {
        EnumSet enumSet = (EnumSet) this.target;
        PdfOutlineView.f_2 outlinePage = (PdfOutlineView.f_2) obj;
        int outlineConstant = PdfOutlineView.r;
        outlinePage.g.setListedAnnotationTypes(enumSet);
    }

    /**
     * The activity result is taken to be a List of selected files and is passed to the upload
     * coordinator's request handler.
     */
    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        ((DocumentUploadCoordinator) this.target).requestHandler.onFilesSelected((List) obj);
    }

    @Override // inject.DeferredValue.Handler
    public final void onAvailable(ValueProvider valueProvider) {
        NativeComponentProxy nativeComponentProxy = (NativeComponentProxy) this.target;
        nativeComponentProxy.getClass();
        // Priority 3 is Log.DEBUG, so this message is written only when debug logging is enabled
        // for the tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        // Stores the provided native component in the proxy's availableComponent holder once the
        // deferred value arrives.
        nativeComponentProxy.availableComponent.set((NativeComponent) valueProvider.get());
    }

    /**
     * Resets the uploader's stored metrics inside a transaction and returns null because there is
     * no result.
     */
    @Override // app.transaction.TransactionRunner.Transaction
    public final Object execute() {
        ((EventUploader) this.target).metricsStore.resetMetrics();
        return null;
    }

    @Override // tasks.TaskContinuation
    public final Object then(PendingTask task) throws IOException {
        // Two continuations share this method: kind 14 copies a finished task's outcome into a
        // TaskCompleter, and any other kind turns a registration response bundle into a string or
        // an IOException.
        try {
            int i = this.kind;
            Object obj = this.target;
            switch (i) {
                case 14:
                    TaskCompleter taskCompleter = (TaskCompleter) obj;
                    ExecutorService executorService = MessagingExecutors.EXECUTOR;
                    // On success the result is handed over as is. On failure the exception must be
                    // non-null, or requireNonNull throws a NullPointerException, which the catch
                    // passes on.
                    if (task.isSuccessful()) {
                        taskCompleter.setResult(task.getResult());
                        return null;
                    }
                    Exception exception = task.getException();
                    Objects.requireNonNull(exception);
                    taskCompleter.setException(exception);
                    return null;
                default:
                    ((RegistrationRpc) obj).getClass();
                    Bundle bundle = (Bundle) task.getResultOrThrow();
                    // A null bundle is reported the same way as an unexpected one, as
                    // SERVICE_NOT_AVAILABLE.
                    if (bundle == null) {
                        throw new IOException("SERVICE_NOT_AVAILABLE");
                    }
                    // Keys are checked in order, registration_id and then unregistered, and the
                    // first non-null value is returned, so a bundle holding both yields
                    // registration_id.
                    String string = bundle.getString("registration_id");
                    if (string != null) {
                        return string;
                    }
                    String string2 = bundle.getString("unregistered");
                    if (string2 != null) {
                        return string2;
                    }
                    String string3 = bundle.getString("error");
                    // An error of "RST" becomes INSTANCE_ID_RESET, and any other error text
                    // becomes the IOException message unchanged; for example error "TIMEOUT"
                    // throws IOException("TIMEOUT").
                    if ("RST".equals(string3)) {
                        throw new IOException("INSTANCE_ID_RESET");
                    }
                    if (string3 != null) {
                        throw new IOException(string3);
                    }
                    // A bundle with none of the three keys is logged together with a fresh stack
                    // trace before the exception is thrown.
                    Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                    throw new IOException("SERVICE_NOT_AVAILABLE");
            }
        } catch (Throwable thrown) {
            // Every throwable, checked or not, propagates as the same object rather than being
            // wrapped.
            throw rethrow(thrown);
        }
    }

    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Shared empty parameter map for analytics events that carry no extra data.
        EmptyMap emptyMap = EmptyMap.INSTANCE;
        switch (this.kind) {
            case 0:
                ConnectionDetailActivity connectionDetailActivity = (ConnectionDetailActivity) this.target;
                ConnectionDetailActivity.Launcher launcher = ConnectionDetailActivity.companion;
                connectionDetailActivity.getClass();
                switch (menuItem.getItemId()) {
                    case R.id.toolbarConnectionDetailCreatePrompt:
                        // The popup is anchored to the toolbar view that has the clicked item's
                        // id, and its choices go to a PopupItemListener of kind 2 bound to the
                        // same activity.
                        View findViewById = connectionDetailActivity.findViewById(menuItem.getItemId());
                        PopupMenu popupMenu = new PopupMenu(connectionDetailActivity, findViewById);
                        popupMenu.getMenuInflater().inflate(R.menu.popup_connection_detail_create, popupMenu.getMenu());
                        MenuInsetHelper.applyMenuIconInsets(popupMenu, connectionDetailActivity);
                        popupMenu.setOnMenuItemClickListener(new PopupItemListener(2, connectionDetailActivity));
                        popupMenu.show();
                        return true;
                    case R.id.toolbarConnectionDetailHide:
                        ConnectionDetailViewModel.Inputs inputs = connectionDetailActivity.viewModel().inputs;
                        ConnectionDetailViewModel connectionDetailViewModel = inputs.viewModel;
                        Connection connection = (Connection) connectionDetailViewModel.getConnectionFlow().getValue();
                        // With no connection loaded yet, the click is consumed and nothing else
                        // happens.
                        if (connection != null) {
                            if (connection instanceof PersonConnection) {
                                PersonConnection personConnection = (PersonConnection) connection;
                                // Invited person connections that are not archived can be neither
                                // hidden nor unhidden from here. The click is consumed without
                                // tracking an event.
                                if (personConnection.isUserInvited() && !personConnection.isArchived()) {
                                    return true;
                                }
                            }
                            // Here isHidden selects unhide, which runs straight away. Everything
                            // else goes through a confirmation alert before it is hidden.
                            if (connection.isHidden()) {
                                Map map = ConnectionTracking.toMap(connection);
                                UserAnalyticsTracker userAnalyticsTracker = connectionDetailViewModel.analyticsReporter;
                                userAnalyticsTracker.trackEvent(new AnalyticsEvent("contactUnhide_click", map));
                                // The unhide runs as a coroutine in the view model scope, so
                                // clearing the view model cancels it.
                                BuildersKt.launch(ViewModelKt.getViewModelScope(connectionDetailViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UnhideConnectionAction(connectionDetailViewModel, connection, null));
                            } else {
                                Map map2 = ConnectionTracking.toMap(connection);
                                UserAnalyticsTracker userAnalyticsTracker2 = connectionDetailViewModel.analyticsReporter;
                                userAnalyticsTracker2.trackEvent(new AnalyticsEvent("contactHide_click", map2));
                                String string = connectionDetailViewModel.stringResolver.getString(R.string.connection_detail_hide_alert_title, new Object[0]);
                                String string2 = connectionDetailViewModel.stringResolver.getString(R.string.connection_detail_hide_alert_message);
                                String string3 = connectionDetailViewModel.stringResolver.getString(R.string.alert_action_cancel);
                                String string4 = connectionDetailViewModel.stringResolver.getString(R.string.alert_action_okay);
                                // Hiding waits for the alert. The done handler receives the inputs
                                // and connection, and the cancel handler receives the view model
                                // and connection.
                                AlertDialogHelper.show(connectionDetailViewModel.alertPresenter, new AlertViewData(string, string2, string3, string4, 1), new ContactHideDoneClick(inputs, connection), new ContactHideCancelClick(connectionDetailViewModel, connection), null, null, 24);
                            }
                        }
                        return true;
                    case R.id.toolbarConnectionDetailProfile:
                        connectionDetailActivity.viewModel().inputs.viewContactProfile();
                        return true;
                    default:
                        return false;
                }
            case 1:
                ConnectionDocumentsActivity connectionDocumentsActivity = (ConnectionDocumentsActivity) this.target;
                ConnectionDocumentsActivity.Navigator navigator = ConnectionDocumentsActivity.navigator;
                connectionDocumentsActivity.getClass();
                int itemId = menuItem.getItemId();
                // The upload coordinator is created lazily, on the first access through any of
                // these three menu choices.
                Lazy lazy = connectionDocumentsActivity.uploadCoordinatorDelegate;
                switch (itemId) {
                    case R.id.popupDocumentCreateGroupDocumentFile:
                        ((DocumentUploadCoordinator) lazy.getValue()).selectFile();
                        return true;
                    case R.id.popupDocumentCreateGroupDocumentPhoto:
                        ((DocumentUploadCoordinator) lazy.getValue()).selectPhoto();
                        return true;
                    case R.id.popupDocumentCreateGroupDocumentVideo:
                        ((DocumentUploadCoordinator) lazy.getValue()).selectVideo();
                        return true;
                    default:
                        return false;
                }
            case 2:
                ConnectionPromptsActivity connectionPromptsActivity = (ConnectionPromptsActivity) this.target;
                ConnectionPromptsActivity.Companion companion = ConnectionPromptsActivity.Companion;
                connectionPromptsActivity.getClass();
                switch (menuItem.getItemId()) {
                    // Note and task creation differ only in the ItemType passed to startObroTia.
                    case R.id.popupPromptCreateNewNote:
                        ConnectionPromptsViewModel.Inputs inputs2 = connectionPromptsActivity.getViewModel().inputs;
                        inputs2.getClass();
                        inputs2.startObroTia(ItemType.NOTE);
                        return true;
                    case R.id.popupPromptCreateNewTask:
                        ConnectionPromptsViewModel.Inputs inputs3 = connectionPromptsActivity.getViewModel().inputs;
                        inputs3.getClass();
                        inputs3.startObroTia(ItemType.TASK);
                        return true;
                    default:
                        return false;
                }
            case 4:
                HomeActivity homeActivity = (HomeActivity) this.target;
                HomeActivity.IntentFactory intentFactory = HomeActivity.companion;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(menuItem, "it");
                int itemId2 = menuItem.getItemId();
                // Only the create prompt and settings items are handled; settings opens
                // SettingsActivity through an explicit intent.
                if (itemId2 != R.id.toolbarHomeCreatePrompt) {
                    if (itemId2 != R.id.toolbarHomeSettings) {
                        return false;
                    }
                    SettingsActivity.Companion.getClass();
                    homeActivity.startActivity(new Intent(homeActivity, SettingsActivity.class));
                    return true;
                }
                View findViewById2 = homeActivity.findViewById(menuItem.getItemId());
                PopupMenu popupMenu2 = new PopupMenu(homeActivity, findViewById2);
                popupMenu2.getMenuInflater().inflate(R.menu.popup_home_create, popupMenu2.getMenu());
                MenuInsetHelper.applyMenuIconInsets(popupMenu2, homeActivity);
                // Popup choices go to PopupItemListener kind 4 for the home screen.
                popupMenu2.setOnMenuItemClickListener(new PopupItemListener(4, homeActivity));
                popupMenu2.show();
                return true;
            case 5:
                ConnectionSelectionActivity connectionSelectionActivity = (ConnectionSelectionActivity) this.target;
                ConnectionSelectionActivity.Launcher launcher2 = ConnectionSelectionActivity.launcher;
                connectionSelectionActivity.getClass();
                switch (menuItem.getItemId()) {
                    case R.id.popupConnectionCreateOrganization:
                        ConnectionSelectionViewModel.ConnectionActions connectionActions = connectionSelectionActivity.viewModel().actions;
                        ConnectionSelectionViewModel connectionSelectionViewModel = connectionActions.viewModel;
                        // Both create choices need the current screen configuration; without one
                        // the click is consumed and nothing happens.
                        ConnectionSelectionConfiguration value = (ConnectionSelectionConfiguration) connectionSelectionViewModel.screenState.getValue();
                        if (value != null) {
                            // guardParticipantLimit receives the tracking action to run. The
                            // organization and person paths differ only in that action's class.
                            connectionActions.guardParticipantLimit(value, new TrackNewConnectionClick(connectionSelectionViewModel, connectionActions, value));
                        }
                        return true;
                    case R.id.popupConnectionCreatePerson:
                        ConnectionSelectionViewModel.ConnectionActions connectionActions2 = connectionSelectionActivity.viewModel().actions;
                        ConnectionSelectionViewModel connectionSelectionViewModel2 = connectionActions2.viewModel;
                        ConnectionSelectionConfiguration value2 = (ConnectionSelectionConfiguration) connectionSelectionViewModel2.screenState.getValue();
                        if (value2 != null) {
                            connectionActions2.guardParticipantLimit(value2, new TrackNewConnectionClickAlt(connectionSelectionViewModel2, connectionActions2, value2));
                        }
                        return true;
                    default:
                        return false;
                }
            case 6:
                TagSelectionActivity tagSelectionActivity = (TagSelectionActivity) this.target;
                TagSelectionActivity.Navigator navigator2 = TagSelectionActivity.navigator;
                tagSelectionActivity.getClass();
                if (menuItem.getItemId() != R.id.toolbarTagSelectionSubmit) {
                    return false;
                }
                TagSelectionViewModel.Inputs inputs4 = tagSelectionActivity.getViewModel().inputs;
                TagSelectionViewModel tagSelectionViewModel = inputs4.viewModel;
                TagSelectionViewModel.Configuration value3 = (TagSelectionViewModel.Configuration) tagSelectionViewModel.configurationState.getValue();
                // Submit does nothing until the configuration is loaded, but the click is still
                // reported as handled.
                if (value3 != null) {
                    // Selected ids are resolved to Tag objects by a linear search of tags for each
                    // id. Ids with no matching tag are dropped, so selecting {a, b} when only tag
                    // a exists publishes {tag a}.
                    Set value4 = (Set) tagSelectionViewModel.selectedTagIds.getValue();
                    Set set;
                    if (value4 != null) {
                        ArrayList arrayList = new ArrayList();
                        for (Identifier identifier : (Iterable<Identifier>) value4) {
                            // first tag whose id matches the selected identifier
                            Iterator it = ((Iterable) tagSelectionViewModel.tags).iterator();
                            Object next;
                            do {
                                if (!it.hasNext()) {
                                    next = null;
                                    break;
                                }
                                next = it.next();
                            } while (!Intrinsics.areEqual(((Tag) next).tagId, identifier));
                            Tag tag = (Tag) next;
                            if (tag != null) {
                                arrayList.add(tag);
                            }
                        }
                        // Turning the list into a set removes duplicates if two ids resolve to
                        // equal tags.
                        set = CollectionsKt.toSet(arrayList);
                    } else {
                        // A null selection still publishes a result, the empty set.
                        set = EmptySet.INSTANCE;
                    }
                    // The result is published under the configuration's resultToken before the
                    // NavigateUp event is sent.
                    tagSelectionViewModel.screenResultBuffer.publish(set, value3.resultToken);
                    tagSelectionViewModel.getEventChannel().send(TagSelectionEvent.NavigateUp.INSTANCE);
                }
                return true;
            case 7:
                EditCommentActivity editCommentActivity = (EditCommentActivity) this.target;
                EditCommentActivity.Companion companion3 = EditCommentActivity.Companion;
                editCommentActivity.getClass();
                if (menuItem.getItemId() != R.id.toolbarEditCommentSave) {
                    return false;
                }
                EditCommentViewModel.Inputs inputs5 = editCommentActivity.getViewModel().actions;
                EditCommentViewModel editCommentViewModel = inputs5.viewModel;
                // Despite its name, draftText holds the configuration here; a save needs both it
                // and a non-null inputText.
                EditCommentViewModel.Configuration value5 = (EditCommentViewModel.Configuration) editCommentViewModel.draftText.getValue();
                if (value5 != null) {
                    UserAnalyticsTracker userAnalyticsTracker3 = editCommentViewModel.analyticsReporter;
                    // The save click is tracked even when the input text is null and no save
                    // starts.
                    userAnalyticsTracker3.trackEvent(new AnalyticsEvent("editCommentSave_click", emptyMap));
                    String value6 = (String) editCommentViewModel.inputText.getValue();
                    if (value6 != null) {
                        // isSaving is set to true before the save coroutine is launched in the
                        // view model scope.
                        editCommentViewModel.isSaving.setValue(Boolean.TRUE);
                        BuildersKt.launch(ViewModelKt.getViewModelScope(editCommentViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveCommentEditCoroutine(inputs5.viewModel, value6, value5, inputs5, null));
                    }
                }
                return true;
            case 8:
                FeedbackActivity feedbackActivity = (FeedbackActivity) this.target;
                FeedbackActivity.Companion companion4 = FeedbackActivity.Companion;
                Intrinsics.checkNotNullParameter(feedbackActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(menuItem, "it");
                if (menuItem.getItemId() != R.id.toolbarFeedbackSend) {
                    return feedbackActivity.onOptionsItemSelected(menuItem);
                }
                FeedbackViewModel.Inputs feedbackInputs = feedbackActivity.getViewModel().inputs;
                FeedbackViewModel feedbackViewModel = feedbackInputs.viewModel;
                // An empty draft sends nothing, but the click still counts as handled.
                if (!(((CharSequence) feedbackViewModel.draftText.getValue()).length() == 0)) {
                    feedbackViewModel.sendState.setValue(FeedbackViewModel.FeedbackSendState.SENDING);
                    Object message = feedbackViewModel.draftText.getValue();
                    feedbackViewModel.router.getClass();
                    int i3 = Build.VERSION.SDK_INT;
                    String RELEASE = Build.VERSION.RELEASE;
                    Intrinsics.checkNotNullExpressionValue(RELEASE, "RELEASE");
                    // The body is the draft followed by a CRLF-separated footer giving app
                    // version, SDK level and release name. For example, SDK 33 with release "13"
                    // adds the lines "Android Version SDK: 33" and "Android Version Name: 13".
                    JobLauncher.launch(feedbackViewModel.scope, new FeedbackSendJob(feedbackViewModel, message + "\r\n\r\n-------------\r\nApp Version: 3.8.0.1\r\nAndroid Version SDK: " + i3 + "\r\nAndroid Version Name: " + RELEASE, feedbackInputs, null));
                }
                return true;
            case 9:
                TagDetailActivity tagDetailActivity = (TagDetailActivity) this.target;
                TagDetailActivity.Companion companion5 = TagDetailActivity.Companion;
                Intrinsics.checkNotNullParameter(tagDetailActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(menuItem, "it");
                if (menuItem.getItemId() != R.id.toolbarTagDetailCreatePrompt) {
                    return false;
                }
                View findViewById3 = tagDetailActivity.findViewById(menuItem.getItemId());
                PopupMenu popupMenu3 = new PopupMenu(tagDetailActivity, findViewById3);
                popupMenu3.getMenuInflater().inflate(R.menu.popup_prompt_create, popupMenu3.getMenu());
                MenuInsetHelper.applyMenuIconInsets(popupMenu3, tagDetailActivity);
                // Prompt-creation popup choices go to PopupItemListener kind 7 for the tag detail
                // screen.
                popupMenu3.setOnMenuItemClickListener(new PopupItemListener(7, tagDetailActivity));
                popupMenu3.show();
                return true;
            default:
                // Any kind not matched above, including 3, lands here, so its target must be a
                // TeamAdminActivity.
                TeamAdminActivity teamAdminActivity = (TeamAdminActivity) this.target;
                TeamAdminActivity.Companion companion6 = TeamAdminActivity.Companion;
                teamAdminActivity.getClass();
                if (menuItem.getItemId() != R.id.toolbarTeamAdminInvite) {
                    return false;
                }
                TeamAdminViewModel.Inputs currentUserAdminChecker = teamAdminActivity.getViewModel().inputs;
                TeamAdminViewModel teamAdminViewModel = currentUserAdminChecker.viewModel;
                UserAnalyticsTracker userAnalyticsTracker4 = teamAdminViewModel.analyticsReporter;
                userAnalyticsTracker4.trackEvent(new AnalyticsEvent("addMember_click", emptyMap));
                // The invite click is tracked before the OnInviteClickedAction coroutine starts in
                // the view model scope.
                BuildersKt.launch(ViewModelKt.getViewModelScope(teamAdminViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OnInviteClickedAction(currentUserAdminChecker, teamAdminViewModel, null));
                return true;
        }
    }

    @Override
    public final void a(DocumentView documentView) {
        // Hands the document view to a helper chosen by kind, together with the target cast to the
        // type that helper takes: kind 20 expects an InstantPdfFragment, 21 to 27 the listed
        // listener types, and any other kind a ContentListeners.OnChange.
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 20:
                InstantPdfFragment.M0((InstantPdfFragment) obj, documentView);
                return;
            case 21:
                n0_2.u0((ContentListeners.OnSelect) obj, documentView);
                return;
            case 22:
                n0_2.e((FieldListeners.OnSelect) obj, documentView);
                return;
            case 23:
                n0_2.j0((ContentListeners.OnModeChange) obj, documentView);
                return;
            case 24:
                n0_2.q0((TextListeners.OnSelect) obj, documentView);
                return;
            case 25:
                n0_2.Y((DrawListener) obj, documentView);
                return;
            case 26:
                n0_2.z((GestureListener) obj, documentView);
                return;
            case 27:
                n0_2.t0((ScrollListener) obj, documentView);
                return;
            default:
                n0_2.l0((ContentListeners.OnChange) obj, documentView);
                return;
        }
    }

    @Override
    public final void a(int i, Object obj, Object obj2) {
        // Passes the annotation target and the three arguments unchanged to every listener in its
        // propertyListeners, in iteration order.
        AnnotationModel annotation = (AnnotationModel) this.target;
        for (qi_2 propertyListener : annotation.propertyListeners) {
            propertyListener.onAnnotationPropertyChange(annotation, i, obj, obj2);
        }
    }

    @Override // events.LocalEventStore.CursorFunction
    public final Object apply(Object obj) {
        // Groups cursor rows into the target map, keyed by column 0, with a set per key of
        // MetadataEntry built from columns 1 and 2. It returns null because the map itself is the
        // output.
        Map map = (Map) this.target;
        Cursor cursor = (Cursor) obj;
        PayloadEncoding payloadEncoding = LocalEventStore.DEFAULT_ENCODING;
        while (cursor.moveToNext()) {
            long j = cursor.getLong(0);
            // The long key is autoboxed to Long, so the map's keys must be Long for later rows to
            // find an existing set.
            Set set = (Set) map.get(j);
            if (set == null) {
                // A key's set is created on its first row. For example, rows (7,a,x), (7,b,y),
                // (9,a,x) give 7 with entries (a,x) and (b,y), and 9 with entry (a,x).
                set = new HashSet();
                map.put(j, set);
            }
            set.add(new LocalEventStore.MetadataEntry(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }

    @Override // tasks.TaskCompleteListener
    public final void onComplete(PendingTask task) {
        ((ScheduledFuture) this.target).cancel(false);
    }

    // Lets a checked exception pass through a method that does not declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable is thrown unchanged, and the
        // RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
