/*
 * Routes view clicks for many screens through one listener. The constructor fixes a numeric kind
 * and a target object, and each click casts the target to the class that kind expects and forwards
 * the click to it. Most kinds do one of three things: hand an item id, link or view data to a
 * callback held by a cell binder, launch a retry coroutine in a view model scope, or navigate up
 * from an activity. A few do more in place: building a sign-in URL, opening a popup menu, setting
 * up a date picker, handling the contacts permission, toggling password visibility and recolouring
 * views. Any throwable from a branch is rethrown unchanged.
 */
package app.clicks;

import app.actionsheet.ActionSheetItemBinder;
import app.alert.AlertCoordinator;
import app.alert.AlertViewData;
import app.analytics2.AnalyticsEvent;
import app.auth2.EndSessionUrlBuilder;
import handlers.LaunchOptions;
import app.time.Clock;
import collections.EmptyMap;
import app.connectiondetail.ConnectionDetailNavigationBinder;
import app.connectiondetail.ConnectionDetailSection;
import connectioncells.ConnectionCellModel;
import app.connections.model.Connection;
import ui.picker.DatePickerConfiguration;
import app.documents.model.Document;
import identifiers.Identifier;
import app.linkpreview.LinkReceivedCommentIconBinder;
import app.linkpreview.LinkSentCommentLoadingBinder;
import app.ui.views.MenuInsetHelper;
import app.navigation.NavigationUtils;
import branolin.BranoLin;
import password.PasswordField;
import app.pause.PauseBottomSheet;
import app.pause.PauseSheetEvent;
import app.pause.PauseViewModel;
import permissions.PermissionChecks;
import app.projects.ui.ProjectCellBinder;
import app.projects.Project;
import app.prompt.creation.ObroTiaDocumentCellBinder;
import app.prompts.model.PromptQueryKt;
import app.activity.Prompt;
import app.activity.PromptWithDetail;
import app.connections.selection.ConnectionSelectionCellBinder;
import kotlin.text.Charsets;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;

import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.PopupMenu;
import androidx.lifecycle.ViewModelKt;

import com.airbnb.epoxy.i0_2;
import com.brivotor.android.getbusy.R;
import com.brivotor.app.authentication.ui.welcome.WelcomeActivity;
import com.brivotor.app.authentication.ui.welcome.WelcomeViewModel;
import com.brivotor.app.connectiondetail.ui.detail.ConnectionDetailActivity;
import com.brivotor.app.connectiondetail.ui.detail.ConnectionDetailViewModel;
import com.brivotor.app.connectiondetail.ui.documents.filters.ConnectionDocumentsFiltersActivity;
import com.brivotor.app.connectiondetail.ui.prompts.filters.ConnectionPromptsFiltersActivity;
import com.brivotor.app.connections.ui.hidden.HiddenConnectionsActivity;
import com.brivotor.app.profile.ui.organizationdetails.EditOrganizationDetailsActivity;
import com.brivotor.app.obrotia.ui.create.ObroTiaActivity;
import com.brivotor.app.obrotia.ui.tags.TagSelectionActivity;
import com.brivotor.app.obrotia.ui.tags.TagSelectionViewModel;
import com.brivotor.app.obrotia.ui.type.PromptTypeSelectionActivity;
import com.brivotor.app.pelteren.ui.JoinPromptBarClickedJob;
import com.brivotor.app.pelteren.ui.PelteRenActivity;
import com.brivotor.app.pelteren.ui.PelteRenViewModel;
import com.brivotor.app.pelteren.ui.signing.DocumentSigningActivity;
import com.brivotor.app.pelteren.ui.signing.DocumentSigningViewModel;
import com.brivotor.app.pelteren.ui.signing.ReadSignActivity;
import com.brivotor.app.pelteren.ui.signing.SendDismissLambda;
import com.brivotor.app.pelteren.ui.signing.SigningPageBinder;
import com.brivotor.app.garrerel.ui.detail.SmartViewDetailActivity;
import com.brivotor.app.tags.ui.detail.TagDetailActivity;
import com.brivotor.app.tags.ui.detail.TagDetailViewModel;
import com.brivotor.app.team.ui.admin.TeamAdminActivity;
import com.brivotor.app.team.ui.admin.TeamAdminViewModel;
import com.brivotor.app.team.ui.invite.TeamInviteActivity;
import com.brivotor.app.team.ui.invite.TeamInviteEvent;
import com.brivotor.app.team.ui.invite.TeamInviteViewModel;

