/*
 * Routes clicks from many unrelated screens and list cells through one View.OnClickListener. The
 * integer kind set at construction picks the action, and target holds the activity, binder or cell
 * model that action works on. onClick switches on kind and casts target to the type that kind
 * expects. The branch then does one of these: launches a retry coroutine in a view model,
 * navigates up or finishes, passes an id from the target's view data to a callback the target
 * holds, shows a popup menu whose item clicks go to a CallbackDispatcher, or posts an event to a
 * view model. Kind and target must agree, since a mismatched pair throws ClassCastException on the
 * cast when the view is clicked.
 */
package app.clicks;

import android.content.Context;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelKt;

import app.activity.Comment;
import app.activity.ItemType;
import app.activity.Prompt;
import app.analytics2.AnalyticsEvent;
import app.attachments.MimeType;
import app.auth2.EndSessionUrlBuilder;
import collections.CollectionUtils;
import collections.EmptyMap;
import connectioncells.ConnectionCellModel;
import app.connectiondetail.ConnectionDetailNavigationBinder;
import app.connectiondetail.ConnectionDetailSection;
import app.connections.model.Connection;
import branolin.BranoLin;
import app.dispatch.CallbackDispatcher;
import app.filters.FiltersCellBinder;
import app.formfields.FillFormElement;
import identifiers.Identifier;
import kotlin.jvm.internal.Intrinsics;
import app.linkpreview.LinkReceivedCommentLoadingBinder;
import app.prompt.creation.NewLocalDocument;
import navigation.UpNavigation;
import app.pelteren.participants.ParticipantAction;
import app.pelteren.participants.ParticipantAction.AddConnection;
import app.pelteren.participants.ParticipantAction.EditAssignee;
import app.pelteren.participants.ParticipantAction.RemoveUser;
import app.pelteren.participants.ParticipantAction.ViewConnection;
import app.pelteren.participants.ParticipantAction.ViewNonConnectionProfile;
import app.pelteren.participants.ParticipantAction.ViewProfile;
import app.pelteren.participants.PromptParticipantsCellBinder;
import app.prompts.cell.PromptCellBinder;
import app.prompts.cell.PromptCompactCellBinder;
import app.prompt2.ObroTiaConfiguration;
import app.prompt2.ObroTiaDocuments;
import app.obrotia.flow.LaunchActivityLambda;
import app.obrotia.model.PromptDefinition;
import promptdetailflow.HeaderLayoutChangeListener;
import app.prompts.model.PromptQueryKt;
import kotlin.reflect.KProperty;
import app.pelteren.relations.PromptRelationCellBinder;
import app.nav.ViewSection;
import app.share.incoming.ShareAttachment;
import app.share.incoming.ShareIncomingAttachmentCellBinder;
import app.evnotia.GarreRelCellBinder;
import strings.Strings;
import app.templates.model.TemplateSummary;
import template.selection.TemplateSelectionCellBinder;
import kotlin.text.Charsets;
import app.ui.views.MenuInsetHelper;
import app.ui.views.ViewClickHelper;
import handlers.LaunchOptions;

