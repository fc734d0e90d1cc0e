/*
 * Routes callbacks from many framework and library interfaces through one object. Each instance
 * holds an integer type and a target, and each interface method casts target to the class it
 * expects before acting on it. Only a(DocumentView), accept and onMenuItemClick branch on type;
 * every other method ignores type and assumes one fixed target class. Toolbar menu handling covers
 * several activities: it opens popup menus wired to CallbackDispatcher, starts activities, or
 * builds analytics events from view-model state before submitting. Callers must pair each type
 * with a target of the class that branch casts to, or the cast throws ClassCastException.
 */
package app.callbacks;

import app.activity.BaseParticipant;
import app.activity.CurrentUserParticipant;
import app.activity.ItemType;

import app.analytics2.AnalyticsEvent;
import app.analytics2.UserAnalyticsTracker;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelKt;

import app.attachments.MimeType;

import bookmarks.BookmarkAdapter;

import collections.CollectionUtils;
import collections.EmptyList;
import collections.EmptyMap;

import com.brivotor.android.getbusy.R;
import com.brivotor.app.assignedtome.ui.archive.AssignedToMeArchiveActivity;
import com.brivotor.app.connections.ui.ConnectionFilter;
import com.brivotor.app.connections.ui.ConnectionsActivity;
import com.brivotor.app.connections.ui.hidden.HiddenConnectionsActivity;
import com.brivotor.app.connections.ui.search.ConnectionSearchActivity;
import com.brivotor.app.documents.ui.create.DocumentCreationActivity;
import com.brivotor.app.documents.ui.create.DocumentCreationConfiguration;
import com.brivotor.app.documents.ui.create.DocumentCreationViewModel;
import com.brivotor.app.documents.ui.upload.DocumentUploadCoordinator;
import com.brivotor.app.projects.ui.documents.ProjectDocumentsActivity;
import com.brivotor.app.projects.ui.prompts.ProjectPromptsActivity;
import com.brivotor.app.obrotia.ui.create.ObroTiaActivity;
import com.brivotor.app.obrotia.ui.create.ObroTiaViewModel;
import com.brivotor.app.share.ui.PerformSubmitRequestCoroutine;
import com.brivotor.app.share.ui.ShareIncomingActivity;
import com.brivotor.app.share.ui.ShareIncomingEvent;
import com.brivotor.app.share.ui.ShareIncomingViewModel;
import com.brivotor.app.team.ui.invite.TeamInviteActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.pspdfkit.internal.jk_2;
import com.pspdfkit.internal.oe_2;
import com.pspdfkit.internal.ui.views.ValueSliderView;
import com.pspdfkit.internal.views.document.DocumentView;
import com.pspdfkit.internal.x7_2;
import com.pspdfkit.ui.PdfOutlineView;
import com.pspdfkit.ui.editor.UnitSelectionEditText;
import com.pspdfkit.ui.n0_2;
import com.pspdfkit.ui.search.PdfSearchViewLazy;

import app.prompt2.ObroTiaConfiguration;

import connection.ConnectionDetailLogs;

import continuations.ToolbarErrorHandlerContinuation;

import app.prompt.creation.NewLocalDocument;

import database.AppDatabase;

import app.dispatch.CallbackDispatcher;

import app.analytics.events.ActionEventsKt;

import eventstore.DroppedEvent;

import guard.Guard;

import app.share.incoming.ShareAttachment;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.CountDownLatch;

import kotlinx.coroutines.flow.MutableStateFlow;

import listeners.AnnotationListeners;
import listeners.FormListeners;

import app.logging3.LogLevel;
import app.logging3.Logger;

import app.obrotia.model.DefinitionUsages;
import app.obrotia.model.PromptDefinition;

import app.nav.ViewSection;

import pages.PageCondition;

import predicates.Predicate;

import pelteren.PelteRenSource;
import pelteren.PelteRenViewModel;

import scrolling.ScrollListener;

import searching.SearchViewSetup;

import sharing.SharingDialog;

