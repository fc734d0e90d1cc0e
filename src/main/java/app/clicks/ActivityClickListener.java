/*
 * Routes clicks from many screens through one View.OnClickListener: each instance pairs an integer
 * clickId with a target object, and onClick switches on the id, casts the target to the type that
 * id expects and runs one action on it. The actions take a few shapes: navigate up or finish an
 * activity, invoke a callback held by a binder with that binder's data, launch a view-model
 * coroutine to retry or delete, or send an event or analytics call through a view model. Instances
 * share no state, and the id and target are fixed at construction, so the caller must pair them
 * correctly.
 */
package app.clicks;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import app.actionsheet.ActionSheetItemBinder;
import app.activity.ItemType;
import app.analytics2.AnalyticsEvent;
import app.connectiondetail.ConnectionDetailProfileAreaBinder;
import app.connections2.ConnectionsFiltersBinder;
import handlers.ClickHandler;
import app.linkpreview.LinkSentCommentIconBinder;
import app.navigation.NavigationUtils;
import app.participants.AddParticipantBinder;
import app.pause.PauseBottomSheet;
import app.pause.PauseSheetEvent;
import app.pause.PauseViewModel;
import app.obrotia.model.PromptDefinition;
import app.pelteren.attachments.WebLinkCellBinder;
import app.pelteren.comments.SystemAttachmentCommentBinder;
import tagselection.TagCellItem;
import app.tags.flow.Tag;
import app.tags.flow.TagHierarchy;

import com.brivotor.app.assignedtome.ui.AssignedToMeActivity;
import com.brivotor.app.assignedtome.ui.AssignedToMeHierarchy;
import com.brivotor.app.assignedtome.ui.archive.AssignedToMeArchiveActivity;
import com.brivotor.app.connectiondetail.ui.documents.ConnectionDocumentsActivity;
import com.brivotor.app.connectiondetail.ui.prompts.ConnectionPromptsActivity;
import com.brivotor.app.connections.ui.hidden.HiddenConnectionsActivity;
import com.brivotor.app.connections.ui.hidden.HiddenConnectionsViewModel;
import com.brivotor.app.connections.ui.hidden.OnErrorRetryButtonClickedContinuation;
import com.brivotor.app.documents.ui.create.DocumentCreationView;
import com.brivotor.app.projects.ui.collection.ProjectsActivity;
import com.brivotor.app.projects.ui.documents.filters.ProjectDocumentsFiltersActivity;
import com.brivotor.app.projects.ui.prompts.ProjectPromptsFiltersActivity;
import com.brivotor.app.obrotia.ui.create.ObroTiaActivity;
import com.brivotor.app.obrotia.ui.create.ObroTiaNavigation;
import com.brivotor.app.obrotia.ui.create.ObroTiaViewModel;
import com.brivotor.app.obrotia.ui.projects.ErrorRetryJob;
import com.brivotor.app.obrotia.ui.projects.ProjectSelectionActivity;
import com.brivotor.app.obrotia.ui.projects.ProjectSelectionViewModel;
import com.brivotor.app.obrotia.ui.type.PromptTypeSelectionActivity;
import com.brivotor.app.pelteren.ui.PelteRenActivity;
import com.brivotor.app.pelteren.ui.PelteRenViewModel;
import com.brivotor.app.pelteren.ui.RetryButtonClickedJob;
import com.brivotor.app.garrerel.ui.detail.RetryClickedContinuation;
import com.brivotor.app.garrerel.ui.detail.SmartViewDetailActivity;
import com.brivotor.app.garrerel.ui.detail.SmartViewDetailViewModel;
import com.brivotor.app.tags.ui.admin.TagAdminActivity;
import com.brivotor.app.tags.ui.creation.DeleteClickedAction;
import com.brivotor.app.tags.ui.creation.TagCreationActivity;
import com.brivotor.app.tags.ui.creation.TagCreationViewModel;
import com.brivotor.app.version.ui.UnsupportedVersionActivity;
import com.brivotor.app.version.ui.UnsupportedVersionEvent;
import com.brivotor.app.version.ui.UnsupportedVersionViewModel;

import java.util.UUID;

import identifiers.Identifier;


import branolin.BranoLin;

import okhttp3.HttpUrl;

import events.EventChannel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

