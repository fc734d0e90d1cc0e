/*
 * Routes many unrelated listener and callback interfaces through one object, where the integer
 * kind and the untyped target pick the behaviour. Each interface method casts target to the type
 * its branch expects, so kind, target type and the interface the instance is registered under must
 * agree, or a ClassCastException is thrown at call time. Menu-click branches read the activity's
 * view model, record analytics and then send a navigation event, start a coroutine or invoke a
 * binder callback. Task branches forward a finished task into logging, a completion source or
 * remote-config activation.
 */
package app.dispatch;

import app.activity.ItemType;
import app.activity.Prompt;
import app.activity.ThreadKey;

import app.alert.AlertCoordinator;
import app.alert.AlertViewData;

import app.analytics2.AnalyticsEvent;

import android.content.ClipData;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelKt;

import bh.u_2;

import com.brivotor.android.getbusy.R;
import com.brivotor.app.connections.ui.ConnectionsActivity;
import com.brivotor.app.connections.ui.ConnectionsViewModel;
import com.brivotor.app.documents.ui.create.DocumentCreationActivity;
import com.brivotor.app.documents.ui.create.DocumentCreationEvent;
import com.brivotor.app.documents.ui.create.DocumentCreationViewModel;
import com.brivotor.app.documents.ui.upload.DocumentUploadCoordinator;
import com.brivotor.app.home.ui.HomeActivity;
import com.brivotor.app.projects.ui.documents.ProjectDocumentsActivity;
import com.brivotor.app.projects.ui.prompts.ProjectPromptsActivity;
import com.brivotor.app.projects.ui.prompts.ProjectPromptsViewModel;
import com.brivotor.app.obrotia.ui.create.ObroTiaNavigator;
import com.brivotor.app.obrotia.ui.projects.ProjectSelectionActivity;
import com.brivotor.app.obrotia.ui.projects.ProjectSelectionEvent;
import com.brivotor.app.obrotia.ui.projects.ProjectSelectionViewModel;
import com.brivotor.app.pelteren.ui.edit.PromptEditActivity;
import com.brivotor.app.pelteren.ui.edit.PromptEditViewModel;
import com.brivotor.app.pelteren.ui.signing.DocumentSigningActivity;
import com.brivotor.app.pelteren.ui.signing.ReadSignViewModel;
import com.brivotor.app.pelteren.ui.signing.SubmitClickedCoroutine;
import com.brivotor.app.tags.ui.creation.OnSubmitClickedCoroutine;
import com.brivotor.app.tags.ui.creation.TagCreationActivity;
import com.brivotor.app.tags.ui.creation.TagCreationViewModel;
import com.google.firebase.abt.AbtException;
import com.pspdfkit.internal.jk_2;
import com.pspdfkit.internal.n1_2;
import com.pspdfkit.internal.qi_2;
import com.pspdfkit.internal.views.document.DocumentView;
import com.pspdfkit.ui.n0_2;

import app.connections.model.Connection;

import app.prompt2.ObroTiaConfiguration;

import app.entitlements.benefit.FeatureBenefit;

import fcm.FcmTokenInitializer;

import hh.n_2;

import ih.q_2;

import il.i0_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlinx.coroutines.flow.StateFlow;

import lk.w0_2;

import app.logging3.LogLevel;
import app.logging3.Logger;

import app.notification.CloudMessagingRepository;

import app.nav.ViewSection;

import app.notifications.NotificationChannels;

import org.json.JSONArray;
import org.json.JSONException;

import app.pelteren.participants.ParticipantAction;
import app.pelteren.participants.PromptParticipantsCellBinder;

import app.projects.Project;

import push.PushTokenStore;

import app.prompts.model.PromptQueryKt;

import app.pelteren.relations.PromptRelationCellBinder;

import app.tags.flow.Tag;
import app.tags.flow.TagHierarchy;

import utils.CoroutineUtils;
import app.theme.FlowUtils;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