import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.UUID;

import okhttp3.HttpUrl;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

// Shared click listener; the type selects which target and action a click is dispatched to.
public final class ClickHandler implements View.OnClickListener {
    /**
     * Chooses the switch branch in onClick. Values 0 to 28 have their own branch, and every other
     * value, negative ones included, falls to the default branch.
     */
    public final int type;
    /**
     * Must be an instance of the class that the chosen branch casts to. A mismatch shows up only
     * as a ClassCastException when the view is clicked.
     */
    public final Object target;

    /**
     * Stores both values without checks, so the caller must pair each kind with a target of the
     * matching class.
     */
    public ClickHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The try only catches in order to rethrow through sneakyThrow, so callers see the
        // original exception rather than a wrapper.
        try {
            Object source = this.target;
            // Shared empty parameter map, used by the analytics events that carry no properties.
            EmptyMap emptyParams = EmptyMap.INSTANCE;
            switch (this.type) {
                case 0:
                    ActionSheetItemBinder connectionsViewModel = (ActionSheetItemBinder) source;
                    // Passes the binder's own bound item back to its click callback.
                    connectionsViewModel.onClicked.invoke(connectionsViewModel.item);
                    return;
                case 1:
                    WelcomeActivity welcomeActivity = (WelcomeActivity) source;
                    WelcomeViewModel owner = welcomeActivity.getViewModel().inputs.this$0;
                    // The click is tracked before the URL is built and the browser opens, so it is
                    // recorded even if a later step throws.
                    owner.analyticsReporter.track(new AnalyticsEvent("signin_click", emptyParams));
                    EndSessionUrlBuilder urlBuilder = owner.welcomeRouter;
                    Charset charset = Charsets.UTF_8;
                    String scope = URLEncoder.encode("openid profile address roles conversationsmanagement offline_access", charset.name());
                    String redirectUri = URLEncoder.encode("exampleapp://app.example/auth-callback", charset.name());
                    String baseUrl = urlBuilder.config.baseUrl;
                    String clientId = i0_2.a(urlBuilder.clientHolder.client, "AAEBQAwAAAAQAAAACgAAAABIV5z01UgOp1unmAx/8xslUGBYY9V6d1Q7U4u200ggMIQfIGuO");
                    // The base URL is joined with no separator, so it must carry its own trailing
                    // slash. The builder holds the base URL, then the authorize path with
                    // response_type=code, client_id and scope; the redirect_uri key and its
                    // encoded value are passed to the helper alongside it.
                    String authorizeUrl = androidx.activity.StringBuilders.appendToString(new StringBuilder().append(baseUrl).append("connect/authorize?response_type=code&client_id=").append(clientId).append("&scope=").append(scope), "&redirect_uri=", redirectUri);
                    // HttpUrl.get throws IllegalArgumentException on a malformed URL, so a bad
                    // base URL fails here, before any browser launch.
                    HttpUrl httpUrl = HttpUrl.Companion.get(authorizeUrl);
                    final LaunchOptions options = new LaunchOptions(false);
                    owner.browserLauncher.launch(httpUrl, options);
                    return;
                case 2:
                    final ConnectionDetailActivity connectionDetailActivity = (ConnectionDetailActivity) source;
                    ConnectionDetailViewModel.Inputs inputs = connectionDetailActivity.getViewModel().inputs;
                    // The retry runs as a coroutine in the view model's scope, so it outlives the
                    // click and is cancelled when that view model is cleared. The click itself
                    // returns at once.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(inputs.this$0), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new com.brivotor.app.connectiondetail.ui.detail.OnErrorRetryButtonClickedCoroutine(inputs, null));
                    return;
                case 3:
                    ConnectionDetailNavigationBinder navigationBinder = (ConnectionDetailNavigationBinder) source;
                    ConnectionDetailSection section = ConnectionDetailSection.DOCUMENTS;
                    // The section is fixed: this kind always sends DOCUMENTS to the callback.
                    navigationBinder.onClicked.invoke(section);
                    return;
                case 4:
                    final ConnectionDocumentsFiltersActivity documentsFiltersActivity = (ConnectionDocumentsFiltersActivity) source;
                    // Without a tag hierarchy, the screen navigates up to its parent intent. With
                    // one, it only finishes, leaving the back stack to decide the next screen.
                    if (documentsFiltersActivity.getTagHierarchy() == null) {
                        NavigationUtils.navigateUpTo(documentsFiltersActivity, documentsFiltersActivity.getSupportParentActivityIntent());
                        return;
                    }
                    documentsFiltersActivity.finish();
                    return;
                case 5:
                    final ConnectionPromptsFiltersActivity promptsFiltersActivity = (ConnectionPromptsFiltersActivity) source;
                    // Follows the same rule as the documents filters, keyed on the tag hierarchy.
                    if (promptsFiltersActivity.getTagHierarchy() == null) {
                        NavigationUtils.navigateUpTo(promptsFiltersActivity, promptsFiltersActivity.getSupportParentActivityIntent());
                        return;
                    }
                    promptsFiltersActivity.finish();
                    return;
                case 6:
                    ConnectionCellModel connectionCellBinder = (ConnectionCellModel) source;
                    Identifier<Connection, UUID> connectionId = connectionCellBinder.item.id;
                    // Only the connection's id is passed on, not the whole cell item.
                    connectionCellBinder.onCellClicked.invoke(connectionId);
                    return;
                case 7:
                    final HiddenConnectionsActivity hiddenConnectionsActivity = (HiddenConnectionsActivity) source;
                    // Always navigates up to the parent intent, with none of the state checks used
                    // by the filter screens.
                    NavigationUtils.navigateUpTo(hiddenConnectionsActivity, hiddenConnectionsActivity.getSupportParentActivityIntent());
                    return;
                case 8:
                    final EditOrganizationDetailsActivity organizationDetailsActivity = (EditOrganizationDetailsActivity) source;
                    NavigationUtils.navigateUpTo(organizationDetailsActivity, organizationDetailsActivity.getSupportParentActivityIntent());
                    return;
                case 9:
                    ProjectCellBinder projectCellBinder = (ProjectCellBinder) source;
                    Identifier<Project, UUID> projectId = projectCellBinder.viewData.id;
                    // Forwards only the project id, as the connection cells do.
                    projectCellBinder.onCellClicked.invoke(projectId);
                    return;
                case 10:
                    ConnectionSelectionCellBinder selectionCellBinder = (ConnectionSelectionCellBinder) source;
                    Identifier<Connection, UUID> selectedConnectionId = selectionCellBinder.viewData.id;
                    // Forwards only the selected connection's id.
                    selectionCellBinder.onCellClicked.invoke(selectedConnectionId);
                    return;
                case 11:
                    final ObroTiaActivity obroTiaActivity = (ObroTiaActivity) source;
                    // The popup is anchored to the clicked view, so it opens next to the control
                    // that was tapped.
                    PopupMenu popupMenu = new PopupMenu(obroTiaActivity, view);
                    popupMenu.getMenuInflater().inflate(R.menu.popup_select_relation_type, popupMenu.getMenu());
                    // Icon insets are applied after inflation and before show, when the menu's
                    // items exist but are not yet displayed.
                    MenuInsetHelper.applyMenuIconInsets(popupMenu, obroTiaActivity);
                    // Menu item clicks go to a DispatchingListener of kind 4 that holds the same
                    // activity.
                    popupMenu.setOnMenuItemClickListener(new DispatchingListener(4, obroTiaActivity));
                    popupMenu.show();
                    return;
                case 12:
                    ObroTiaDocumentCellBinder documentCellBinder = (ObroTiaDocumentCellBinder) source;
                    Identifier<Document, UUID> documentId = documentCellBinder.viewData.id;
                    documentCellBinder.onRemoveClicked.invoke(documentId);
                    return;
                case 13:
                    final TagSelectionActivity tagSelectionActivity = (TagSelectionActivity) source;
                    TagSelectionViewModel.Inputs inputs2 = tagSelectionActivity.getViewModel().inputs;
                    BuildersKt.launch(ViewModelKt.getViewModelScope(inputs2.this$0), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new com.brivotor.app.obrotia.ui.tags.OnErrorRetryButtonClickedCoroutine(inputs2, null));
                    return;
                case 14:
                    final PromptTypeSelectionActivity promptTypeSelectionActivity = (PromptTypeSelectionActivity) source;
                    NavigationUtils.navigateUpTo(promptTypeSelectionActivity, promptTypeSelectionActivity.getSupportParentActivityIntent());
                    return;
                case 15:
                    final PelteRenActivity pelteRenActivity = (PelteRenActivity) source;
                    PelteRenViewModel owner2 = pelteRenActivity.getViewModel().inputs.this$0;
                    // The prompt may not be loaded yet. With a null value the click does nothing:
                    // no event is tracked and no job is started.
                    PromptWithDetail value = owner2.getPromptFlow().getValue();
                    if (value != null) {
                        Prompt prompt = value.prompt;
                        // The analytics event carries the prompt's query parameters and is tracked
                        // before the join job starts.
                        Map<String, String> queryParams = PromptQueryKt.toQueryParams(prompt);
                        AnalyticsEvent joinEvent = new AnalyticsEvent("joinThread_click", queryParams);
                        owner2.analyticsReporter.track(joinEvent);
                        // The join job gets the snapshot read above, not a later value of the
                        // flow.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(owner2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new JoinPromptBarClickedJob(owner2, value, null));
                        return;
                    }
                    return;
                case 16:
                    LinkReceivedCommentIconBinder receivedLinkBinder = (LinkReceivedCommentIconBinder) source;
                    // The callback receives the received link's URL rather than the binder.
                    HttpUrl link = receivedLinkBinder.receivedLink.url;
                    receivedLinkBinder.onClicked.invoke(link);
                    return;
                case 17:
                    LinkSentCommentLoadingBinder sentLinkBinder = (LinkSentCommentLoadingBinder) source;
                    // Sent links are forwarded the same way as received ones.
                    HttpUrl link2 = sentLinkBinder.sentLink.url;
                    sentLinkBinder.onClicked.invoke(link2);
                    return;
                case 18:
                    final DocumentSigningActivity documentSigningActivity = (DocumentSigningActivity) source;
                    // Asks the view model's flows to refresh; the activity stays open.
                    documentSigningActivity.getViewModel().flows.refresh();
                    return;
                case 19:
                    final ReadSignActivity readSignActivity = (ReadSignActivity) source;
                    DocumentSigningViewModel.SigningActions actions = readSignActivity.getViewModel().actions;
                    DocumentSigningViewModel owner3 = actions.this$0;
                    // Closing goes through confirmClose with a dismiss lambda bound to the owning
                    // view model, instead of finishing the activity here.
                    actions.confirmClose(new SendDismissLambda(owner3));
                    return;
                case 20:
                    SigningPageBinder signingPageBinder = (SigningPageBinder) source;
                    // Forwards the whole page view data, unlike the cell binders that pass only an
                    // id.
                    signingPageBinder.onClicked.invoke(signingPageBinder.viewData);
                    return;
                case 21:
                    PauseBottomSheet pauseBottomSheet = (PauseBottomSheet) source;
                    PauseViewModel pauseViewModel = pauseBottomSheet.getViewModel().inputs.this$0;
                    // The picker opens on the date held in the current pause state.
                    LocalDate selectedDate = PauseViewModel.stateFlow(pauseViewModel).getValue().toLocalDate();
                    Clock dateProvider = pauseViewModel.dateProvider;
                    LocalDateTime now = dateProvider.dateTimeNow();
                    // The earliest date is the date five minutes from now, so late in the day it
                    // moves to tomorrow. For example, at 23:57 now plus five minutes is 00:02, and
                    // the minimum becomes the next date.
                    LocalDateTime inFiveMinutes = now.plusMinutes(5L);
                    // The latest date is ten days after today's date, read from the clock in a
                    // separate call.
                    LocalDate maxDate = dateProvider.dateNow().plusDays(10L);
                    LocalDate minDate = inFiveMinutes.toLocalDate();
                    DatePickerConfiguration config = new DatePickerConfiguration(selectedDate, minDate, maxDate);
                    PauseSheetEvent.ShowDatePicker event = new PauseSheetEvent.ShowDatePicker(config);
                    // The view model does not open the picker itself; it sends a ShowDatePicker
                    // event that carries the configured range.
                    pauseViewModel.events.send(event);
                    return;
                case 22:
                    final SmartViewDetailActivity smartViewDetailActivity = (SmartViewDetailActivity) source;
                    if (smartViewDetailActivity.getTagIds() == null) {
                        NavigationUtils.navigateUpTo(smartViewDetailActivity, smartViewDetailActivity.getSupportParentActivityIntent());
                        return;
                    }
                    smartViewDetailActivity.finish();
                    return;
                case 23:
                    final TagDetailActivity tagDetailActivity = (TagDetailActivity) source;
                    TagDetailViewModel.Inputs inputs3 = tagDetailActivity.getViewModel().inputs;
                    BuildersKt.launch(ViewModelKt.getViewModelScope(inputs3.this$0), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new com.brivotor.app.tags.ui.detail.RetryClickCoroutine(inputs3, null));
                    return;
                case 24:
                    final TeamAdminActivity teamAdminActivity = (TeamAdminActivity) source;
                    TeamAdminViewModel.Inputs inputs4 = teamAdminActivity.getViewModel().inputs;
                    BuildersKt.launch(ViewModelKt.getViewModelScope(inputs4.this$0), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new com.brivotor.app.team.ui.admin.OnErrorRetryButtonClickedAction(inputs4, null));
                    return;
                case 25:
                    final TeamInviteActivity teamInviteActivity = (TeamInviteActivity) source;
                    // A result of 0 is PERMISSION_GRANTED. In that case the click is tracked and a
                    // PickContact event is sent.
                    if (PermissionChecks.checkSelfPermission(teamInviteActivity, "android.permission.READ_CONTACTS") == 0) {
                        TeamInviteViewModel owner4 = teamInviteActivity.getViewModel().inputs.this$0;
                        owner4.analyticsReporter.track(new AnalyticsEvent("openDeviceContacts_click", emptyParams));
                        owner4.events.send(TeamInviteEvent.PickContact.INSTANCE);
                        return;
                    } else if (teamInviteActivity.shouldShowRequestPermissionRationale("android.permission.READ_CONTACTS")) {
                        AlertCoordinator alertCoordinator = teamInviteActivity.alertPresenter.getValue();
                        String title = teamInviteActivity.getString(R.string.team_invite_contacts_permission_rationale_title);
                        String message = teamInviteActivity.getString(R.string.team_invite_contacts_permission_rationale_message);
                        String negativeText = teamInviteActivity.getString(R.string.team_invite_contacts_permission_rationale_negative);
                        String positiveText = teamInviteActivity.getString(R.string.alert_action_okay);
                        AlertViewData alertViewData = new AlertViewData("READ_CONTACTS_PERMISSION_RATIONALE", title, message, negativeText, positiveText);
                        alertCoordinator.show(alertViewData);
                        return;
                    } else {
                        // In any other case, the permission is requested directly through the
                        // activity's launcher.
                        teamInviteActivity.permissionLauncher.launch("android.permission.READ_CONTACTS");
                        return;
                    }
                case 26:
                    PasswordField passwordField = (PasswordField) source;
                    EditText editText = passwordField.editText;
                    // With no edit text there is nothing to toggle, so the click is ignored.
                    if (editText != null) {
                        // The cursor end is read before the transformation changes so that it can
                        // be put back afterwards.
                        int selection = editText.getSelectionEnd();
                        EditText editText2 = passwordField.editText;
                        // Hidden means the current transformation is a
                        // PasswordTransformationMethod. Any other method, or none, counts as
                        // visible.
                        boolean isPasswordHidden = (editText2 == null || !(editText2.getTransformationMethod() instanceof PasswordTransformationMethod)) ? false : true;
                        if (isPasswordHidden) {
                            // A null transformation shows the plain text.
                            passwordField.editText.setTransformationMethod(null);
                        } else {
                            TransformationMethod passwordTransformationMethod = PasswordTransformationMethod.getInstance();
                            passwordField.editText.setTransformationMethod(passwordTransformationMethod);
                        }
                        // getSelectionEnd returns -1 when there is no cursor, so the position is
                        // restored only when it is valid.
                        if (selection >= 0) {
                            passwordField.editText.setSelection(selection);
                        }
                        // refreshState runs last, after both the transformation and the cursor
                        // have been set.
                        passwordField.refreshState();
                        return;
                    }
                    return;
                case 27:
                    final BranoLin.ViewHolder viewHolder = (BranoLin.ViewHolder) source;
                    // The colour is picked by indexing Color.values() with the row's adapter
                    // position, so rows must follow the enum order. A tap on the third row selects
                    // Color.values()[2], while position -1, returned for a holder with no
                    // position, would throw ArrayIndexOutOfBoundsException.
                    final BranoLin.Color color = BranoLin.Color.values()[viewHolder.getAdapterPosition()];
                    final BranoLin branoLin = viewHolder.this$0;
                    branoLin.selectedColor = color;
                    int adapterPosition = viewHolder.getAdapterPosition();
                    branoLin.adapter.notifyDataSetChanged();
                    // After the adapter refresh, the selection is read again from the holder's
                    // current position.
                    branoLin.selectedColor = BranoLin.Color.values()[adapterPosition];
                    // Every container view tagged with an index from 0 up to the colour count gets
                    // the selected colour's value as its background. Indexes with no tagged view
                    // are skipped, and the int is boxed, so the tags must be Integers to match.
                    for (int index = 0; index < branoLin.colors.count(); ++index) {
                        View taggedView = branoLin.container.findViewWithTag(index);
                        if (taggedView != null) {
                            taggedView.setBackgroundColor(branoLin.selectedColor.colorValue);
                        }
                    }
                    return;
                case 28:
                    // Kind 28 passes the target and the clicked view to a static method of a
                    // PSPDFKit internal class.
                    com.pspdfkit.internal.ui.c_2.s((com.pspdfkit.internal.ui.c_2) source, view);
                    return;
                default:
                    // Any kind not matched above lands here, so an unknown kind casts the target
                    // to this class and fails if the target is anything else.
                    com.pspdfkit.internal.ui.dialog.signatures.a_2.a((com.pspdfkit.internal.ui.dialog.signatures.a_2) source, view);
                    return;
            }
        } catch (Throwable throwable) {
            // sneakyThrow never returns. This throw only satisfies the compiler; what propagates
            // is the original exception, checked or not.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, including checked ones such as those declared by URLEncoder, unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
