package app.clicks;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.ui.platform.l4_2;

import app.activity.ThreadKey;
import app.connection.avatar.ConnectionAvatarRailCellBinder;
import app.connectiondetail.ConnectionDetailNavigationBinder;
import app.connectiondetail.ConnectionDetailSection;
import app.connections.model.Connection;
import app.documents.model.DocumentRelationKey;
import app.filters.Filter;
import app.filters.FilterCellBinder;
import app.formfields.ReadSignAttachmentFailedBinder;
import app.linkpreview.LinkSentCommentImageBinder;
import app.pause.PauseBottomSheet;
import prompt.RelationCellBinder;
import app.tags.admin.TagAdminCellBinder;
import app.tags.flow.TagHierarchy;
import app.toolbar.DocumentRelationCellBinder;

import com.brivotor.app.assignedtome.ui.AssignedToMeActivity;
import com.brivotor.app.assignedtome.ui.AssignedToMeViewModel;
import com.brivotor.app.connectiondetail.ui.detail.ConnectionDetailActivity;
import com.brivotor.app.connectiondetail.ui.documents.ConnectionDocumentsActivity;
import com.brivotor.app.connectiondetail.ui.documents.ConnectionDocumentsViewModel;
import com.brivotor.app.connectiondetail.ui.documents.ErrorRetryCoroutine;
import com.brivotor.app.connectiondetail.ui.prompts.ConnectionPromptsActivity;
import com.brivotor.app.connectiondetail.ui.prompts.ConnectionPromptsViewModel;
import com.brivotor.app.connectiondetail.ui.prompts.PromptsRetryCoroutine;
import com.brivotor.app.entitlements.ui.SubscriptionsActivity;
import com.brivotor.app.profile.ui.relationship.RelationshipActivity;
import com.brivotor.app.obrotia.ui.connections.ConnectionSelectionActivity;
import com.brivotor.app.obrotia.ui.connections.ConnectionSelectionViewModel;
import com.brivotor.app.obrotia.ui.connections.OnErrorRetryClicked;
import com.brivotor.app.obrotia.ui.tags.TagSelectionActivity;
import com.brivotor.app.obrotia.ui.templates.TemplateSelectionActivity;
import com.brivotor.app.obrotia.ui.templates.TemplateSelectionViewModel;
import com.brivotor.app.obrotia.ui.templates.TemplatesRetryCoroutine;
import com.brivotor.app.pelteren.ui.comments.edit.EditCommentActivity;
import com.brivotor.app.pelteren.ui.edit.PromptEditViewModel;
import com.brivotor.app.pelteren.ui.signing.DocumentSigningActivity;
import com.brivotor.app.settings.ui.FeedbackActivity;
import com.brivotor.app.garrerel.ui.collection.RetryClickCoroutine;
import com.brivotor.app.garrerel.ui.collection.GarreRelActivity;
import com.brivotor.app.garrerel.ui.collection.GarreRelViewModel;
import com.brivotor.app.garrerel.ui.detail.filters.SmartViewDetailFiltersActivity;
import com.brivotor.app.tags.ui.detail.TagDetailActivity;
import com.brivotor.app.team.ui.admin.TeamAdminActivity;
import com.pspdfkit.ui.PdfFragment;

import java.util.UUID;

import identifiers.Identifier;
import app.navigation.NavigationUtils;
import branolin.BranoLin;
import okhttp3.HttpUrl;
import searchbar.SearchBar;

/**
 * Routes every click to one of many targets through a single listener. kind picks the branch and
 * target is cast to the type that branch expects, so a kind paired with a target of another type
 * fails with ClassCastException on the first click, not at construction.
 */
public final class ClickRouter implements View.OnClickListener {

    /**
     * Values 0 to 28 each have their own branch. Any other value falls to the default branch,
     * which casts target to e_2.
     */
    public final int kind;
    public final Object target;