// Shared callback implementation; kind selects which callback body runs for target.
public final class CallbackDispatcher implements
        h_2,
        PopupMenu.OnMenuItemClickListener,
        androidx.activity.result.ActivityResultCallback,
        oi.c_2,
        Toolbar.OnMenuItemClickListener,
        jh.a_2.a_3,
        q_2.a_2,
        kk.b_2,
        oi.a_2,
        n1_2.a_2,
        jk_2.c_2 {
    /**
     * Picks the branch in the methods that switch on it: a(DocumentView), f, onMenuItemClick and
     * a(task). Any value not listed in a switch runs that switch's default branch. Methods without
     * a switch ignore it.
     */
    public final int kind;

    /**
     * The object each branch acts on. Its required type depends on both kind and the method
     * called, and every branch casts it without checking.
     */
    public final Object target;

    /**
     * Both fields are final, so an instance keeps one behaviour for its whole life.
     */
    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a(DocumentView documentView) {
        // Kinds 22 to 28 each cast target to a different type and pass it, with the view, to a
        // matching static n0_2 method. Every other kind takes the default branch and expects a
        // bp.e_2.b_2.
        switch (this.kind) {
            case 22:
                n0_2.B(
                        (bp.c_2.a_2) this.target,
                        documentView);
                return;
            case 23:
                n0_2.A0(
                        (List) this.target,
                        documentView);
                return;
            case 24:
                n0_2.F(
                        (bp.c_2.b_2) this.target,
                        documentView);
                return;
            case 25:
                n0_2.J0(
                        (bm.e_2.a_2) this.target,
                        documentView);
                return;
            case 26:
                n0_2.f(
                        (zm.a_2) this.target,
                        documentView);
                return;
            case 27:
                n0_2.o(
                        (bp.c_2.d_2) this.target,
                        documentView);
                return;
            case 28:
                n0_2.l(
                        (bp.a_2.b_2) this.target,
                        documentView);
                return;
            default:
                n0_2.F0(
                        (bp.e_2.b_2) this.target,
                        documentView);
                return;
        }
    }

    /**
     * Runs on an open database and returns null; both statements are run only for their effect on
     * the two tables.
     */
    @Override
    public final Object apply(Object database) {
        q_2 eventStore = (q_2) this.target;
        SQLiteDatabase db = (SQLiteDatabase) database;
        yg.b_2 encoding = q_2.g;

        // The dropped-event rows are cleared first, so the table is empty by the time the upload
        // time is recorded.
        db.compileStatement("DELETE FROM log_event_dropped").execute();
        StringBuilder sb = new StringBuilder();
        sb.append("UPDATE global_log_event_state SET last_metrics_upload_ms=");
        // The value from the store's c.a() is concatenated into the SQL text rather than bound.
        // For example, 12345 gives "UPDATE global_log_event_state SET
        // last_metrics_upload_ms=12345".
        sb.append(eventStore.c.a());

        db.compileStatement(sb.toString()).execute();
        return null;
    }

    /**
     * The result object is the Boolean outcome of the permission request.
     */
    @Override
    public final void onActivityResult(Object obj) {
        HomeActivity homeActivity = (HomeActivity) this.target;
        boolean granted = (Boolean) obj;
        HomeActivity.IntentFactory companion = HomeActivity.Companion;
        // The alert shows only when the permission was refused and the system no longer offers a
        // rationale. A refusal that still allows a rationale shows nothing, and a grant shows
        // nothing either.
        if (!granted && !homeActivity.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
            AlertCoordinator alertCoordinator = (AlertCoordinator) homeActivity.alertCoordinator.getValue();
            String title = homeActivity.getString(R.string.home_notifications_permission_denied_title);
            String message = homeActivity.getString(R.string.home_notifications_permission_denied_message);
            String negative = homeActivity.getString(R.string.home_notifications_permission_denied_negative);
            String positive = homeActivity.getString(R.string.alert_action_okay);
            // The fixed id identifies this alert to the coordinator. The denied-negative label is
            // passed before the okay label.
            alertCoordinator.show(new AlertViewData("NOTIFICATIONS_PERMISSION_DENIED", title, message, negative, positive));
        }
    }

    @Override
    public final void c(kk.a_2 listener) {
        hk.a_2 proxy = (hk.a_2) target;

        // Locking the proxy makes the type check, the add to c and the hand-off to b one step for
        // every thread that locks the same proxy.
        synchronized (proxy) {
            // The listener is recorded in c as well only while b is a kk.c_2. In every case b
            // receives the listener at once.
            if (proxy.b instanceof kk.c_2) {
                proxy.c.add(listener);
            }
            proxy.b.c(listener);
        }
    }

    // Hands content committed by the IME to the view's content receiver.
    public final boolean d(m_2 contentInfo, int flags, Bundle extras) {
        View view = (View) this.target;
        int sdk = Build.VERSION.SDK_INT;
        // Flag bit 1 asks for read permission on the content. It is requested before the content
        // is used, and if the request throws, the commit is refused with false.
        if (sdk >= 25 && (flags & 1) != 0) {
            try {
                contentInfo.a.b();
            } catch (Exception exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", exception);
                return false;
            }
            InputContentInfo info = (InputContentInfo) contentInfo.a.d();
            // A null bundle becomes a new one, and a non-null bundle is copied, so attaching the
            // content info never changes the caller's bundle.
            if (extras == null) {
                extras = new Bundle();
            } else {
                extras = new Bundle(extras);
            }
            extras.putParcelable(
                    "androidx.core.view.extra.INPUT_CONTENT_INFO",
                    info);
        }

        m_2.c_2 impl = contentInfo.a;
        // Builds a one-item ClipData from the content's description and its content URI.
        ClipData clipData = new ClipData(impl.getDescription(), new ClipData.Item(impl.a()));

        // Source 2 is ContentInfoCompat.SOURCE_INPUT_METHOD, which marks the content as coming
        // from the keyboard.
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clipData, 2);

        builder.setLinkUri(impl.c());
        builder.setExtras(extras);
        // performReceiveContent returns whatever the view's receivers left unconsumed. Null means
        // everything was taken, so true is reported. Any leftover gives false, which lets the
        // caller fall back.
        if (ViewCompat.performReceiveContent(view, builder.build()) == null) {
            return true;
        }

        return false;
    }

    @Override
    public final Object execute() {
        n_2 initializer = (n_2) target;

        // Each item from b.B() is passed to c.b with the value 1. An empty collection does
        // nothing, and the result is always null.
        for (u_2 context : initializer.b.B()) {
            initializer.c.b(context, 1);
        }

        return null;
    }

    @Override
    public final Object f(oi.g_2 task) {
        switch (this.kind) {
            case 17: {
                oi.h_2 completionSource = (oi.h_2) target;
                ExecutorService executorService = w0_2.a;

                // Copies the task's outcome into the completion source: the result when the task
                // succeeded, otherwise its exception.
                if (task.m()) {
                    completionSource.c(task.i());
                } else {
                    Exception exception = task.h();
                    // A failed task must carry an exception. If it does not, a
                    // NullPointerException is thrown here and the source is never completed.
                    Objects.requireNonNull(exception);
                    completionSource.b(exception);
                }

                return null;
            }
            default: {
                ll.a_2 remoteConfig = (ll.a_2) this.target;
                boolean success;

                // The returned Boolean reports whether activation ran, and it runs only for a
                // successful task.
                if (task.m()) {
                    ml.c_2 activatedConfigs = remoteConfig.d;
                    // c is replaced with oi.j_2.e(null) while holding the activated-configs lock.
                    // b.a() then runs after the lock is released.
                    synchronized (activatedConfigs) {
                        activatedConfigs.c = oi.j_2.e(null);
                    }

                    activatedConfigs.b.a();
                    // A successful task can still carry a null result. In that case the
                    // experiments are left as they were and an error is logged, but true is still
                    // returned.
                    if (task.i() != null) {
                        JSONArray abtExperiments = ((com.google.firebase.remoteconfig.internal.a_2) task.i()).d;
                        zj.b_2 abtExperimentHandler = remoteConfig.b;
                        // The experiment handler is optional. Without one, the experiment array is
                        // ignored.
                        if (abtExperimentHandler != null) {
                            try {
                                // JSON parse failures are logged as errors and ABT update failures
                                // as warnings. Neither changes the true result.
                                abtExperimentHandler.b(ll.a_2.b(abtExperiments));
                            } catch (JSONException exception) {
                                Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", exception);
                            } catch (AbtException exception) {
                                Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", exception);
                            }
                        }
                    } else {
                        Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
                    }

                    success = true;
                } else {
                    success = false;
                }

                return success;
            }
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // One empty list and one empty map are shared as defaults for missing selections and as
        // empty analytics parameters.
        List emptyList = CollectionsKt.emptyList();
        Map emptyMap = MapsKt.emptyMap();

        switch (this.kind) {
            case 1: {
                ConnectionsActivity connectionsActivity = (ConnectionsActivity) target;
                ConnectionsActivity.Companion companion = ConnectionsActivity.Companion;
                ViewSection viewSection = ViewSection.CONNECTIONS;

                // Both create items log the same addContact_click event and open creation from the
                // connections section with no preset value. Any other item id returns false, so
                // the menu can handle it.
                switch (menuItem.getItemId()) {
                    case R.id.popupConnectionCreateOrganization: {
                        ConnectionsViewModel viewModel = connectionsActivity.getViewModel().inputs.this$0;
                        viewModel.analyticsTracker.track(new AnalyticsEvent("addContact_click", emptyMap));
                        viewModel.navigator.openOrganizationCreation(viewSection, null);
                        return true;
                    }
                    case R.id.popupConnectionCreatePerson: {
                        ConnectionsViewModel viewModel = connectionsActivity.getViewModel().inputs.this$0;
                        viewModel.analyticsTracker.track(new AnalyticsEvent("addContact_click", emptyMap));
                        viewModel.navigator.openPersonCreation(viewSection, null);
                        return true;
                    }
                }
                return false;
            }

            case 2: {
                DocumentCreationActivity documentCreationActivity = (DocumentCreationActivity) target;
                DocumentCreationActivity.Launcher companion = DocumentCreationActivity.Launcher;

                switch (menuItem.getItemId()) {
                    case R.id.popupSelectDocumentRelationConnections: {
                        DocumentCreationViewModel viewModel = documentCreationActivity.getViewModel().inputs.this$0;
                        List connectionKeys = emptyList;
                        // A null selection sends an empty key list. Otherwise each connection maps
                        // to its key in order, so two selected connections give a two-key list.
                        List selectedConnections = (List) viewModel.selectedConnections.getValue();

                        if (selectedConnections != null) {
                            // collectionSizeOrDefault presizes the list to the selection's size
                            // and uses 10 only for iterables that are not collections.
                            ArrayList<Object> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable) selectedConnections, 10));
                            for (Connection connection : (Iterable<Connection>) selectedConnections) {
                                arrayList.add(connection.getKey());
                            }
                            connectionKeys = arrayList;
                        }

                        viewModel.events.send(new DocumentCreationEvent.NavigateToRelatedConnectionSelection(connectionKeys));
                        return true;
                    }
                    case R.id.popupSelectDocumentRelationProjects: {
                        DocumentCreationViewModel viewModel = documentCreationActivity.getViewModel().inputs.this$0;
                        List projectIds = emptyList;
                        List selectedProjects = (List) viewModel.selectedProjects.getValue();

                        // This works like the connections branch, but collects project ids and
                        // sends a project-selection event.
                        if (selectedProjects != null) {
                            ArrayList<Object> arrayList1 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable) selectedProjects, 10));
                            for (Project project : (Iterable<Project>) selectedProjects) {
                                arrayList1.add(project.id);
                            }
                            projectIds = arrayList1;
                        }

                        viewModel.events.send(new DocumentCreationEvent.NavigateToProjectSelection(projectIds));
                        return true;
                    }
                    case R.id.popupSelectDocumentRelationTags: {
                        DocumentCreationViewModel viewModel = documentCreationActivity.getViewModel().inputs.this$0;
                        FeatureBenefit featureBenefit = viewModel.entitlements.getTagsBenefit();

                        // Tag selection is gated. When a benefit exists but is disabled, the
                        // upsell is shown and the click still counts as handled. A null benefit
                        // lets selection go ahead.
                        if (featureBenefit != null && !featureBenefit.enabled) {
                            viewModel.upsellNavigator.showUpsell(featureBenefit);
                            return true;
                        }

                        List tagIds = emptyList;
                        List selectedTags = (List) viewModel.selectedTags.getValue();

                        if (selectedTags != null) {
                            ArrayList<Object> arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable) selectedTags, 10));
                            for (Tag tag : (Iterable<Tag>) selectedTags) {
                                arrayList2.add(tag.tagId);
                            }
                            tagIds = arrayList2;
                        }

                        viewModel.events.send(new DocumentCreationEvent.NavigateToTagSelection(tagIds));
                        return true;
                    }
                }

                return false;
            }

            case 5: {
                ProjectDocumentsActivity projectDocumentsActivity = (ProjectDocumentsActivity) target;
                ProjectDocumentsActivity.Companion companion = ProjectDocumentsActivity.Companion;

                int itemId = menuItem.getItemId();
                // The lazy coordinator is resolved only when one of the three upload items is
                // picked.
                kotlin.Lazy uploadCoordinator = projectDocumentsActivity.uploadCoordinatorLazy;
                boolean handled;

                switch (itemId) {
                    case R.id.popupDocumentCreateGroupDocumentFile:
                        ((DocumentUploadCoordinator) uploadCoordinator.getValue()).pickFile();
                        handled = true;
                        break;
                    case R.id.popupDocumentCreateGroupDocumentPhoto:
                        ((DocumentUploadCoordinator) uploadCoordinator.getValue()).captureImage();
                        handled = true;
                        break;
                    case R.id.popupDocumentCreateGroupDocumentVideo:
                        ((DocumentUploadCoordinator) uploadCoordinator.getValue()).captureVideo();
                        handled = true;
                        break;
                    default:
                        handled = false;
                }

                return handled;
            }

            case 6: {
                ProjectPromptsActivity projectPromptsActivity = (ProjectPromptsActivity) target;
                ProjectPromptsActivity.Launcher companion = ProjectPromptsActivity.Launcher;

                ViewSection viewSection = ViewSection.PROJECT_PROMPTS;
                ItemType itemType;

                // Only the note and task items are handled. Any other id returns false before the
                // view model is read.
                switch (menuItem.getItemId()) {
                    case R.id.popupPromptCreateNewNote:
                        itemType = ItemType.NOTE;
                        break;
                    case R.id.popupPromptCreateNewTask:
                        itemType = ItemType.TASK;
                        break;
                    default:
                        return false;
                }

                ProjectPromptsViewModel projectPromptsViewModel = projectPromptsActivity.getViewModel().inputs.this$0;
                ObroTiaNavigator promptCreator = projectPromptsViewModel.promptCreator;
                StateFlow selectedProjectState = projectPromptsViewModel.configuration;

                // The configuration is read again for each field below, so every read sees the
                // flow's value at that moment.
                ProjectPromptsViewModel.Configuration configuration = (ProjectPromptsViewModel.Configuration) selectedProjectState.getValue();
                // listOfNotNull turns a missing configuration or project id into an empty list,
                // and a present id into a one-element list.
                List projectIds = FlowUtils.listOfNotNull(configuration != null ? configuration.projectId : null);

                List tagIds = emptyList;
                ProjectPromptsViewModel.Configuration config2 = (ProjectPromptsViewModel.Configuration) selectedProjectState.getValue();
                if (config2 != null) {
                    TagHierarchy tagHierarchy = config2.tagHierarchy;
                    if (tagHierarchy != null) {
                        // Every id in the tag hierarchy is preselected. With no configuration or
                        // no hierarchy, the list stays empty.
                        tagIds = tagHierarchy.allTagIds();
                    }
                }

                ProjectPromptsViewModel.Configuration config3 = (ProjectPromptsViewModel.Configuration) selectedProjectState.getValue();
                List connectionIds = FlowUtils.listOfNotNull(config3 != null ? config3.connectionId : null);

                // The trailing 2300 is passed through unchanged with the other nulls; its meaning
                // is set by ObroTiaConfiguration.
                ObroTiaConfiguration creationConfig = new ObroTiaConfiguration(
                        viewSection,
                        itemType,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        projectIds,
                        tagIds,
                        connectionIds,
                        null,
                        2300);

                // The creation starts from whatever activity is on top, using the note or task
                // type chosen above.
                promptCreator.startObroTiaFromTopActivity(creationConfig);
                return true;
            }

            case 7: {
                ProjectSelectionActivity projectSelectionActivity = (ProjectSelectionActivity) target;
                ProjectSelectionActivity.Companion companion = ProjectSelectionActivity.Companion;

                if (menuItem.getItemId() == R.id.toolbarProjectSelectionSubmit) {
                    ProjectSelectionViewModel projectSelectionViewModel = projectSelectionActivity.getViewModel().inputs.this$0;
                    ProjectSelectionViewModel.Configuration config =
                            (ProjectSelectionViewModel.Configuration) projectSelectionViewModel.configuration.getValue();

                    // Without a configuration nothing is stored and no navigation happens, yet the
                    // click is still reported as handled.
                    if (config != null) {
                        Object selectedProjects = projectSelectionViewModel.selectedProjects.getValue();
                        String resultToken = config.resultToken;
                        // The selected projects are stored under the configuration's result token
                        // before NavigateUp is sent.
                        projectSelectionViewModel.screenResultBuffer.setResult(selectedProjects, resultToken);

                        projectSelectionViewModel.events.send(ProjectSelectionEvent.NavigateUp.INSTANCE);
                    }
                    return true;
                }
                return false;
            }

            case 8: {
                PromptEditActivity promptEditActivity = (PromptEditActivity) target;
                PromptEditActivity.Companion companion = PromptEditActivity.Companion;

                if (menuItem.getItemId() == R.id.toolbarPromptEditSubmit) {
                    PromptEditViewModel.Inputs inputs = promptEditActivity.getViewModel().inputs;
                    PromptEditViewModel viewModel = inputs.this$0;

                    Prompt value = (Prompt) viewModel.getPromptFlow().getValue();
                    // Analytics, with the prompt's query parameters, is recorded only when a
                    // prompt is loaded. submitEdit runs either way.
                    if (value != null) {
                        Map<String, String> metadata = PromptQueryKt.toQueryParams(value);
                        AnalyticsEvent analyticsEvent = new AnalyticsEvent("editSave_click", metadata);
                        viewModel.analyticsTracker.track(analyticsEvent);
                    }

                    inputs.submitEdit();
                    return true;
                }

                return false;
            }

            case 9: {
                PromptParticipantsCellBinder promptParticipantsCellBinder = (PromptParticipantsCellBinder) target;
                ParticipantAction participantAction = null;

                // Item ids double as action types. The first action whose type equals the clicked
                // id is invoked. If none matches, the click returns false.
                for (Object candidate : promptParticipantsCellBinder.viewData.actions) {
                    if (((ParticipantAction) candidate).type == menuItem.getItemId()) {
                        participantAction = (ParticipantAction) candidate;
                        break;
                    }
                }

                if (participantAction != null) {
                    promptParticipantsCellBinder.onActionClicked.invoke(participantAction);
                }

                return participantAction != null;
            }

            case 10: {
                PromptRelationCellBinder promptRelationCellBinder = (PromptRelationCellBinder) target;

                // Item id 1 triggers onRemoveClicked with this relation's thread key. Any other id
                // is left unhandled.
                if (menuItem.getItemId() == 1) {
                    ThreadKey threadKey = promptRelationCellBinder.viewData.key;
                    promptRelationCellBinder.onRemoveClicked.invoke(threadKey);
                    return true;
                }

                return false;
            }

            case 11: {
                DocumentSigningActivity documentSigningActivity = (DocumentSigningActivity) target;
                DocumentSigningActivity.Companion companion = DocumentSigningActivity.Companion;

                if (menuItem.getItemId() == R.id.toolbarDocumentSigningSubmit) {
                    ReadSignViewModel.SigningActions signingActions = documentSigningActivity.getViewModel().inputs;
                    ReadSignViewModel readSignViewModel = signingActions.this$0;
                    readSignViewModel.analyticsTracker.track(new AnalyticsEvent("finishSignDone_click", emptyMap));

                    // isSigning is set before the launch, so it is already true when the coroutine
                    // starts running.
                    readSignViewModel.isSigning.setValue(Boolean.TRUE);

                    // The coroutine runs in the view model's scope, so it is cancelled when the
                    // view model is cleared.
                    BuildersKt.launch(
                            ViewModelKt.getViewModelScope(readSignViewModel),
                            EmptyCoroutineContext.INSTANCE,
                            CoroutineStart.DEFAULT,
                            new SubmitClickedCoroutine(readSignViewModel, signingActions, null));
                    return true;
                }

                return false;
            }

            default: {
                TagCreationActivity tagCreationActivity = (TagCreationActivity) target;
                TagCreationActivity.Companion companion = TagCreationActivity.Companion;

                if (menuItem.getItemId() == R.id.toolbarTagCreationSubmit) {
                    TagCreationViewModel.Inputs inputs = tagCreationActivity.getViewModel().inputs;
                    TagCreationViewModel viewModel = inputs.this$0;

                    String label = (String) viewModel.labelState.getValue();

                    // An invalid label, or a missing configuration, makes the submit do nothing
                    // while still returning true.
                    if (TagCreationViewModel.isLabelValid(viewModel, label)) {
                        TagCreationViewModel.Configuration config =
                                (TagCreationViewModel.Configuration) viewModel.tagState.getValue();
                        if (config != null) {
                            // A non-null tagId means an existing tag is being renamed, so the
                            // rename event is logged. Otherwise the create event is logged.
                            AnalyticsEvent analyticsEvent = config.tagId != null
                                    ? new AnalyticsEvent("confirmRenameTagDone_click", emptyMap)
                                    : new AnalyticsEvent("createTagDone_click", emptyMap);

                            viewModel.analyticsTracker.track(analyticsEvent);
                            // The pending alert is cleared and loading is switched on before the
                            // coroutine starts. The coroutine receives the label read above rather
                            // than reading it again.
                            viewModel.pendingAlertState.setValue(null);
                            viewModel.loadingState.setValue(Boolean.TRUE);

                            CoroutineUtils.launch(
                                    ViewModelKt.getViewModelScope(viewModel),
                                    new OnSubmitClickedCoroutine(inputs, config, label, null));
                        }
                    }
                    return true;
                }

                return false;
            }
        }
    }

    @Override
    public final void a(oi.g_2 task) {
        switch (this.kind) {
            case 4: {
                FcmTokenInitializer tokenInitializer = (FcmTokenInitializer) target;
                boolean successful = task.m();
                LogLevel warn = LogLevel.WARN;

                // A failure logs a warning with its exception, and a success with a null token
                // also logs a warning. Only a non-null token is stored and registered.
                if (!successful) {
                    Logger logger = NotificationChannels.logger;
                    Exception exception = task.h();
                    // The isLoggable checks skip each log call when its level is disabled.
                    if (logger.isLoggable(warn)) {
                        logger.log(warn, exception, "FCM -> failed to retrieve initial FCM token");
                    }
                } else {
                    String token = (String) task.i();
                    if (token == null) {
                        Logger logger = NotificationChannels.logger;
                        if (logger.isLoggable(warn)) {
                            logger.log(warn, null, "FCM -> Received null initial FCM token");
                        }
                    } else {
                        Logger logger = NotificationChannels.logger;
                        LogLevel debug = LogLevel.DEBUG;
                        if (logger.isLoggable(debug)) {
                            logger.log(debug, null, "FCM -> initial FCM token received successfully");
                        }

                        CloudMessagingRepository cloudMessagingRepository = tokenInitializer.repository;
                        PushTokenStore tokenStore = cloudMessagingRepository.tokenStore;
                        // The token is written into the store before registerToken runs.
                        tokenStore.token = token;

                        cloudMessagingRepository.registerToken();
                    }
                }
                return;
            }
            default:
                // Every other kind passes target as an Intent to i0_2.b without reading the task.
                i0_2.b((Intent) target);
                return;
        }
    }

    @Override
    public final void a(int n, Object objA, Object objB) {
        bm.c_2 annotationSource = (bm.c_2) target;

        // Each listener in a gets the change with the source itself as first argument. With no
        // listeners nothing happens.
        for (qi_2 listener : annotationSource.a) {
            listener.onAnnotationPropertyChange(annotationSource, n, objA, objB);
        }
    }
}
