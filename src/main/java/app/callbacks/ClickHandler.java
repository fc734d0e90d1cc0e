/*
 * Routes clicks from many screens and list cells through one listener. The int given at
 * construction picks a branch, and the Object passed with it is cast to the type that branch
 * expects. Most branches do one of three things: pass the click to a callback held by a cell
 * binder (often with that cell's item or id), call a view model input, or close the screen by
 * navigating up or finishing it. Three branches hand the work to a coroutine on a view model's
 * scope instead of doing it inline. A kind and target that do not match fail with a
 * ClassCastException on the first click, not at construction.
 */
package app.callbacks;

import app.activity.ItemType;
import app.activity.Prompt;

import app.prompts.actions.PromptActionType;

import app.analytics2.AnalyticsEvent;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import app.garrerel.detail.SmartViewDetailAttachmentCellBinder;

import kotlin.Pair;
import kotlin.Unit;

import app.prompts.cell.PromptsSubheadBinder;
import app.prompts.cell.PromptCellBinder;
import app.prompts.cell.PromptCellViewData;

import com.brivotor.app.assignedtome.ui.archive.ArchiveClickTask;
import com.brivotor.app.assignedtome.ui.archive.AssignedToMeArchiveActivity;
import com.brivotor.app.assignedtome.ui.archive.ArchiveViewModel;
import com.brivotor.app.connections.ui.ConnectionsActivity;
import com.brivotor.app.connections.ui.search.ConnectionSearchActivity;
import com.brivotor.app.documents.ui.create.DocumentCreationActivity;
import com.brivotor.app.documents.ui.create.DocumentCreationBinder;
import com.brivotor.app.home.ui.HomeActivity;
import com.brivotor.app.projects.ui.collection.ProjectsActivity;
import com.brivotor.app.projects.ui.collection.ProjectsClickTask;
import com.brivotor.app.projects.ui.collection.ProjectsViewModel;
import com.brivotor.app.projects.ui.documents.ProjectDocumentsActivity;
import com.brivotor.app.projects.ui.prompts.ProjectPromptsActivity;
import com.brivotor.app.obrotia.ui.connections.ConnectionSelectionActivity;
import com.brivotor.app.obrotia.ui.create.ObroTiaActivity;
import com.brivotor.app.obrotia.ui.create.ObroTiaViewModel;
import com.brivotor.app.obrotia.ui.templates.TemplateSelectionActivity;
import com.brivotor.app.obrotia.ui.type.PromptTypeSelectionActivity;
import com.brivotor.app.pelteren.ui.PelteRenActivity;
import com.brivotor.app.pelteren.ui.comments.detail.CommentDetailActivity;
import com.brivotor.app.pelteren.ui.edit.PromptEditViewModel;
import com.brivotor.app.pelteren.ui.signing.DocumentSigningActivity;
import com.brivotor.app.pelteren.ui.signing.ReadSignViewModel;
import com.brivotor.app.pelteren.ui.signing.SigningAttachmentCellBinder;
import com.brivotor.app.share.ui.ShareIncomingActivity;
import com.brivotor.app.garrerel.ui.collection.GarreRelActivity;
import com.brivotor.app.tags.ui.admin.TagAdminActivity;
import com.brivotor.app.tags.ui.admin.TagAdminClickTask;
import com.brivotor.app.tags.ui.admin.TagAdminViewModel;

import app.linkpreview.LinkReceivedCommentImageBinder;

import app.connectiondetail.ConnectionDetailDocumentCellBinder;
import app.connectiondetail.ConnectionDetailProfileAreaBinder;

import app.connections2.ConnectionsDisplayType;

import app.connectiondetail.documents2.DocumentCellBinder;

import com.pspdfkit.forms.FormElement;

import kotlin.jvm.functions.Function1;

import app.view.GroupId;

import app.home.overview.HomeDestination;
import app.home.overview.HomeDestinationCellBinder;

import identifiers.Identifier;

import java.util.UUID;

import kotlin.NoWhenBranchMatchedException;

import app.obrotia.model.PromptDefinition;

import navigation.UpNavigator;

import okhttp3.HttpUrl;

import app.pause.PauseBottomSheet;
import app.pause.PauseViewModel;

import app.projects.ui.ProjectCellBinder;

import app.projects.Project;

import kotlin.reflect.KProperty;

import kotlin.collections.MapsKt;