    /**
     * Neither argument is checked here. A wrong kind or target only shows up when the view is
     * clicked.
     */
    public ClickRouter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        switch (this.kind) {
            case 0: {
                AssignedToMeActivity activity = (AssignedToMeActivity) this.target;
                AssignedToMeViewModel viewModel = activity.getViewModel().actions.this$0;
                // Leaves reordering mode if it is active
                if (viewModel.reorderingState.getValue() == ReorderingState.REORDERING) {
                    // Only the REORDERING state is reset. Any other state is left as it is, so a
                    // repeated click does nothing.
                    ReorderingState state = ReorderingState.NOT_REORDERING;
                    viewModel.reorderingState.setValue(state);
                }
                return;
            }
            case 1: {
                ConnectionDetailActivity activity = (ConnectionDetailActivity) this.target;
                // When the launcher passed its class name, navigation goes back to that exact
                // screen instead of the declared parent. This way the same detail screen can
                // return to whichever screen opened it.
                String stringExtra = activity.getIntent().getStringExtra("launchedFromQualifiedName");
                Intent supportParentActivityIntent;
                // Navigates up to the launching screen when its class name was passed along
                if (stringExtra == null) {
                    supportParentActivityIntent = activity.getSupportParentActivityIntent();
                } else {
                    // The name is resolved inside this app's package. If no such activity exists,
                    // the up navigation cannot resolve it.
                    ComponentName name = new ComponentName(activity, stringExtra);
                    supportParentActivityIntent = new Intent().setComponent(name);
                }
                NavigationUtils.navigateUpTo(activity, supportParentActivityIntent);
                return;
            }
            case 2: {
                ConnectionDetailNavigationBinder binder = (ConnectionDetailNavigationBinder) this.target;
                // This button always opens the PROJECTS section, whatever the binder's current
                // item is.
                ConnectionDetailSection section = ConnectionDetailSection.PROJECTS;
                binder.onSectionClick.invoke(section);
                return;
            }
            case 3: {
                ConnectionDocumentsActivity activity = (ConnectionDocumentsActivity) this.target;
                ConnectionDocumentsViewModel.Actions actions = activity.getViewModel().actions;
                // Launches the retry in the view model's scope
                kotlinx.coroutines.g_2.c(l4_2.m(actions.this$0), null, null,
                        new ErrorRetryCoroutine(actions, null), 3);
                return;
            }
            case 4: {
                ConnectionPromptsActivity activity = (ConnectionPromptsActivity) this.target;
                ConnectionPromptsViewModel.Actions actions = activity.getViewModel().actions;
                kotlinx.coroutines.g_2.c(l4_2.m(actions.this$0), null, null,
                        new PromptsRetryCoroutine(actions, null), 3);
                return;
            }
            case 5: {
                ConnectionAvatarRailCellBinder binder = (ConnectionAvatarRailCellBinder) this.target;
                Identifier<Connection, UUID> id = binder.item.id;
                binder.onClick.invoke(id);
                return;
            }
            case 6: {
                DocumentRelationCellBinder binder = (DocumentRelationCellBinder) this.target;
                DocumentRelationKey key = binder.item.key;
                binder.onClick.invoke(key);
                return;
            }
            case 7: {
                // Closing the subscriptions screen just finishes it and does not rebuild a parent
                // stack.
                Activity activity = (SubscriptionsActivity) this.target;
                activity.finish();
                return;
            }
            case 8: {
                FilterCellBinder binder = (FilterCellBinder) this.target;
                Filter filter = binder.item.filter;
                binder.onClick.invoke(filter);
                return;
            }
            case 9: {
                AppCompatActivity activity = (RelationshipActivity) this.target;
                NavigationUtils.navigateUpTo(activity, activity.getSupportParentActivityIntent());
                return;
            }
            case 10: {
                ConnectionSelectionActivity activity = (ConnectionSelectionActivity) this.target;
                ConnectionSelectionViewModel.Actions actions = activity.getViewModel().actions;
                kotlinx.coroutines.g_2.c(l4_2.m(actions.this$0), null, null,
                        new OnErrorRetryClicked(actions, null), 3);
                return;
            }
            case 11: {
                RelationCellBinder binder = (RelationCellBinder) this.target;
                ThreadKey key = binder.item.key;
                binder.onClick.invoke(key);
                return;
            }
            case 12: {
                AppCompatActivity activity = (TagSelectionActivity) this.target;
                NavigationUtils.navigateUpTo(activity, activity.getSupportParentActivityIntent());
                return;
            }
            case 13: {
                TemplateSelectionActivity activity = (TemplateSelectionActivity) this.target;
                TemplateSelectionViewModel.Actions actions = activity.getViewModel().actions;
                kotlinx.coroutines.g_2.c(l4_2.m(actions.this$0), null, null,
                        new TemplatesRetryCoroutine(actions, null), 3);
                return;
            }
            case 14: {
                EditCommentActivity activity = (EditCommentActivity) this.target;
                NavigationUtils.navigateUpTo(activity, activity.getSupportParentActivityIntent());
                return;
            }
            case 15: {
                LinkSentCommentImageBinder binder = (LinkSentCommentImageBinder) this.target;
                HttpUrl url = binder.item.url;
                binder.onImageClick.invoke(url);
                return;
            }
            case 16: {
                PromptEditViewModel viewModel = (PromptEditViewModel) this.target;
                viewModel.listener.onCloseClicked();
                return;
            }
            case 17: {
                DocumentSigningActivity activity = (DocumentSigningActivity) this.target;
                PdfFragment pdfFragment = activity.pdfFragment;
                // The PDF fragment may not be attached yet, so a click before it exists is
                // ignored.
                if (pdfFragment != null) {
                    pdfFragment.exitCurrentlyActiveMode();
                }
                return;
            }
            case 18: {
                ReadSignAttachmentFailedBinder binder = (ReadSignAttachmentFailedBinder) this.target;
                binder.onRetry.invoke(binder.item);
                return;
            }
            case 19: {
                PauseBottomSheet sheet = (PauseBottomSheet) this.target;
                kotlin.jvm.functions.Function0<kotlin.Unit> onConfirm = sheet.onConfirm;
                // The confirm callback is optional. The sheet is dismissed after the callback
                // runs, and it is dismissed even when no callback was set.
                if (onConfirm != null) {
                    onConfirm.invoke();
                }
                sheet.dismiss();
                return;
            }
            case 20: {
                AppCompatActivity activity = (FeedbackActivity) this.target;
                NavigationUtils.navigateUpTo(activity, activity.getSupportParentActivityIntent());
                return;
            }
            case 21: {
                GarreRelActivity activity = (GarreRelActivity) this.target;
                GarreRelViewModel.Actions actions = activity.getViewModel().actions;
                kotlinx.coroutines.g_2.c(l4_2.m(actions.this$0), null, null,
                        new RetryClickCoroutine(actions, null), 3);
                return;
            }
            case 22: {
                SmartViewDetailFiltersActivity activity = (SmartViewDetailFiltersActivity) this.target;
                // With no tag hierarchy loaded, the screen navigates up to its declared parent.
                // Once a hierarchy is present, it finishes and returns to the screen below it on
                // the back stack.
                if ((TagHierarchy) activity.tagHierarchy.getValue() == null) {
                    NavigationUtils.navigateUpTo(activity, activity.getSupportParentActivityIntent());
                } else {
                    activity.finish();
                }
                return;
            }
            case 23: {
                TagAdminCellBinder binder = (TagAdminCellBinder) this.target;
                binder.onClick.invoke(binder.item);
                return;
            }
            case 24: {
                TagDetailActivity activity = (TagDetailActivity) this.target;
                // A tag with no parents navigates up to the declared parent. A nested tag finishes
                // so that the parent tag screen below it shows again. The hierarchy value is
                // dereferenced without a check, so it must be set before this button can be
                // clicked.
                if (((TagHierarchy) activity.tagHierarchy.getValue()).parents.isEmpty()) {
                    NavigationUtils.navigateUpTo(activity, activity.getSupportParentActivityIntent());
                } else {
                    activity.finish();
                }
                return;
            }
            case 25: {
                AppCompatActivity activity = (TeamAdminActivity) this.target;
                NavigationUtils.navigateUpTo(activity, activity.getSupportParentActivityIntent());
                return;
            }
            case 26: {
                SearchBar searchBar = (SearchBar) this.target;
                EditText editText = searchBar.editText;
                // Without an edit text nothing happens, and the cleared callback is not fired
                // either. onQueryCleared runs after the text is emptied, so listeners see an empty
                // query.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    searchBar.onQueryCleared();
                }
                return;
            }
            case 27: {
                BranoLin dialog = (BranoLin) this.target;
                // cancel rather than dismiss, so any cancel listener on the dialog runs.
                dialog.cancel();
                return;
            }
            case 28:
                // These last two kinds pass the clicked view itself on to the signature dialog
                // handlers.
                com.pspdfkit.internal.ui.dialog.signatures.c_2.d(
                        (com.pspdfkit.internal.ui.dialog.signatures.c_2) this.target, it);
                return;
            default:
                com.pspdfkit.internal.ui.dialog.signatures.e_2.g(
                        (com.pspdfkit.internal.ui.dialog.signatures.e_2) this.target, it);
                return;
        }
    }
}