// Shared click listener: clickId selects the type of target and the action run on click.
public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; 0 to 28 have their own cases and any other value falls to the
     * default branch.
     */
    public final int clickId;

    /**
     * Receiver of the click action; its runtime type must match the type the clickId's case casts
     * to, or onClick throws ClassCastException.
     */
    public final Object target;

    /**
     * Stores the pair without checking it, so a mismatch between id and target only shows up when
     * the view is clicked.
     */
    public ActivityClickListener(int i, Object obj) {
        this.clickId = i;
        this.target = obj;
    }

    /**
     * Runs exactly one branch per click and returns right after it; for example an id of 12 casts
     * target to AddParticipantBinder and invokes its onCellClicked callback.
     */
    @Override
    public final void onClick(View view) {
        switch (this.clickId) {
            case 0:
                AssignedToMeActivity activity = (AssignedToMeActivity) this.target;
                AssignedToMeActivity.Companion companion = AssignedToMeActivity.companion;
                // Most cases pass the cast target to checkNotNullParameter, which throws when the
                // listener was built with a null target, before any action runs.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // When the lazily built hierarchy says to navigate up, the parent activity intent
                // is used to go up to the parent; otherwise the activity only finishes.
                if (((AssignedToMeHierarchy) activity.hierarchyLazy.getValue()).shouldNavigateUp()) {
                    NavigationUtils.navigateUpTo(activity, activity.getSupportParentActivityIntent());
                    return;
                } else {
                    activity.finish();
                    return;
                }
            case 1:
                AssignedToMeArchiveActivity activity2 = (AssignedToMeArchiveActivity) this.target;
                AssignedToMeArchiveActivity.Companion companion2 = AssignedToMeArchiveActivity.companion;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                // Always navigates up to the parent intent, with no finish-only path.
                NavigationUtils.navigateUpTo(activity2, activity2.getSupportParentActivityIntent());
                return;
            case 2:
                ConnectionDetailProfileAreaBinder connectionDetailProfileAreaBinder = (ConnectionDetailProfileAreaBinder) this.target;
                Intrinsics.checkNotNullParameter(connectionDetailProfileAreaBinder, "this$0");
                connectionDetailProfileAreaBinder.onProfileClicked.invoke();
                return;
            case 3:
                ConnectionDocumentsActivity connectionDocumentsActivity = (ConnectionDocumentsActivity) this.target;
                ConnectionDocumentsActivity.Navigator navigator = ConnectionDocumentsActivity.navigator;
                Intrinsics.checkNotNullParameter(connectionDocumentsActivity, "this$0");
                // A null tag hierarchy leads to navigate-up through the parent intent, and a
                // non-null one only finishes the activity; cases 4, 9 and 10 follow the same rule.
                if (((TagHierarchy) connectionDocumentsActivity.tagHierarchyDelegate.getValue()) == null) {
                    NavigationUtils.navigateUpTo(connectionDocumentsActivity, connectionDocumentsActivity.getSupportParentActivityIntent());
                    return;
                } else {
                    connectionDocumentsActivity.finish();
                    return;
                }
            case 4:
                ConnectionPromptsActivity connectionPromptsActivity = (ConnectionPromptsActivity) this.target;
                ConnectionPromptsActivity.Companion companion3 = ConnectionPromptsActivity.Companion;
                Intrinsics.checkNotNullParameter(connectionPromptsActivity, "this$0");
                if (((TagHierarchy) connectionPromptsActivity.tagHierarchy.getValue()) == null) {
                    NavigationUtils.navigateUpTo(connectionPromptsActivity, connectionPromptsActivity.getSupportParentActivityIntent());
                    return;
                } else {
                    connectionPromptsActivity.finish();
                    return;
                }
            case 5:
                ConnectionsFiltersBinder connectionsFiltersBinder = (ConnectionsFiltersBinder) this.target;
                Intrinsics.checkNotNullParameter(connectionsFiltersBinder, "this$0");
                connectionsFiltersBinder.onCellClicked.invoke();
                return;
            case 6:
                HiddenConnectionsActivity hiddenConnectionsActivity = (HiddenConnectionsActivity) this.target;
                HiddenConnectionsActivity.Companion companion4 = HiddenConnectionsActivity.companion;
                Intrinsics.checkNotNullParameter(hiddenConnectionsActivity, "this$0");
                // Only the inputs object is read here; its back-reference to the view model
                // supplies viewModelScope, so the coroutine is cancelled if that view model is
                // cleared.
                HiddenConnectionsViewModel.Inputs inputs = hiddenConnectionsActivity.getViewModel().inputs;
                // The retry runs as a coroutine in the view model's scope, with the default
                // context and start mode.
                BuildersKt.launch(ViewModelKt.getViewModelScope(inputs.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OnErrorRetryButtonClickedContinuation(inputs, null));
                return;
            case 7:
                DocumentCreationView documentCreationView = (DocumentCreationView) this.target;
                Intrinsics.checkNotNullParameter(documentCreationView, "this$0");
                documentCreationView.clickAction.perform();
                return;
            case 8:
                ProjectsActivity projectsActivity = (ProjectsActivity) this.target;
                ProjectsActivity.Companion companion5 = ProjectsActivity.companion;
                Intrinsics.checkNotNullParameter(projectsActivity, "this$0");
                NavigationUtils.navigateUpTo(projectsActivity, projectsActivity.getSupportParentActivityIntent());
                return;
            case 9:
                ProjectDocumentsFiltersActivity projectDocumentsFiltersActivity = (ProjectDocumentsFiltersActivity) this.target;
                ProjectDocumentsFiltersActivity.Companion companion6 = ProjectDocumentsFiltersActivity.companion;
                Intrinsics.checkNotNullParameter(projectDocumentsFiltersActivity, "this$0");
                if (((TagHierarchy) projectDocumentsFiltersActivity.tagHierarchy.getValue()) == null) {
                    NavigationUtils.navigateUpTo(projectDocumentsFiltersActivity, projectDocumentsFiltersActivity.getSupportParentActivityIntent());
                    return;
                } else {
                    projectDocumentsFiltersActivity.finish();
                    return;
                }
            case 10:
                ProjectPromptsFiltersActivity projectPromptsFiltersActivity = (ProjectPromptsFiltersActivity) this.target;
                ProjectPromptsFiltersActivity.Companion companion7 = ProjectPromptsFiltersActivity.companion;
                Intrinsics.checkNotNullParameter(projectPromptsFiltersActivity, "this$0");
                if (((TagHierarchy) projectPromptsFiltersActivity.tagHierarchy.getValue()) == null) {
                    NavigationUtils.navigateUpTo(projectPromptsFiltersActivity, projectPromptsFiltersActivity.getSupportParentActivityIntent());
                    return;
                } else {
                    projectPromptsFiltersActivity.finish();
                    return;
                }
            case 11:
                ObroTiaActivity obroTiaActivity = (ObroTiaActivity) this.target;
                ObroTiaActivity.Companion intentFactory = ObroTiaActivity.Companion;
                Intrinsics.checkNotNullParameter(obroTiaActivity, "this$0");
                ObroTiaViewModel.Inputs inputs2 = obroTiaActivity.getViewModel().inputs;
                ObroTiaViewModel obroTiaViewModel = inputs2.viewModel;
                // The selected prompt is read synchronously from the flow's current value; when
                // none is selected the click does nothing, with no analytics and no navigation.
                PromptDefinition promptDefinition = (PromptDefinition) obroTiaViewModel.selectedPromptFlow.getValue();
                if (promptDefinition != null) {
                    ItemType itemType = promptDefinition.promptType;
                    Intrinsics.checkNotNullParameter(itemType, "promptType");
                    // The event records the prompt type's label under the key threadType, so a
                    // selected TASK prompt sends the TASK label; tracking happens before the
                    // navigation message is sent.
                    obroTiaViewModel.analyticsReporter.track(new AnalyticsEvent("addAttachment_createMessage_click", kotlin.collections.MapsKt.mapOf(new kotlin.Pair<>("threadType", itemType.label))));
                    // Navigation is not started from the listener; a NavigateToPromptList message
                    // is sent through the view model's alertStore instead.
                    obroTiaViewModel.alertStore.send(ObroTiaNavigation.NavigateToPromptList.INSTANCE);
                    return;
                }
                return;
            case 12:
                AddParticipantBinder addParticipantBinder = (AddParticipantBinder) this.target;
                Intrinsics.checkNotNullParameter(addParticipantBinder, "this$0");
                addParticipantBinder.onCellClicked.invoke();
                return;
            case 13:
                ProjectSelectionActivity projectSelectionActivity = (ProjectSelectionActivity) this.target;
                ProjectSelectionActivity.Companion companion8 = ProjectSelectionActivity.companion;
                Intrinsics.checkNotNullParameter(projectSelectionActivity, "this$0");
                ProjectSelectionViewModel.Inputs inputs3 = projectSelectionActivity.getViewModel().inputs;
                // Same retry shape as case 6, with ErrorRetryJob as the coroutine body.
                BuildersKt.launch(ViewModelKt.getViewModelScope(inputs3.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ErrorRetryJob(inputs3, null));
                return;
            case 14:
                TagCellItem tagCellItem = (TagCellItem) this.target;
                Intrinsics.checkNotNullParameter(tagCellItem, "this$0");
                // Passes only the item's id to the callback, not the cell itself.
                tagCellItem.onClicked.invoke(tagCellItem.item.id);
                return;
            case 15:
                PromptTypeSelectionActivity promptTypeSelectionActivity = (PromptTypeSelectionActivity) this.target;
                PromptTypeSelectionActivity.Companion companion9 = PromptTypeSelectionActivity.companion;
                Intrinsics.checkNotNullParameter(promptTypeSelectionActivity, "this$0");
                // Always selects ItemType.TASK, whatever the current selection is.
                promptTypeSelectionActivity.getViewModel().typeSwitcher.select(ItemType.TASK);
                return;
            case 16:
                PelteRenActivity pelteRenActivity = (PelteRenActivity) this.target;
                PelteRenActivity.Launcher launcher = PelteRenActivity.Companion;
                Intrinsics.checkNotNullParameter(pelteRenActivity, "this$0");
                PelteRenViewModel.Inputs inputs4 = pelteRenActivity.getViewModel().inputs;
                // Same retry shape as case 6, using RetryButtonClickedJob.
                BuildersKt.launch(ViewModelKt.getViewModelScope(inputs4.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RetryButtonClickedJob(inputs4, null));
                return;
            case 17:
                WebLinkCellBinder webLinkCellBinder = (WebLinkCellBinder) this.target;
                Intrinsics.checkNotNullParameter(webLinkCellBinder, "this$0");
                // Hands the binder's whole viewData to the callback.
                webLinkCellBinder.onCellClicked.invoke(webLinkCellBinder.viewData);
                return;
            case 18:
                SystemAttachmentCommentBinder systemAttachmentCommentBinder = (SystemAttachmentCommentBinder) this.target;
                Intrinsics.checkNotNullParameter(systemAttachmentCommentBinder, "this$0");
                // Passes the inline attachment's id rather than the attachment.
                systemAttachmentCommentBinder.onClicked.invoke(systemAttachmentCommentBinder.inlineAttachment.id);
                return;
            case 19:
                LinkSentCommentIconBinder linkSentCommentIconBinder = (LinkSentCommentIconBinder) this.target;
                Intrinsics.checkNotNullParameter(linkSentCommentIconBinder, "this$0");
                // Passes the sent link's url rather than the link object.
                linkSentCommentIconBinder.onClicked.invoke(linkSentCommentIconBinder.sentLink.url);
                return;
            case 20:
                PauseBottomSheet pauseBottomSheet = (PauseBottomSheet) this.target;
                PauseBottomSheet.Companion companion10 = PauseBottomSheet.Companion;
                Intrinsics.checkNotNullParameter(pauseBottomSheet, "this$0");
                // The pause view model is reached through the date state of the sheet's view
                // model, and its event channel carries the request to show a time picker.
                PauseViewModel pauseViewModel = pauseBottomSheet.getViewModel().dateState.viewModel;
                EventChannel<PauseSheetEvent> events = pauseViewModel.events;
                // Only the time-of-day part of the selected date-time is sent; for example, a
                // selection at 14:30 on any date sends a ShowTimePicker carrying 14:30.
                org.threeten.bp.LocalTime localTime = PauseViewModel.selectedDateTime(pauseViewModel).getValue().toLocalTime();
                Intrinsics.checkNotNullExpressionValue(localTime, "selectedDateTime.value.toLocalTime()");
                events.send(new PauseSheetEvent.ShowTimePicker(localTime));
                return;
            case 21:
                SmartViewDetailActivity smartViewDetailActivity = (SmartViewDetailActivity) this.target;
                SmartViewDetailActivity.Companion companion11 = SmartViewDetailActivity.companion;
                Intrinsics.checkNotNullParameter(smartViewDetailActivity, "this$0");
                SmartViewDetailViewModel.Inputs inputs5 = smartViewDetailActivity.getViewModel().inputs;
                // Same retry shape as case 6, using RetryClickedContinuation.
                BuildersKt.launch(ViewModelKt.getViewModelScope(inputs5.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RetryClickedContinuation(inputs5, null));
                return;
            case 22:
                TagAdminActivity tagAdminActivity = (TagAdminActivity) this.target;
                TagAdminActivity.Companion companion12 = TagAdminActivity.companion;
                Intrinsics.checkNotNullParameter(tagAdminActivity, "this$0");
                // Like case 8, always navigates up with no finish-only path.
                NavigationUtils.navigateUpTo(tagAdminActivity, tagAdminActivity.getSupportParentActivityIntent());
                return;
            case 23:
                TagCreationActivity tagCreationActivity = (TagCreationActivity) this.target;
                TagCreationActivity.Companion companion13 = TagCreationActivity.companion;
                Intrinsics.checkNotNullParameter(tagCreationActivity, "this$0");
                TagCreationViewModel.Inputs inputs6 = tagCreationActivity.getViewModel().inputs;
                TagCreationViewModel tagCreationViewModel = inputs6.viewModel;
                // Deletion needs a loaded configuration and a tag id inside it; if either is null
                // the click is ignored.
                TagCreationViewModel.Configuration value = tagCreationViewModel.configurationState.getValue();
                if (value != null) {
                    Identifier<Tag, UUID> identifier = value.tagId;
                    if (identifier != null) {
                        // The delete job receives the view model, the tag id and the inputs, and
                        // runs in that view model's scope.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(tagCreationViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteClickedAction(tagCreationViewModel, identifier, inputs6, null));
                        return;
                    }
                    return;
                }
                return;
            case 24:
                UnsupportedVersionActivity unsupportedVersionActivity = (UnsupportedVersionActivity) this.target;
                UnsupportedVersionActivity.Companion companion14 = UnsupportedVersionActivity.Companion;
                Intrinsics.checkNotNullParameter(unsupportedVersionActivity, "this$0");
                UnsupportedVersionViewModel.DispatchHelper dispatchHelper = ((UnsupportedVersionViewModel) unsupportedVersionActivity.viewModel.getValue()).dispatchHelper;
                // getClass() throws NullPointerException if dispatchHelper is null, before any
                // event is built.
                dispatchHelper.getClass();
                // HttpUrl.Companion.get parses the fixed string and throws
                // IllegalArgumentException if it is not a valid http or https URL; the parsed URL
                // travels in a LaunchUrl event on the view model's channel.
                dispatchHelper.viewModel.eventChannel.send(new UnsupportedVersionEvent.LaunchUrl(HttpUrl.Companion.get("https://play.google.com/store/apps/details?id=com.example.app")));
                return;
            case 25:
                ActionSheetItemBinder actionSheetItemBinder = (ActionSheetItemBinder) this.target;
                Intrinsics.checkNotNullParameter(actionSheetItemBinder, "this$0");
                // Passes the bound item to the callback.
                actionSheetItemBinder.onClicked.invoke(actionSheetItemBinder.item);
                return;
            // Cases 26 and 27 skip the null check, so a null target fails at the method call
            // instead.
            case 26:
                ((ClickHandler) this.target).handleClick();
                return;
            case 27:
                BranoLin branoLin = (BranoLin) this.target;
                BranoLin.Companion companion15 = BranoLin.companion;
                branoLin.handleClick();
                return;
            case 28:
                // Unlike the other cases, this one and the default also pass the clicked view
                // along with the target.
                com.pspdfkit.internal.ui.dialog.signatures.a_2.b((com.pspdfkit.internal.ui.dialog.signatures.a_2) this.target, view);
                return;
            // Any clickId outside 0 to 28 lands here, so the target must then be an o_2 instance.
            default:
                com.pspdfkit.internal.ui.dialog.signatures.o_2.g((com.pspdfkit.internal.ui.dialog.signatures.o_2) this.target, view);
                return;
        }
    }
}