import app.tags.flow.Tag;
import app.tags.flow.TagType;

import tasks.Continuation;
import tasks.SuccessContinuation;
import tasks.TaskResult;
import tasks.Tasks;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.user.CurrentUser;

import app.ui.views.MenuInsetHelper;

/**
 * Implements many callback interfaces at once; {@code type} selects the handler that runs
 * and {@code target} is the object that handler works on.
 */
public final class CallbackAdapter implements TabLayoutMediator.TabConfigurationStrategy,
        Toolbar.OnMenuItemClickListener, ActivityResultCallback, Guard.CriticalSection,
        PelteRenViewModel.UiState, Predicate, Continuation, SuccessContinuation,
        ToolbarErrorHandlerContinuation.Action, UnitSelectionEditText.b_2, jk_2.c_2, AppDatabase, oe_2.a_2,
        x7_2.b_2 {
    /**
     * Selector read only by the switching methods; in them, any value without its own case falls
     * through to the default branch.
     */
    public final int type;
    /**
     * Object the chosen handler works on; its runtime class must match the cast in whichever
     * method and branch the type leads to.
     */
    public final Object target;

    /**
     * Stores both values unchanged; nothing is checked here, so a wrong pairing only shows up when
     * a callback fires.
     */
    public CallbackAdapter(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Casts target to the listener or set matching the type, then passes it with the view to a
     * helper on n0_2.
     */
    @Override
    public final void a(DocumentView view) {
        // Types 17 and 19 to 23 each have their own case. Any other value, 18 included, reaches
        // the default branch and is cast to FormListeners.ClickListener.
        switch (type) {
            case 17:
                n0_2.R((AnnotationListeners.ModeChangeListener) target, view);
                return;
            case 19:
                n0_2.J((AnnotationListeners.SelectionListener) target, view);
                return;
            case 20:
                n0_2.k0((FormListeners.FocusListener) target, view);
                return;
            case 21:
                n0_2.Q((ScrollListener) target, view);
                return;
            case 22:
                n0_2.y0((FormListeners.EditingListener) target, view);
                return;
            case 23:
                n0_2.L((EnumSet) target, view);
                return;
            default:
                n0_2.m0((FormListeners.ClickListener) target, view);
                return;
        }
    }

    /**
     * Type 25 attaches a bookmark adapter to an outline callback value. Any other type hands a
     * SearchViewSetup target and the incoming value to PdfSearchViewLazy.b.
     */
    @Override
    public final void accept(Object o) {
        switch (type) {
            case 25: {
                BookmarkAdapter adapter = (BookmarkAdapter) target;
                PdfOutlineView.f_2 outline = (PdfOutlineView.f_2) o;
                // The adapter is set through the outline's field before l() is called on the
                // outline itself.
                outline.h.setBookmarkViewAdapter(adapter);
                outline.l();
                return;
            }
            default:
                PdfSearchViewLazy.b((SearchViewSetup) target, (com.pspdfkit.ui.search.c_2) o);
                return;
        }
    }

    /**
     * Ignores type; target is always treated as a DocumentUploadCoordinator and the result value
     * as the picked file's Uri.
     */
    @Override
    public final void onActivityResult(Object o) {
        DocumentUploadCoordinator coordinator = (DocumentUploadCoordinator) target;
        Uri uri = (Uri) o;
        // A null Uri is only logged at error level when that level is loggable; the request
        // handler is not called in that case.
        if (uri != null) {
            coordinator.requestHandler.handle(uri);
        } else {
            Logger logger = ConnectionDetailLogs.connectionDetailLogger;
            LogLevel level = LogLevel.ERROR;
            if (logger.isLoggable(level)) {
                logger.log(level, null, "File selection result received, but no file URI was provided");
            }
        }
    }

    /**
     * Labels the two archive tabs. Position 0 gets the completed string and 1 the cancelled
     * string; any other position keeps whatever text the tab already has.
     */
    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        Context activity = (AssignedToMeArchiveActivity) target;
        if (position != 0) {
            if (position == 1) {
                tab.setText(activity.getString(R.string.assigned_to_me_archive_tab_cancelled));
            }
        } else {
            tab.setText(activity.getString(R.string.assigned_to_me_archive_tab_completed));
        }
    }

    /**
     * Returns whatever load() yields on the PelteRenSource target, so that call runs inside the
     * guarded section.
     */
    @Override
    public final Object execute() {
        return ((PelteRenSource) target).load();
    }

    /**
     * Counts the latch down once per invocation and ignores the task result. A latch built with
     * count 1 therefore releases its waiters after the first completion.
     */
    @Override
    public final Object releaseLatch(TaskResult taskResult) {
        CountDownLatch latch = (CountDownLatch) target;
        latch.countDown();
        return null;
    }

    /**
     * Ignores the incoming value and wraps the captured fetch response in a task that is already
     * completed.
     */
    @Override
    public final TaskResult then(Object o) {
        ConfigFetchHandler.FetchResponse response = (ConfigFetchHandler.FetchResponse) target;
        return Tasks.forResult(response);
    }

    /**
     * Returns true when the clicked item belongs to the target activity's toolbar and false
     * otherwise, so unmatched items reach other handlers. usageFlag starts at 1 and is changed
     * only in the prompt submission path.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        boolean handled = true;
        Integer usageFlag = 1;
        // Type 3 has no case, so it falls into the default branch like any other unlisted value.
        switch (type) {
            case 1: {
                ConnectionsActivity activity = (ConnectionsActivity) target;
                int itemId = item.getItemId();
                // The popup is anchored to the toolbar item's own view. Its clicks go to a
                // CallbackDispatcher with type 1 bound to this activity.
                if (itemId == R.id.toolbarConnectionsCreate) {
                    View view = activity.findViewById(item.getItemId());
                    PopupMenu popup = new PopupMenu(activity, view);
                    popup.getMenuInflater().inflate(R.menu.popup_connection_create, popup.getMenu());
                    MenuInsetHelper.applyMenuIconInsets(popup, activity);
                    popup.setOnMenuItemClickListener(new CallbackDispatcher(1, activity));
                    popup.show();
                } else if (itemId == R.id.toolbarConnectionsSearch) {
                    // The filter the screen currently shows is passed under the "filter" extra, so
                    // the search starts with the same filter.
                    ConnectionFilter filter = (ConnectionFilter) activity.filter.getValue();
                    Intent intent = new Intent(activity, ConnectionSearchActivity.class);
                    intent.putExtra("filter", filter);
                    activity.startActivity(intent);
                } else if (itemId == R.id.toolbarConnectionsShowHidden) {
                    activity.startActivity(new Intent(activity, HiddenConnectionsActivity.class));
                } else {
                    handled = false;
                }
                return handled;
            }
            case 2: {
                DocumentCreationActivity activity = (DocumentCreationActivity) target;
                // The save click is tracked with no properties before submit() runs, so the event
                // is recorded even if submission later fails.
                if (item.getItemId() == R.id.toolbarDocumentCreationSubmit) {
                    DocumentCreationViewModel.Inputs actions = activity.getViewModel().inputs;
                    UserAnalyticsTracker analytics = actions.this$0.analytics;
                    EmptyMap properties = EmptyMap.INSTANCE;
                    analytics.trackEvent(new AnalyticsEvent("uploadDocSave_click", properties));
                    actions.submit();
                } else {
                    handled = false;
                }
                return handled;
            }
            case 4: {
                AppCompatActivity activity = (ProjectDocumentsActivity) target;
                if (item.getItemId() == R.id.toolbarProjectDocumentsCreateDocument) {
                    View view = activity.findViewById(item.getItemId());
                    PopupMenu popup = new PopupMenu(activity, view);
                    popup.getMenuInflater().inflate(R.menu.popup_document_create, popup.getMenu());
                    MenuInsetHelper.applyMenuIconInsets(popup, activity);
                    // Same popup pattern as the connections toolbar, but the dispatcher type is 5
                    // and the menu lists document creation options.
                    popup.setOnMenuItemClickListener(new CallbackDispatcher(5, activity));
                    popup.show();
                } else {
                    handled = false;
                }
                return handled;
            }
            case 5: {
                AppCompatActivity activity = (ProjectPromptsActivity) target;
                if (item.getItemId() == R.id.toolbarProjectPromptsCreatePrompt) {
                    View view = activity.findViewById(item.getItemId());
                    PopupMenu popup = new PopupMenu(activity, view);
                    popup.getMenuInflater().inflate(R.menu.popup_prompt_create, popup.getMenu());
                    MenuInsetHelper.applyMenuIconInsets(popup, activity);
                    // Prompt creation popup; its clicks go to a dispatcher with type 6.
                    popup.setOnMenuItemClickListener(new CallbackDispatcher(6, activity));
                    popup.show();
                } else {
                    handled = false;
                }
                return handled;
            }
            case 6: {
                ObroTiaActivity activity = (ObroTiaActivity) target;
                if (item.getItemId() == R.id.toolbarObroTiaSubmit) {
                    ObroTiaViewModel.Inputs actions = activity.getViewModel().actions;
                    ObroTiaViewModel viewModel = actions.this$0;
                    ObroTiaConfiguration configuration =
                            (ObroTiaConfiguration) viewModel.activePromptFlow.getValue();
                    MutableStateFlow selectedPromptFlow = viewModel.selectedPromptFlow;
                    PromptDefinition promptDefinition = (PromptDefinition) selectedPromptFlow.getValue();
                    // Nothing is tracked or submitted unless both an active configuration and a
                    // selected prompt exist. The method still returns true because the item
                    // matched.
                    if (configuration != null && promptDefinition != null) {
                        // With no selected file, usageFlag becomes 0 if the prompt allows
                        // unassigned use for this configuration's usage, and null otherwise. With
                        // a file selected it stays 1.
                        if (viewModel.getSelectedFileFlow().getValue() == null) {
                            PromptDefinition selected = (PromptDefinition) selectedPromptFlow.getValue();
                            boolean allowsUnassigned;
                            if (selected != null) {
                                int flag = DefinitionUsages.toFlag(configuration.getUsage());
                                // The check passes only if every bit of the usage flag is set in
                                // the prompt's flags. Example: flag 4 with allowUnassignedFlags 6
                                // gives 6 & 4 = 4, so usageFlag is 0; with flags 2 it gives 0, so
                                // usageFlag is null.
                                allowsUnassigned = (selected.allowUnassignedFlags & flag) == flag;
                            } else {
                                allowsUnassigned = false;
                            }
                            if (allowsUnassigned) {
                                usageFlag = 0;
                            } else {
                                usageFlag = null;
                            }
                        }
                        ItemType promptType = promptDefinition.promptType;
                        ViewSection addedVia = configuration.addedVia;
                        Iterable<BaseParticipant> participants =
                                (Iterable<BaseParticipant>) ObroTiaViewModel.selectedParticipants(viewModel);
                        // Collects the identifiers of the selected participants in iteration
                        // order. The capacity is only a presizing hint.
                        ArrayList list = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(participants));
                        for (BaseParticipant participant : participants) {
                            list.add(participant.getUser().getIdentifier());
                        }
                        // Stays null unless the current user belongs to many teams. It is then
                        // true only if every selected participant is in the team; the loop stops
                        // at the first one who is not. An empty selection gives true.
                        Boolean allTeamMembers = null;
                        CurrentUser currentUser = viewModel.currentUserRepository.getCurrentUser();
                        if (currentUser != null && currentUser.hasManyTeams) {
                            boolean all = true;
                            for (BaseParticipant participant : (Iterable<BaseParticipant>) ObroTiaViewModel
                                    .selectedParticipants(viewModel)) {
                                if (!participant.getUser().isInTeam()) {
                                    all = false;
                                    break;
                                }
                            }
                            allTeamMembers = all;
                        }
                        List remoteFiles = (List) viewModel.remoteFilesFlow.getValue();
                        // A null list counts as zero, as do the tag and progress lists below.
                        int remoteFileCount = remoteFiles != null ? remoteFiles.size() : 0;
                        MutableStateFlow uploadStatusFlow = viewModel.uploadStatusFlow;
                        // The upload status list is read twice and each element is cast to Tag, so
                        // every element must be a Tag. Example: tags PRIVATE, TEAM, PRIVATE give 2
                        // private and 1 team.
                        List tags = (List) uploadStatusFlow.getValue();
                        int privateTagCount;
                        if (tags != null) {
                            ArrayList privateTags = new ArrayList<>();
                            for (Object tag : tags) {
                                if (((Tag) tag).type == TagType.PRIVATE) {
                                    privateTags.add(tag);
                                }
                            }
                            privateTagCount = privateTags.size();
                        } else {
                            privateTagCount = 0;
                        }
                        List tags2 = (List) uploadStatusFlow.getValue();
                        int teamTagCount;
                        if (tags2 != null) {
                            ArrayList teamTags = new ArrayList<>();
                            for (Object tag : tags2) {
                                if (((Tag) tag).type == TagType.TEAM) {
                                    teamTags.add(tag);
                                }
                            }
                            teamTagCount = teamTags.size();
                        } else {
                            teamTagCount = 0;
                        }
                        List progress = (List) viewModel.progressFlow.getValue();
                        // The event is built and tracked before submit(), so analytics reflect the
                        // state at the moment of the click.
                        AnalyticsEvent event = ActionEventsKt.buildAddPromptDoneEvent(promptType, addedVia, list, usageFlag,
                                allTeamMembers, remoteFileCount, privateTagCount, teamTagCount,
                                progress != null ? progress.size() : 0);
                        viewModel.analytics.trackEvent(event);
                        actions.submit(promptDefinition, configuration);
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            case 7: {
                ShareIncomingActivity activity = (ShareIncomingActivity) target;
                if (item.getItemId() == R.id.toolbarShareIncomingSubmit) {
                    ShareIncomingViewModel.Inputs inputs = activity.getViewModel().inputs;
                    ShareIncomingViewModel model = inputs.this$0;
                    // An editable share submits straight away. Otherwise the currently selected
                    // attachment opens in document creation instead.
                    if ((Boolean) model.isEditable.getValue()) {
                        Iterable<CurrentUserParticipant> participants =
                                (Iterable<CurrentUserParticipant>) ShareIncomingViewModel.selectedParticipants(model);
                        // Share submissions are always reported as TASK items from the SHARE
                        // section. usageFlag stays at its initial 1 here, and the file, tag and
                        // progress counts are fixed at zero.
                        ItemType itemType = ItemType.TASK;
                        ViewSection section = ViewSection.SHARE;
                        ArrayList ids = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(participants));
                        for (CurrentUserParticipant participant : participants) {
                            ids.add(participant.getUser().getIdentifier());
                        }
                        CurrentUser currentUser = model.currentUserRepository.getCurrentUser();
                        Boolean allTeamMembers;
                        // Same all-in-team rule as the prompt path: null for single-team users,
                        // true only when no selected participant is outside the team.
                        if (currentUser != null && currentUser.hasManyTeams) {
                            boolean all = true;
                            for (CurrentUserParticipant participant : (Iterable<CurrentUserParticipant>) ShareIncomingViewModel
                                    .selectedParticipants(model)) {
                                if (!participant.getUser().isInTeam()) {
                                    all = false;
                                    break;
                                }
                            }
                            allTeamMembers = all;
                        } else {
                            allTeamMembers = null;
                        }
                        AnalyticsEvent event = ActionEventsKt.buildAddPromptDoneEvent(itemType, section, ids, usageFlag,
                                allTeamMembers, 0, 0, 0, 0);
                        model.analytics.trackEvent(event);
                        // The uploading flag is raised before the coroutine is launched so the UI
                        // reflects the upload at once. The job is kept on the model.
                        model.isUploading.setValue(Boolean.TRUE);
                        model.uploadJob = BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                new PerformSubmitRequestCoroutine(inputs, model));
                    } else {
                        // A missing pending selection falls back to attachment index 0.
                        Integer pending = (Integer) model.pendingSelection.getValue();
                        int index;
                        if (pending != null) {
                            index = pending;
                        } else {
                            index = 0;
                        }
                        Iterator iterator = ((Iterable) model.attachmentUris.getValue()).iterator();
                        ShareAttachment attachment;
                        // Scans for the attachment whose index equals the selection and throws
                        // NoSuchElementException if none matches. Example: indexes 0, 1, 2 with
                        // selection 1 stop on the second item.
                        do {
                            if (!iterator.hasNext()) {
                                throw new NoSuchElementException("Collection contains no element matching the predicate.");
                            }
                            attachment = (ShareAttachment) iterator.next();
                        } while (attachment.index != index);
                        // A title stored for this index overrides the attachment's own name; a
                        // null lookup keeps the original name.
                        String title = (String) ((Map) model.attachmentTitles.getValue()).get(index);
                        String name = title == null ? attachment.name : title;
                        MimeType mimeType = attachment.mimeType;
                        File file = attachment.file;
                        NewLocalDocument document = new NewLocalDocument(mimeType, file, name);
                        DocumentCreationConfiguration.DocumentInput.NewDocument input =
                                new DocumentCreationConfiguration.DocumentInput.NewDocument(document);
                        EmptyList empty = EmptyList.INSTANCE;
                        // The new document is the only input; all three list arguments are empty.
                        DocumentCreationConfiguration configuration =
                                new DocumentCreationConfiguration(input, empty, empty, empty);
                        ShareIncomingEvent.LaunchDocumentCreation event =
                                new ShareIncomingEvent.LaunchDocumentCreation(configuration);
                        model.navigationEvents.send(event);
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            default: {
                // Any type without its own case lands here and is cast to TeamInviteActivity. A
                // matching submit item triggers submit() with no analytics.
                TeamInviteActivity activity = (TeamInviteActivity) target;
                if (item.getItemId() == R.id.toolbarTeamInviteSubmit) {
                    activity.getViewModel().actions.submit();
                } else {
                    handled = false;
                }
                return handled;
            }
        }
    }

    /**
     * Ignores type and forwards the PageCondition target and the value, unboxed as an Integer, to
     * n0_2.B0, returning its answer.
     */
    @Override
    public final boolean test(Object o) {
        return n0_2.B0((PageCondition) target, (Integer) o);
    }

    /**
     * Forwards the edit text and value, together with the slider target, to ValueSliderView.b.
     */
    @Override
    public final void a(UnitSelectionEditText text, int value) {
        ValueSliderView.b((ValueSliderView) target, text, value);
    }

    @Override
    public final void a(x7_2 source) {
        // If the dialog has no listener, the callback does nothing and the dialog stays open. With
        // a listener, the current sharing options are delivered before dismissal.
        SharingDialog dialog = (SharingDialog) target;
        SharingDialog.Listener listener = dialog.listener;
        if (listener != null) {
            listener.onAccept(dialog.optionsView.getSharingOptions());
            dialog.dismiss();
        }
    }

    /**
     * Walks the cursor from its current position to the end and returns null. Each row needs an
     * int in column 0 and a string in column 1.
     */
    @Override
    public final Object apply(Object o) {
        PelteRenViewModel viewModel = (PelteRenViewModel) target;
        Cursor cursor = (Cursor) o;
        while (cursor.moveToNext()) {
            int id = cursor.getInt(0);
            String string = cursor.getString(1);
            // Each row is recorded as a drop with reason MESSAGE_TOO_OLD. An empty cursor records
            // nothing.
            viewModel.recordDropped(id, DroppedEvent.Reason.MESSAGE_TOO_OLD, string);
        }
        return null;
    }
}