import com.airbnb.epoxy.i0_2;
import com.brivotor.android.getbusy.R;
import com.brivotor.app.assignedtome.ui.AssignedToMeActivity;
import com.brivotor.app.assignedtome.ui.AssignedToMeHierarchy;
import com.brivotor.app.assignedtome.ui.AssignedToMeViewModel;
import com.brivotor.app.assignedtome.ui.OnErrorRetryButtonClickedCoroutine;
import com.brivotor.app.assignedtome.ui.filters.AssignedToMeFiltersActivity;
import com.brivotor.app.authentication.ui.welcome.WelcomeActivity;
import com.brivotor.app.authentication.ui.welcome.WelcomeViewModel;
import com.brivotor.app.connections.ui.ConnectionsActivity;
import com.brivotor.app.connections.ui.ConnectionsViewModel;
import com.brivotor.app.connections.ui.OnRetryClickedCoroutine;
import com.brivotor.app.connections.ui.filters.ConnectionFiltersActivity;
import com.brivotor.app.documents.ui.create.DocumentCreationActivity;
import com.brivotor.app.projects.ui.documents.ProjectDocumentsActivity;
import com.brivotor.app.projects.ui.documents.ProjectDocumentsViewModel;
import com.brivotor.app.projects.ui.documents.RetryButtonClickedCoroutine;
import com.brivotor.app.projects.ui.prompts.ProjectPromptsActivity;
import com.brivotor.app.projects.ui.prompts.ProjectPromptsViewModel;
import com.brivotor.app.projects.ui.prompts.RetryClickContinuation;
import com.brivotor.app.obrotia.ui.create.ObroTiaActivity;
import com.brivotor.app.obrotia.ui.create.ObroTiaNavigation;
import com.brivotor.app.obrotia.ui.create.ObroTiaNavigator;
import com.brivotor.app.obrotia.ui.create.ObroTiaViewModel;
import com.brivotor.app.obrotia.ui.projects.ProjectSelectionActivity;
import com.brivotor.app.pelteren.ui.PelteRenActivity;
import com.brivotor.app.pelteren.ui.comments.LocalSentCommentBinder;
import com.brivotor.app.pelteren.ui.edit.PromptEditActivity;
import com.brivotor.app.pelteren.ui.edit.PromptEditViewModel;
import com.brivotor.app.pelteren.ui.signing.DocumentSigningActivity;
import com.brivotor.app.pelteren.ui.signing.PdfViewerActivity;
import com.brivotor.app.pelteren.ui.signing.ReadSignAttachmentFillBinder;
import com.brivotor.app.pelteren.ui.signing.ReadSignInput;
import com.brivotor.app.pelteren.ui.signing.ReadSignViewModel;
import com.brivotor.app.share.ui.ShareIncomingActivity;
import com.brivotor.app.share.ui.ShareIncomingEvent;
import com.brivotor.app.share.ui.ShareIncomingViewModel;
import com.brivotor.app.garrerel.ui.collection.CollectionCell;
import com.brivotor.app.tags.ui.creation.TagCreationActivity;
import com.brivotor.app.tags.ui.creation.TagCreationViewModel;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kotlin.NoWhenBranchMatchedException;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import okhttp3.HttpUrl;

/**
 * One class serves cases 0 to 28 and a fallback, so each listener instance is told by its kind
 * which action to run, and both fields stay fixed for the instance's lifetime.
 */
public final class ClickDispatcher implements View.OnClickListener {
  /**
   * Selects the branch in onClick: values 0 to 28 have their own cases, and every other value
   * reaches the BranoLin dismiss branch.
   */
  public final int kind;
  /**
   * The object the chosen branch casts and acts on; its required type depends on kind, for example
   * kind 4 needs a ConnectionCellModel and kind 18 a PromptParticipantsCellBinder.
   */
  public final Object target;

