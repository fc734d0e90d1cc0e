/*
 * Maps a running activity to a fixed screen-name string, or to null when its type has no branch.
 * titleFor is a single `when` over the activity's runtime type. Most branches return a constant,
 * while a few read the activity's own state to choose between two or more names. Branches are
 * tried top to bottom and the first matching type wins, so order matters when an activity fits
 * more than one branch. For example, an activity that implements FilterHost gets "filters" unless
 * a branch above it matches first. ProfileActivity checks connectionId before userId, so a profile
 * with both set reports "connection_profile".
 */
package app.analytics.events

import android.app.Activity
import app.activity2.ActivityTitleProvider
import app.filters.FilterHost
import com.brivotor.app.assignedtome.ui.AssignedToMeActivity
import com.brivotor.app.assignedtome.ui.archive.AssignedToMeArchiveActivity
import com.brivotor.app.authentication.ui.welcome.WelcomeActivity
import com.brivotor.app.connectioncreation.ui.organization.OrganizationConnectionCreationActivity
import com.brivotor.app.connectioncreation.ui.person.PersonConnectionCreationActivity
import com.brivotor.app.connectiondetail.ui.detail.ConnectionDetailActivity
import com.brivotor.app.connectiondetail.ui.documents.ConnectionDocumentsActivity
import com.brivotor.app.connectiondetail.ui.projects.ConnectionProjectsActivity
import com.brivotor.app.connectiondetail.ui.prompts.ConnectionPromptsActivity
import com.brivotor.app.connections.ui.ConnectionsActivity
import com.brivotor.app.connections.ui.hidden.HiddenConnectionsActivity
import com.brivotor.app.connections.ui.search.ConnectionSearchActivity
import com.brivotor.app.documents.ui.create.DocumentCreationActivity
import com.brivotor.app.documents.ui.detail.DocumentDetailActivity
import com.brivotor.app.entitlements.ui.SubscriptionsActivity
import com.brivotor.app.home.ui.HomeActivity
import com.brivotor.app.navigation.launch.InitialNavigationActivity
import com.brivotor.app.navigation.link.UriInterceptorActivity
import com.brivotor.app.notifications.ui.NotificationInterceptorActivity
import com.brivotor.app.profile.ui.edit.EditProfileActivity
import com.brivotor.app.profile.ui.organizationdetails.EditOrganizationDetailsActivity
import com.brivotor.app.profile.ui.relationship.RelationshipActivity
import com.brivotor.app.profile.ui.view.ProfileActivity
import com.brivotor.app.projects.ui.collection.ProjectsActivity
import com.brivotor.app.projects.ui.creation.ProjectCreationActivity
import com.brivotor.app.projects.ui.detail.ProjectDetailActivity
import com.brivotor.app.projects.ui.documents.ProjectDocumentsActivity
import com.brivotor.app.projects.ui.prompts.ProjectPromptsActivity
import com.brivotor.app.obrotia.ui.connections.ConnectionSelectionActivity
import com.brivotor.app.obrotia.ui.create.ObroTiaActivity
import com.brivotor.app.obrotia.ui.projects.ProjectSelectionActivity
import com.brivotor.app.obrotia.ui.tags.TagSelectionActivity
import com.brivotor.app.obrotia.ui.templates.TemplateSelectionActivity
import com.brivotor.app.obrotia.ui.type.PromptTypeSelectionActivity
import com.brivotor.app.pelteren.ui.PelteRenActivity
import com.brivotor.app.pelteren.ui.comments.detail.CommentDetailActivity
import com.brivotor.app.pelteren.ui.comments.edit.EditCommentActivity
import com.brivotor.app.pelteren.ui.edit.PromptEditActivity
import com.brivotor.app.pelteren.ui.signing.DocumentSigningActivity
import com.brivotor.app.pelteren.ui.signing.PdfViewerActivity
import com.brivotor.app.pelteren.ui.signing.ReadSignActivity
import com.brivotor.app.settings.ui.FeedbackActivity
import com.brivotor.app.settings.ui.SettingsActivity
import com.brivotor.app.share.ui.ShareIncomingActivity
import com.brivotor.app.garrerel.ui.collection.GarreRelActivity
import com.brivotor.app.garrerel.ui.detail.SmartViewDetailActivity
import com.brivotor.app.tags.ui.admin.TagAdminActivity
import com.brivotor.app.tags.ui.creation.TagCreationActivity
import com.brivotor.app.tags.ui.detail.TagDetailActivity
import com.brivotor.app.team.ui.admin.TeamAdminActivity
import com.brivotor.app.team.ui.invite.TeamInviteActivity
import com.brivotor.app.version.ui.UnsupportedVersionActivity
import com.yalantis.ucrop.UCropActivity
import kotlin.NoWhenBranchMatchedException

/**
 * Holds no state, so one instance can serve every activity wherever an ActivityTitleProvider is
 * expected; each call works only from the activity passed in.
 */