import org.threeten.bp.Instant;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Shared click listener; {@code kind} selects which screen or cell the click belongs to.
 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Branch selector read on each click. Values 0 through 28 have their own cases, and any other
     * value, negative ones included, falls to the tag admin branch.
     */
    public final int kind;
    /**
     * Object handed to the selected branch. It is not type-checked until onClick casts it, so it
     * must be the type the kind's case expects.
     */
    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                AssignedToMeArchiveActivity archiveActivity = (AssignedToMeArchiveActivity) target;
                AssignedToMeArchiveActivity.Companion archiveCompanion = AssignedToMeArchiveActivity.Companion;
                // The inputs object's this$0 field is the owning view model, which supplies the
                // coroutine scope used below.
                ArchiveViewModel.Inputs archiveActions = archiveActivity.getViewModel().getActions();
                // The click work runs as a coroutine on the view model's scope, so onClick returns
                // before it finishes.
                BuildersKt.launch(ViewModelKt.getViewModelScope(archiveActions.this$0), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ArchiveClickTask(archiveActions, null));
                return;
            case 1:
                ConnectionDetailDocumentCellBinder documentCellBinder = (ConnectionDetailDocumentCellBinder) target;
                // Passes the bound item to the binder's own callback, so what opening a document
                // means is decided by whoever built the binder.
                documentCellBinder.onClick.invoke(documentCellBinder.item);
                return;
            case 2:
                ConnectionDetailProfileAreaBinder profileAreaBinder = (ConnectionDetailProfileAreaBinder) target;
                profileAreaBinder.onClick.invoke();
                return;
            case 3:
                ConnectionsActivity connectionsActivity = (ConnectionsActivity) target;
                ConnectionsActivity.Companion connectionsCompanion = ConnectionsActivity.Companion;
                // The display type's ordinal picks the back behaviour. 0 navigates up to the
                // parent activity intent and 1 just finishes. Any other ordinal throws
                // NoWhenBranchMatchedException, so a new display type needs its own branch here.
                int ordinal = ((ConnectionsDisplayType) connectionsActivity.displayType.getValue()).ordinal();
                if (ordinal == 0) {
                    UpNavigator.navigateUp(connectionsActivity, connectionsActivity.getSupportParentActivityIntent());
                    return;
                } else if (ordinal != 1) {
                    throw new NoWhenBranchMatchedException();
                } else {
                    connectionsActivity.finish();
                    return;
                }
            case 4:
                ConnectionSearchActivity connectionSearchActivity = (ConnectionSearchActivity) target;
                ConnectionSearchActivity.Companion searchCompanion = ConnectionSearchActivity.Companion;
                UpNavigator.navigateUp(connectionSearchActivity, connectionSearchActivity.getSupportParentActivityIntent());
                return;
            case 5:
                DocumentCellBinder documentBinder = (DocumentCellBinder) target;
                documentBinder.onClick.invoke(documentBinder.item);
                return;
            case 6:
                DocumentCreationActivity documentCreationActivity = (DocumentCreationActivity) target;
                DocumentCreationActivity.Launcher launcher = DocumentCreationActivity.Companion;
                documentCreationActivity.finish();
                return;
            case 7:
                DocumentCreationBinder documentCreationBinder = (DocumentCreationBinder) target;
                documentCreationBinder.clickListener.onClick();
                return;
            case 8:
                HomeDestinationCellBinder destinationBinder = (HomeDestinationCellBinder) target;
                // The destination is read from the view data at click time, so a rebound cell
                // reports the destination it currently shows.
                HomeDestination destination = destinationBinder.viewData.destination;
                destinationBinder.onClick.invoke(destination);
                return;
            case 9:
                ProjectsActivity projectsActivity = (ProjectsActivity) target;
                ProjectsActivity.Companion projectsCompanion = ProjectsActivity.Companion;
                ProjectsViewModel.Inputs projectsInputs = projectsActivity.getViewModel().inputs;
                // Same pattern as case 0: the click task runs on the projects view model's scope,
                // and onClick returns before it completes.
                BuildersKt.launch(ViewModelKt.getViewModelScope(projectsInputs.this$0), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProjectsClickTask(projectsInputs, null));
                return;
            case 10:
                ProjectDocumentsActivity projectDocumentsActivity = (ProjectDocumentsActivity) target;
                ProjectDocumentsActivity.Companion documentsLauncher = ProjectDocumentsActivity.Companion;
                // Without a tag hierarchy the screen navigates up to its declared parent. With one
                // it only finishes, which returns to the activity below it in the back stack.
                if (projectDocumentsActivity.getTagHierarchy() == null) {
                    UpNavigator.navigateUp(projectDocumentsActivity, projectDocumentsActivity.getSupportParentActivityIntent());
                    return;
                } else {
                    projectDocumentsActivity.finish();
                    return;
                }
            case 11:
                ProjectPromptsActivity projectPromptsActivity = (ProjectPromptsActivity) target;
                ProjectPromptsActivity.Launcher promptsLauncher = ProjectPromptsActivity.Companion;
                // Same rule as the project documents screen: navigate up when there is no tag
                // hierarchy, otherwise just finish.
                if (projectPromptsActivity.getTagHierarchy() == null) {
                    UpNavigator.navigateUp(projectPromptsActivity, projectPromptsActivity.getSupportParentActivityIntent());
                    return;
                } else {
                    projectPromptsActivity.finish();
                    return;
                }
            case 12:
                ConnectionSelectionActivity connectionSelectionActivity = (ConnectionSelectionActivity) target;
                ConnectionSelectionActivity.Launcher selectionLauncher = ConnectionSelectionActivity.Companion;
                UpNavigator.navigateUp(connectionSelectionActivity, connectionSelectionActivity.getSupportParentActivityIntent());
                return;
            case 13:
                ObroTiaActivity obroTiaActivity = (ObroTiaActivity) target;
                ObroTiaActivity.Companion instanceState = ObroTiaActivity.Companion;
                // actions.this$0 is the view model itself, which holds both the prompt definition
                // and the analytics tracker used below.
                ObroTiaViewModel viewModel = obroTiaActivity.getViewModel().actions.this$0;
                PromptDefinition value = viewModel.promptDefinition.getValue();
                // The cancel event is sent only when a prompt definition has been loaded. Its
                // prompt type's label goes in the threadType property.
                if (value != null) {
                    ItemType promptType = value.promptType;
                    AnalyticsEvent event = new AnalyticsEvent("addPromptCancel_click", MapsKt.mapOf(new Pair<>("threadType", promptType.getLabel())));
                    viewModel.analytics.track(event);
                }
                // If this activity is the root of its task, finishing it alone would leave the
                // task with no screen, so the home screen is started first. Otherwise finishing
                // returns to the previous screen.
                if (obroTiaActivity.isTaskRoot()) {
                    obroTiaActivity.startActivity(HomeActivity.Companion.createIntent(obroTiaActivity));
                }
                obroTiaActivity.finish();
                return;
            case 14:
                ProjectCellBinder projectCellBinder = (ProjectCellBinder) target;
                Identifier<Project, UUID> projectId = projectCellBinder.viewData.id;
                projectCellBinder.onClick.invoke(projectId);
                return;
            case 15:
                TemplateSelectionActivity templateSelectionActivity = (TemplateSelectionActivity) target;
                TemplateSelectionActivity.Companion templateCompanion = TemplateSelectionActivity.Companion;
                UpNavigator.navigateUp(templateSelectionActivity, templateSelectionActivity.getSupportParentActivityIntent());
                return;
            case 16:
                PromptTypeSelectionActivity promptTypeSelectionActivity = (PromptTypeSelectionActivity) target;
                PromptTypeSelectionActivity.Companion typeSelectionCompanion = PromptTypeSelectionActivity.Companion;
                // This branch always selects ItemType.NOTE; nothing from the clicked view is read.
                promptTypeSelectionActivity.getViewModel().typeSwitcher.select(ItemType.NOTE);
                return;
            case 17:
                PelteRenActivity pelteRenActivity = (PelteRenActivity) target;
                PelteRenActivity.Launcher detailState = PelteRenActivity.Launcher;
                // The click goes to the detail view model's inputs and is not handled in the
                // activity.
                pelteRenActivity.getDetailViewModel().inputs.onAddAttachmentClicked();
                return;
            case 18:
                CommentDetailActivity commentDetailActivity = (CommentDetailActivity) target;
                CommentDetailActivity.Companion commentCompanion = CommentDetailActivity.Companion;
                UpNavigator.navigateUp(commentDetailActivity, commentDetailActivity.getSupportParentActivityIntent());
                return;
            case 19:
                LinkReceivedCommentImageBinder imageBinder = (LinkReceivedCommentImageBinder) target;
                HttpUrl httpUrl = imageBinder.receivedLink.url;
                imageBinder.onImageClick.invoke(httpUrl);
                return;
            case 20:
                PromptEditViewModel promptEditViewModel = (PromptEditViewModel) target;
                // Here the target is a view model rather than a view or binder, and the click
                // submits the edit through its inputs.
                promptEditViewModel.inputs.submitEdit();
                return;
            case 21:
                DocumentSigningActivity documentSigningActivity = (DocumentSigningActivity) target;
                DocumentSigningActivity.Companion signingCompanion = DocumentSigningActivity.Companion;
                ReadSignViewModel.SigningActions signingActions = documentSigningActivity.getViewModel().actions;
                ReadSignViewModel readSignViewModel = signingActions.this$0;
                // Looks for the form element after the current one. When none is left,
                // handleEnd(3) is called and currentElement keeps its old value. Otherwise the new
                // element is stored first and then selected.
                FormElement nextItem = ReadSignViewModel.nextItem(readSignViewModel, readSignViewModel.currentElement.getValue());
                if (nextItem == null) {
                    signingActions.handleEnd(3);
                    return;
                }
                // currentElement is updated before selectElement, so the next click continues from
                // this element.
                readSignViewModel.currentElement.setValue(nextItem);
                signingActions.selectElement(nextItem);
                return;
            case 22:
                SigningAttachmentCellBinder signingAttachmentBinder = (SigningAttachmentCellBinder) target;
                signingAttachmentBinder.onClick.invoke(signingAttachmentBinder.item);
                return;
            case 23:
                PromptCellBinder promptCellBinder = (PromptCellBinder) target;
                PromptCellViewData promptCellViewData = promptCellBinder.viewData;
                Identifier<Prompt, UUID> promptId = promptCellViewData.id;
                PromptActionType actionType = promptCellViewData.action.type;
                // Sends the prompt's id together with the type of the action bound to the cell, so
                // one listener handles every action type.
                promptCellBinder.listener.onPromptAction(promptId, actionType);
                return;
            case 24:
                PromptsSubheadBinder groupCellBinder = (PromptsSubheadBinder) target;
                Function1<GroupId, Unit> onGroupClick = groupCellBinder.onClick;
                // The subhead's callback is optional; with none set, the click is ignored.
                if (onGroupClick != null) {
                    onGroupClick.invoke(groupCellBinder.group);
                    return;
                }
                return;
            case 25:
                PauseBottomSheet pauseBottomSheet = (PauseBottomSheet) target;
                PauseBottomSheet.Companion pauseCompanion = PauseBottomSheet.Companion;
                Function1 onTimeSelected = pauseBottomSheet.onTimeSelected;
                // The chosen time is read and passed on only when a listener is set. The sheet is
                // dismissed either way, so a sheet with no listener just closes.
                if (onTimeSelected != null) {
                    // selectedDateTime yields a holder of the picked date-time, whose current
                    // value is converted to an Instant for the callback.
                    Instant timestamp = PauseViewModel.selectedDateTime(pauseBottomSheet.getViewModel().inputs.this$0).getValue().toInstant();
                    onTimeSelected.invoke(timestamp);
                }
                pauseBottomSheet.dismiss();
                return;
            case 26:
                ShareIncomingActivity shareIncomingActivity = (ShareIncomingActivity) target;
                KProperty<Object>[] delegatedProperties = ShareIncomingActivity.delegatedProperties;
                // finishAfterTransition plays the reverse scene transition, if one was used to
                // open this activity, before finishing it.
                shareIncomingActivity.finishAfterTransition();
                return;
            case 27:
                GarreRelActivity garreRelActivity = (GarreRelActivity) target;
                GarreRelActivity.Companion garreRelCompanion = GarreRelActivity.Companion;
                UpNavigator.navigateUp(garreRelActivity, garreRelActivity.getSupportParentActivityIntent());
                return;
            case 28:
                SmartViewDetailAttachmentCellBinder smartViewAttachmentBinder = (SmartViewDetailAttachmentCellBinder) target;
                smartViewAttachmentBinder.onClick.invoke(smartViewAttachmentBinder.item);
                return;
            default:
                // Any kind not matched above lands here, so an unknown kind paired with another
                // target type throws ClassCastException.
                TagAdminActivity tagAdminActivity = (TagAdminActivity) target;
                TagAdminActivity.Companion tagAdminCompanion = TagAdminActivity.Companion;
                TagAdminViewModel.Inputs tagAdminInputs = tagAdminActivity.getViewModel().inputs;
                // Same coroutine pattern as cases 0 and 9, on the tag admin view model's scope.
                BuildersKt.launch(ViewModelKt.getViewModelScope(tagAdminInputs.this$0), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TagAdminClickTask(tagAdminInputs, null));
                return;
        }
    }
}