  /**
   * Stores the pair without checking it, so a wrong target type only shows up on the first click.
   */
  public ClickDispatcher(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    // Every numbered case calls Intrinsics.checkNotNullParameter on the cast target, which throws
    // if target is null; the default branch has no such check, so a null target there fails at the
    // dismiss call instead.
    switch (kind) {
      case 0:
        {
          // Kind 0 retries loading after an error on the assigned-to-me screen.
          final AssignedToMeActivity this$0 = (AssignedToMeActivity) target;
          AssignedToMeActivity.Companion companion = AssignedToMeActivity.Companion;
          Intrinsics.checkNotNullParameter(this$0, "this$0");
          // The inputs object is used twice: its outer view model supplies the coroutine scope,
          // and the object itself is handed to the retry coroutine.
          AssignedToMeViewModel.Inputs promptTree =
              this$0.getViewModel().promptLookup;
          // The retry runs as a coroutine in the view model's scope, so it outlives this click but
          // not the view model; context and start mode are the defaults.
          BuildersKt.launch(ViewModelKt.getViewModelScope(promptTree.getOuter()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
              new OnErrorRetryButtonClickedCoroutine(promptTree, null));
          break;
        }
      case 1:
        {
          final AssignedToMeFiltersActivity this$0 = (AssignedToMeFiltersActivity) target;
          AssignedToMeFiltersActivity.Companion companion = AssignedToMeFiltersActivity.Companion;
          Intrinsics.checkNotNullParameter(this$0, "this$0");
          // Up navigation is used only when the current hierarchy level allows moving up; at the
          // top level the activity finishes instead.
          if (((AssignedToMeHierarchy) this$0.currentHierarchy()).canNavigateUp()) {
            UpNavigation.navigateUp(this$0,
                this$0.getSupportParentActivityIntent());
          } else {
            this$0.finish();
          }
          break;
        }
      case 2:
        {
          final WelcomeActivity this$0 = (WelcomeActivity) target;
          WelcomeActivity.Navigator navigator = WelcomeActivity.navigatorInstance;
          Intrinsics.checkNotNullParameter(this$0, "this$0");
          // The create-account click is tracked before the URL is built, so the event is recorded
          // even when encoding later throws.
          final WelcomeViewModel welcomeViewModel =
              this$0.getViewModel().inputs.outer;
          welcomeViewModel.analyticsReporter.track(
              new AnalyticsEvent("createAccount_click", EmptyMap.INSTANCE));
          // URLEncoder.encode with a charset name declares UnsupportedEncodingException; UTF-8 is
          // a standard charset on the platform, and the catch converts the checked exception
          // through rethrow.
          try {
            EndSessionUrlBuilder urlBuilder = welcomeViewModel.welcomeRouter;
            Charset charset = Charsets.UTF_8;
            // Scope and redirect URI are encoded once before being joined into the authorize
            // query, and that whole query is then encoded again, so their reserved characters end
            // up encoded twice; for example a space in the scope becomes + and then %2B.
            String scope = URLEncoder.encode(
                "openid profile address roles conversationsmanagement offline_access",
                charset.name());
            String redirectUri = URLEncoder.encode("exampleapp://app.example/auth-callback",
                charset.name());
            // The encoded authorize request becomes the redirect target of the create-account page.
            String authorizePath = URLEncoder.encode("/connect/authorize?response_type=code&client_id="
                + i0_2.a(urlBuilder.clientHolder.client,
                "AAEBQAwAAAAQAAAACgAAAABIV5z01UgOp1unmAx/8xslUGBYY9V6d1Q7U4u200ggMIQfIGuO") + "&scope="
                + scope + "&redirect_uri=" + redirectUri, charset.name());
            // Joins, in this order, the configured base URL, the create-account path with its
            // redirectUrl key, and the encoded authorize path.
            String createAccountUrl = Strings.concat(urlBuilder.config.baseUrl,
                "createaccount?redirectUrl=", authorizePath);
            // HttpUrl.Companion.get throws IllegalArgumentException when the joined string is not
            // a valid http or https URL, and only UnsupportedEncodingException is caught here.
            HttpUrl url = HttpUrl.Companion.get(createAccountUrl);
            welcomeViewModel.browserLauncher.launch(url,
                new LaunchOptions(
                   false));
          } catch (UnsupportedEncodingException e) {
            // rethrow's RuntimeException return type lets this line be written as a throw
            // statement, although rethrow itself throws before it can return.
            throw rethrow(e);
          }
          break;
        }
      case 3:
        {
          final ConnectionDetailNavigationBinder this$0 =
              (ConnectionDetailNavigationBinder) target;
          Intrinsics.checkNotNullParameter(this$0, "this$0");
          // This binder's click always reports the PROMPTS section, whichever view it is attached
          // to.
          ConnectionDetailSection connectionDetailSection =
              ConnectionDetailSection.PROMPTS;
          this$0.onClicked.invoke(connectionDetailSection);
          break;
        }
      case 4:
        {
          final ConnectionCellModel this$0 = (ConnectionCellModel) target;
          Intrinsics.checkNotNullParameter(this$0, "this$0");
          // Passes the id from the cell's view data, so the callback learns which connection row
          // was tapped without needing the cell itself.
          Identifier<Connection, UUID> identifier = this$0.viewData.id;
          this$0.onClick.invoke(identifier);
          break;
        }
      case 5:
        {
          final ConnectionsActivity this$0 = (ConnectionsActivity) target;
          ConnectionsActivity.Companion companion = ConnectionsActivity.Companion;
          Intrinsics.checkNotNullParameter(this$0, "this$0");
          // Kind 5 is the connections screen's retry; the view-model state object supplies the
          // scope through its view model and is passed to the coroutine.
          ConnectionsViewModel.ViewModelState state =
              this$0.getViewModel().getViewModelState();
          BuildersKt.launch(ViewModelKt.getViewModelScope(state.getViewModel()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
              new OnRetryClickedCoroutine(state, null));
          break;
        }
      case 6:
        {
          final ConnectionFiltersActivity this$0 = (ConnectionFiltersActivity) target;
          ConnectionFiltersActivity.Companion companion = ConnectionFiltersActivity.Companion;
          Intrinsics.checkNotNullParameter(this$0, "this$0");
          // Unlike kind 1, this filters screen navigates up unconditionally and never falls back
          // to finish.
          UpNavigation.navigateUp(this$0,
              this$0.getSupportParentActivityIntent());
          break;
        }
      case 7:
        {
          final DocumentCreationActivity this$0 = (DocumentCreationActivity) target;
          DocumentCreationActivity.Launcher launcher = DocumentCreationActivity.Launcher;
          Intrinsics.checkNotNullParameter(this$0, "this$0");
          // The clicked view becomes the popup's anchor, and the check throws if it is null.
          Intrinsics.checkNotNullExpressionValue(view, "view");
          PopupMenu popupMenu = new PopupMenu(this$0, view);
          popupMenu.getMenuInflater()
              .inflate(R.menu.popup_select_document_relation, popupMenu.getMenu());
          // Runs after inflation and before show, so the menu already holds its items when the
          // helper sees it.
          MenuInsetHelper.applyMenuIconInsets(popupMenu, this$0);
          // Item selections go to CallbackDispatcher kind 2 with this activity as its target, and
          // that kind number must stay paired with the activity type it expects.
          popupMenu.setOnMenuItemClickListener(new CallbackDispatcher(2, this$0));
          popupMenu.show();
          break;
        }
      case 8:
        {
          final FiltersCellBinder this$0 = (FiltersCellBinder) target;
          Intrinsics.checkNotNullParameter(this$0, "this$0");
          // The filters cell callback takes no argument, so every click on this cell looks the
          // same to the receiver.
          this$0.onCellClicked.invoke();
          break;
        }
      case 9:
        {
          final ProjectDocumentsActivity this$0 = (ProjectDocumentsActivity) target;
          ProjectDocumentsActivity.Companion companion = ProjectDocumentsActivity.Companion;
          Intrinsics.checkNotNullParameter(this$0, "this$0");
          // Kind 9 is the project documents retry, following the same scope-then-coroutine pattern
          // as kinds 0 and 5.
          ProjectDocumentsViewModel.Inputs inputs =
              this$0.getViewModel().inputs;
          BuildersKt.launch(ViewModelKt.getViewModelScope(inputs.getOuter()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
              new RetryButtonClickedCoroutine(inputs, null));
          break;
        }
      case 10:
        {
          final ProjectPromptsActivity this$0 = (ProjectPromptsActivity) target;
          ProjectPromptsActivity.Launcher launcher = ProjectPromptsActivity.Launcher;
          Intrinsics.checkNotNullParameter(this$0, "this$0");
          // Kind 10 is the project prompts retry; here the finder inputs provide the view model
          // whose scope runs the continuation.
          ProjectPromptsViewModel.Inputs projectFinder =
              this$0.getViewModel().finder;
          BuildersKt.launch(ViewModelKt.getViewModelScope(projectFinder.getViewModel()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
              new RetryClickContinuation(projectFinder, null));
          break;
        }
      case 11:
        {
          final ObroTiaActivity this$0 = (ObroTiaActivity) target;
          ObroTiaActivity.Companion companion = ObroTiaActivity.Companion;
          Intrinsics.checkNotNullParameter(this$0, "this$0");
          final ObroTiaViewModel obroTiaViewModel =
              this$0.getViewModel().actions.getOuter();
          // When the selected-prompt flow holds null the click is ignored entirely, with neither
          // analytics nor navigation.
          PromptDefinition promptDefinition =
              (PromptDefinition) obroTiaViewModel.selectedPromptFlow.getValue();
          if (promptDefinition != null) {
            obroTiaViewModel.analyticsReporter.track(
                new AnalyticsEvent("viewTypeSwitcher_click", EmptyMap.INSTANCE));
            // Rather than starting a screen directly, the branch posts a navigation request
            // carrying the current prompt type to the view model's alert store.
            obroTiaViewModel.alertStore.post(
                new ObroTiaNavigation.NavigateToPromptTypeSelection(
                    promptDefinition.promptType));
          }
          break;
        }
      case 12:
        {
          final ProjectSelectionActivity this$0 = (ProjectSelectionActivity) target;
          ProjectSelectionActivity.Companion companion = ProjectSelectionActivity.companion;
          Intrinsics.checkNotNullParameter(this$0, "this$0");
          UpNavigation.navigateUp(this$0,
              this$0.getSupportParentActivityIntent());
          break;
        }
      case 13:
        {
          final TemplateSelectionCellBinder this$0 =
              (TemplateSelectionCellBinder) target;
          Intrinsics.checkNotNullParameter(this$0, "this$0");
          // The template id from the view data tells the callback which template row was tapped.
          Identifier<TemplateSummary, UUID> identifier = this$0.viewData.id;
          this$0.onCellClicked.invoke(identifier);
          break;
        }
      case 14:
        {
          final PelteRenActivity this$0 = (PelteRenActivity) target;
          PelteRenActivity.Launcher companion = PelteRenActivity.Launcher;
          Intrinsics.checkNotNullParameter(this$0, "this$0");
          // The order matters here: the header state is updated and applied first, then toolbar
          // clicks are disabled, and only after that does the pager get a layout listener bound to
          // this activity.
          this$0.headerVisible = true;
          this$0.updateHeaderVisibility();
          Toolbar toolbar = this$0.getActivityBinding().activityPelteRenToolbar;
          Intrinsics.checkNotNullExpressionValue(toolbar, "binding.activityPelteRenToolbar");
          ViewClickHelper.disableClick(toolbar);
          View pager = this$0.getContentBinding().contentPelteRenContentViewPager;
          Intrinsics.checkNotNullExpressionValue(pager, "contentBinding.contentPelteRenContentViewPager");
          // addOnLayoutChangeListener adds to the existing listeners instead of replacing them, so
          // every run of this branch registers one more listener.
          pager.addOnLayoutChangeListener(new HeaderLayoutChangeListener(this$0));
          break;
        }
      case 15:
        {
          final LocalSentCommentBinder this$0 = (LocalSentCommentBinder) target;
          Intrinsics.checkNotNullParameter(this$0, "this$0");
          // The comment id lets the failed-send callback act on the right locally sent comment.
          Identifier<Comment, UUID> identifier = this$0.viewData.commentId;
          this$0.onFailedClicked.invoke(identifier);
          break;
        }
      case 16:
        {
          final LinkReceivedCommentLoadingBinder this$0 =
              (LinkReceivedCommentLoadingBinder) target;
          Intrinsics.checkNotNullParameter(this$0, "this$0");
          // Hands the URL of the received link to the callback, so the receiver gets the link
          // itself rather than the binder.
          HttpUrl httpUrl = this$0.receivedLink.url;
          this$0.onClicked.invoke(httpUrl);
          break;
        }
      case 17:
        {
          final PromptEditActivity this$0 = (PromptEditActivity) target;
          PromptEditActivity.Companion companion2 = PromptEditActivity.Companion;
          Intrinsics.checkNotNullParameter(this$0, "this$0");
          final PromptEditViewModel promptEditViewModel =
              this$0.getViewModel().inputs.outer;
          // Analytics is tracked only when a prompt is loaded, with query parameters derived from
          // that prompt; navigation up happens either way.
          Prompt activitySnapshot =
              (Prompt) promptEditViewModel.getPromptFlow().getValue();
          if (activitySnapshot != null) {
            Map<String, String> map = PromptQueryKt.toQueryParams(activitySnapshot);
            promptEditViewModel.analyticsReporter.track(
                new AnalyticsEvent("editPromptCancel_click", map));
          }
          UpNavigation.navigateUp(this$0,
              this$0.getSupportParentActivityIntent());
          break;
        }
      case 18:
        {
          final PromptParticipantsCellBinder this$0 =
              (PromptParticipantsCellBinder) target;
          Intrinsics.checkNotNullParameter(this$0, "this$0");
          Intrinsics.checkNotNullExpressionValue(view, "view");
          // The popup is built from the anchor view's context because this binder, unlike the
          // activities above, is not itself a Context.
          Context context = view.getContext();
          PopupMenu popupMenu = new PopupMenu(context, view);
          // Each participant action adds one menu item, in list order, and the item's id is the
          // action's getType value, which the kind 9 handler can read back from the selected item.
          // An empty action list shows an empty popup, and actions that share a type produce items
          // with the same id.
          Iterator<ParticipantAction> iterator = this$0.viewData.actions.iterator();
          while (iterator.hasNext()) {
            ParticipantAction action = iterator.next();
            MenuBuilder menu = (MenuBuilder) popupMenu.getMenu();
            int integer = action.getType();
            int i;
            if (action instanceof AddConnection) {
              i = R.string.prompt_detail_participants_menu_add_connection;
            } else if (action instanceof EditAssignee) {
              // A null user id selects the unassign label; any non-null id selects the assign
              // label.
              i = ((EditAssignee) action).getUserId() == null ? R.string.prompt_detail_participants_menu_unassign : R.string.prompt_detail_participants_menu_assign;
            } else if (action instanceof RemoveUser) {
              i = R.string.prompt_detail_participants_menu_remove;
            } else if (action instanceof ViewConnection) {
              i = R.string.prompt_detail_participants_menu_view_connection;
            } else if ((action instanceof ViewProfile) || (action instanceof ViewNonConnectionProfile)) {
              i = R.string.prompt_detail_participants_menu_view_profile;
            } else {
              // An action of any other subtype throws here, so a new ParticipantAction subtype
              // needs its own branch in this chain.
              throw new NoWhenBranchMatchedException();
            }
            // Every item uses group 0 and order 0, so the items keep the order in which they were
            // added.
            menu.add(0, integer, 0, i);
          }
          popupMenu.setOnMenuItemClickListener(new CallbackDispatcher(9, this$0));
          popupMenu.show();
          break;
        }
      case 19:
        {
          final PromptRelationCellBinder this$0 = (PromptRelationCellBinder) target;
          Intrinsics.checkNotNullParameter(this$0, "this$0");
          Intrinsics.checkNotNullExpressionValue(view, "view");
          Context context = view.getContext();
          PopupMenu popupMenu = new PopupMenu(context, view);
          // A single fixed item with id 1, which is the id the kind 10 handler receives when it is
          // chosen.
          popupMenu.getMenu().add(0, 1, 0, R.string.relation_menu_remove);
          popupMenu.setOnMenuItemClickListener(new CallbackDispatcher(10, this$0));
          popupMenu.show();
          break;
        }
      case 20:
        {
          final DocumentSigningActivity this$0 = (DocumentSigningActivity) target;
          DocumentSigningActivity.Companion companion = DocumentSigningActivity.Companion;
          Intrinsics.checkNotNullParameter(this$0, "this$0");
          final ReadSignViewModel readSignViewModel =
              this$0.getViewModel().actions.outer;
          // Cancel is posted only while no signing is in progress. The flow must hold a non-null
          // Boolean, because the value is unboxed.
          Boolean bool = (Boolean) readSignViewModel.isSigning.getValue();
          if (!bool) {
            readSignViewModel.events.post(ReadSignInput.Cancel.INSTANCE);
          }
          break;
        }
      case 21:
        {
          final PdfViewerActivity this$0 = (PdfViewerActivity) target;
          PdfViewerActivity.Companion companion = PdfViewerActivity.Companion;
          Intrinsics.checkNotNullParameter(this$0, "this$0");
          // The PDF viewer always navigates up, with no hierarchy check and no finish fallback.
          UpNavigation.navigateUp(this$0,
              this$0.getSupportParentActivityIntent());
          break;
        }
      case 22:
        {
          final ReadSignAttachmentFillBinder this$0 = (ReadSignAttachmentFillBinder) target;
          Intrinsics.checkNotNullParameter(this$0, "this$0");
          // The binder supplies both the field id and the handler that receives it, so this branch
          // only connects the two.
          Identifier<FillFormElement, String> identifier = this$0.fieldId();
          this$0.onFieldClicked(identifier);
          break;
        }
      case 23:
        {
          final PromptCellBinder this$0 = (PromptCellBinder) target;
          Intrinsics.checkNotNullParameter(this$0, "this$0");
          Identifier<Prompt, UUID> identifier = this$0.viewData.id;
          // The full cell passes viewData.id, while the compact cell in kind 24 reads
          // viewData.promptId; both feed an onCellClicked callback with a prompt id.
          this$0.onCellClicked.invoke(identifier);
          break;
        }
      case 24:
        {
          final PromptCompactCellBinder this$0 = (PromptCompactCellBinder) target;
          Intrinsics.checkNotNullParameter(this$0, "this$0");
          Identifier<Prompt, UUID> identifier = this$0.viewData.promptId;
          this$0.onCellClicked.invoke(identifier);
          break;
        }
      case 25:
        {
          final ShareIncomingActivity this$0 = (ShareIncomingActivity) target;
          KProperty<Object>[] kPropertyArr = ShareIncomingActivity.delegatedProperties;
          Intrinsics.checkNotNullParameter(this$0, "this$0");
          // Builds a prompt-creation configuration from the share screen's current state, launches
          // the creation screen through the navigator, and then finishes the share flow.
          final ShareIncomingViewModel shareIncomingViewModel =
              this$0.getViewModel().inputs.model;
          // Both values must be non-null: the list is iterated below with no null check, and get
          // is called on the titles map for each attachment.
          List<ShareAttachment> list =
              (List<ShareAttachment>) shareIncomingViewModel.attachmentUris.getValue();
          Map<Integer, String> map =
              (Map<Integer, String>) shareIncomingViewModel.attachmentTitles.getValue();
          String str = (String) shareIncomingViewModel.draftTitle.getValue();
          // A missing or empty draft title becomes null, for example "" gives null while "Report"
          // stays "Report"; a title made only of spaces has a length above zero and is kept.
          boolean z = false;
          if (str != null) {
            if (str.length() > 0)
              z = true;
            if (!z) {
              str = null;
            }
          } else {
            str = null;
          }
          String str2 = this$0.getViewModel().inputs.getCommentText();
          Iterable iterable = list;
          // The ArrayList is presized from CollectionUtils.sizeOrDefault, and the loop adds
          // exactly one document for each shared attachment, in list order.
          int size_1 = CollectionUtils.sizeOrDefault(iterable);
          ArrayList arrayList = new ArrayList(size_1);
          Iterator iterator = iterable.iterator();
          while (iterator.hasNext()) {
            ShareAttachment shareAttachment = (ShareAttachment) iterator.next();
            // A title edited for the attachment's index takes priority over its own name. For
            // example, index 2 with titles {2: "Invoice"} gives "Invoice", while index 3 with no
            // entry keeps the attachment's name.
            String name = map.get(shareAttachment.index);
            if (name == null) {
              name = shareAttachment.name;
            }
            MimeType mimeType = shareAttachment.mimeType;
            File file = shareAttachment.file;
            arrayList.add(new NewLocalDocument(mimeType, file, name));
          }
          // The task item type, the cleaned draft title, the comment text and the built document
          // list go into the configuration, tagged with the share section; the other slots are
          // passed as null.
          ObroTiaConfiguration configuration = new ObroTiaConfiguration(
              ViewSection.SHARE,
              ItemType.TASK, null, str, str2, null, null,
              new ObroTiaDocuments(
                  null, arrayList, null, 5),
              null, null, null, null, 3940);
          final ObroTiaNavigator obroTiaNavigator =
              shareIncomingViewModel.promptCreator;
          LaunchActivityLambda launchActivity = new LaunchActivityLambda(obroTiaNavigator, configuration);
          // The creation screen is started through the top-activity provider with a lambda that
          // holds the navigator and the configuration, and the Finish event is posted only after
          // that launch call returns.
          obroTiaNavigator.topActivityProvider.launch(launchActivity);
          shareIncomingViewModel.navigationEvents.post(ShareIncomingEvent.Finish.INSTANCE);
          break;
        }
      case 26:
        {
          final ShareIncomingAttachmentCellBinder this$0 =
              (ShareIncomingAttachmentCellBinder) target;
          Intrinsics.checkNotNullParameter(this$0, "this$0");
          // Passes the attachment's index, the same key used to look up edited titles in kind 25.
          Integer integer = this$0.viewData.index;
          this$0.onSelected.invoke(integer);
          break;
        }
      case 27:
        {
          final GarreRelCellBinder this$0 = (GarreRelCellBinder) target;
          Intrinsics.checkNotNullParameter(this$0, "this$0");
          // Passes the cell type from the view data, so the callback can tell which collection
          // cell was tapped.
          CollectionCell collectionCell = this$0.viewData.cellType;
          this$0.onCellClicked.invoke(collectionCell);
          break;
        }
      case 28:
        {
          final TagCreationActivity this$0 = (TagCreationActivity) target;
          TagCreationActivity.Companion companion = TagCreationActivity.Companion;
          Intrinsics.checkNotNullParameter(this$0, "this$0");
          final TagCreationViewModel tagCreationViewModel =
              this$0.getViewModel().inputs.viewModel;
          // A missing configuration and a configuration without a tag id are treated alike; both
          // lead to the create-cancel event.
          TagCreationViewModel.Configuration tagState =
              (TagCreationViewModel.Configuration) tagCreationViewModel.configurationState.getValue();
          Identifier tagId;
          if (tagState != null) {
            tagId = tagState.tagId;
          } else {
            tagId = null;
          }
          // With a tag id present, the rename-cancel event name is tracked; otherwise the
          // create-cancel name is used, and neither carries any properties.
          AnalyticsEvent event =
              tagId != null ? new AnalyticsEvent("confirmRenameTagCancel_click", EmptyMap.INSTANCE) : new AnalyticsEvent("createTagCancel_click", EmptyMap.INSTANCE);
          tagCreationViewModel.analyticsReporter.track(
              event);
          // The activity finishes only after the event has been tracked, so the cancel is recorded
          // on both paths.
          this$0.finish();
          break;
        }
      // Any kind outside 0 to 28 is treated as a BranoLin target, so an unknown kind with
      // another target fails on the cast instead of being ignored.
      default:
        final BranoLin this$0 = (BranoLin) target;
        BranoLin.Companion companion = BranoLin.Companion;
        // Dismisses the BranoLin target; this branch needs no view and ignores the one passed in.
        this$0.dismiss();
        break;
    }
  }

  // Rethrows a checked exception without wrapping it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to the type parameter T is unchecked and erased at runtime, so it does nothing
    // there; it lets callers throw a checked exception without declaring it, and the same
    // exception object propagates unchanged.
    throw (T) thrown;
  }
}