class ActivityScreenNameResolver : ActivityTitleProvider {
    /**
     * Any activity type without a branch falls through to null. A new screen needs its own branch
     * above the else, placed before any broader type or interface that it also matches.
     */
    override fun titleFor(activity: Activity): String? = when (activity) {
        is AssignedToMeActivity -> "mytasks"
        is AssignedToMeArchiveActivity -> "assignedtome_archive"
        is CommentDetailActivity -> "comment_info"
        is ConnectionDetailActivity -> "prompts"
        is ConnectionDocumentsActivity -> "connection_all_documents"
        is ConnectionProjectsActivity -> "connection_all_projects"
        is ConnectionPromptsActivity -> "connection_all_prompts"
        is ConnectionSearchActivity -> "connection_search"
        // Selection types are matched by their enum ordinal.
        is ConnectionSelectionActivity -> when (activity.configurationDelegate.value.selectionType.ordinal) {
            // The result depends on the enum's declaration order, so reordering or inserting
            // constants in that enum changes which name is reported.
            0 -> "select_participant"
            // Any ordinal above 1 reaches the else branch, and NoWhenBranchMatchedException is
            // thrown out of titleFor, so a third selection type needs its own branch here.
            1 -> "select_related_connection"
            else -> throw NoWhenBranchMatchedException()
        }

        is ConnectionsActivity -> "contacts"
        is DocumentCreationActivity -> "document_creation"
        is DocumentDetailActivity -> "document_versions"
        is DocumentSigningActivity -> "document_signing"
        is EditCommentActivity -> "edit_comment"
        is EditOrganizationDetailsActivity -> "org_details"
        is EditProfileActivity -> "edit_profile"
        is FeedbackActivity -> "send_feedback"
        is FilterHost -> "filters"
        is HiddenConnectionsActivity -> "contacts_hidden"
        is HomeActivity -> "home"
        is InitialNavigationActivity -> "app_launch"
        is NotificationInterceptorActivity -> "notification_interceptor"
        is OrganizationConnectionCreationActivity -> "add_org_connection"
        is PdfViewerActivity -> "pdf_viewer"
        is PersonConnectionCreationActivity -> "add_connection"
        is ProfileActivity ->
            if (activity.connectionId != null) "connection_profile"
            else if (activity.userId != null) "other_user_profile"
            else "my_profile"

        is ProjectCreationActivity -> when (activity.projectId) {
            // A null projectId reports the creation name, and any non-null id, whatever its value,
            // reports "project_creation_edit".
            null -> "project_creation"
            else -> "project_creation_edit"
        }

        is ProjectDetailActivity -> "organize_project"
        is ProjectDocumentsActivity -> "project_documents"
        is ProjectPromptsActivity -> "project_prompts"
        is ProjectSelectionActivity -> "project_selection"
        is ProjectsActivity -> "projects"
        is ObroTiaActivity -> "new_prompt"
        is PelteRenActivity -> "prompt"
        is PromptEditActivity -> "edit_prompt"
        is PromptTypeSelectionActivity -> "select_prompt"
        is ReadSignActivity -> "read_sign"
        is RelationshipActivity -> "relationship"
        is SettingsActivity -> "more_navigation"
        is ShareIncomingActivity -> "share"
        // Smart view types are matched by their enum ordinal.
        is SmartViewDetailActivity -> when (activity.smartViewId.ordinal) {
            // Ordinals 0 through 3 give garrerel_-prefixed names and ordinal 4 gives
            // "upcoming_tasks". Like the selection mapping above, this follows the enum's
            // declaration order.
            0 -> "garrerel_allattachments"
            1 -> "garrerel_allnotes"
            2 -> "garrerel_assignedtoothers"
            3 -> "garrerel_norecentactivity"
            // Ordinal 5 or higher reaches the else branch, which throws
            // NoWhenBranchMatchedException from titleFor instead of returning null.
            4 -> "upcoming_tasks"
            else -> throw NoWhenBranchMatchedException()
        }

        is GarreRelActivity -> "organize"
        is SubscriptionsActivity -> "subscriptions"
        is TagAdminActivity -> "tags_admin"
        is TagCreationActivity -> when (activity.tagId) {
            // A null tagId reports "create_tag", and any non-null tagId reports "edit_tag".
            null -> "create_tag"
            else -> "edit_tag"
        }

        is TagDetailActivity -> "organize_tag"
        is TagSelectionActivity -> "tag_selection"
        is TeamAdminActivity -> "team"
        is TeamInviteActivity -> "invite_team_member"
        is TemplateSelectionActivity -> "select_template"
        is UCropActivity -> "image_edit"
        is UnsupportedVersionActivity -> "unsupported_versions"
        is UriInterceptorActivity -> "uri_interceptor"
        is WelcomeActivity -> "welcome"

        else -> null
    }
}
