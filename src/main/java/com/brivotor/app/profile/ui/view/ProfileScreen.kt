/*
 * Renders the profile screen from the view model's state: a Scaffold whose top bar and padded
 * content come from ProfileScaffoldContent and ProfileScaffoldPaddingContent, with the state's
 * alert drawn over both. ProfileSections lays out the profile itself as one lazy list, header
 * first, and its rows hand taps back through the callbacks the screen was given. Links go to the
 * platform's URI handler. Dismissing the alert is the only call the screen makes into the view
 * model's inputs.
 */
package com.brivotor.app.profile.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.photo.AlertCallbacks
import app.photo.AlertDialogContent
import app.photo.AvatarImage
import app.photo.StateContentView
import app.profile.compose.ProfileContentLambdas
import app.profile.compose.RelationshipViewData
import app.theme2.ThemedContent
import app.views.ViewState
import theme.sectionLabelColor
import androidx.compose.ui.res.stringResource
import com.brivotor.android.getbusy.R

/**
 * The profile screen: the top bar with its edit action, and the profile of the view model's state
 * (loading, the error's message, or the profile), with the alert of the state on top.
 */
@Composable
fun ProfileScreen(
    onBackPressed: () -> Unit,
    onProfileEdit: () -> Unit,
    onOpenRelationship: (RelationshipViewData) -> Unit,
    onClick: () -> Unit,
    viewModel: ProfileViewModel,
) {
    // Each value the view state stream emits recomposes the screen, and the scaffold and the alert
    // read the same snapshot.
    val state by viewModel.outputs.viewState.collectAsState()
    // This is read during composition because a composition local cannot be read inside the click
    // lambda, which runs later and only captures the handler.
    val uriHandler = LocalUriHandler.current
    ThemedContent {
        // Both slot builders return composable lambdas, so each one is invoked on the spot; the
        // content lambda receives the scaffold's inner padding.
        Scaffold(
            topBar = { ProfileScaffoldContent(0, state, onBackPressed, onProfileEdit)() },
            content = { padding ->
                ProfileScaffoldPaddingContent(
                state = state,
                onRelationshipClick = onOpenRelationship,
                onEditClick = onProfileEdit,
                onEditOrganizationClick = onClick,
                onLinkClick = { uri -> uriHandler.openUri(uri) },
                changedFlags = 0,
                )(padding)
            },
        )
        // The dialog is composed after the Scaffold in the same theme, so it sits above it. With
        // no data or no alert, no dialog is shown. Cancelling and the positive button both report
        // the same dismissal, and there is no negative button.
        state.data?.alert?.let { alert ->
            AlertDialogContent(
                alert,
                AlertCallbacks(
                    cancelled = { viewModel.inputs.onAlertDismissed() },
                    positiveClick = { viewModel.inputs.onAlertDismissed() },
                    negativeClick = null,
                ),
            )
        }
    }
}

/** The navigation icon of the profile's top bar: back, running [onDismiss]. */
fun ProfileTopAppBarContent(onDismiss: () -> Unit, changed: Int): @Composable () -> Unit = {
    IconButton(onClick = onDismiss, content = ProfileContentLambdas.backButtonContent)
}

/** [StateContentView.showState] with the argument names of the profile's callers. */
@Composable
fun <DataT> StateContentView.showState(
    state: ViewState<DataT>,
    content: @Composable (ViewState.Presenting<DataT>, Modifier) -> Unit,
    modifier: Modifier = Modifier,
) = showState(state, modifier, content)

/** The parts of the profile, top to bottom. */
object ProfileSections {

    /**
     * The whole profile in one list: the person (avatar, name, email, role), their notes, their
     * relationships, the organization's details, the organization edit button.
     */
    @Composable
    fun profileContainer(
        profile: ProfileViewData,
        onRelationshipClick: (RelationshipViewData) -> Unit,
        onEditClick: () -> Unit,
        onEditOrganizationClick: () -> Unit,
        onLinkClick: (String) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        LazyColumn(modifier = modifier.fillMaxSize()) {
            item { profileHeader(profile) }
            // Notes get a row only when the text is non-null; an empty string still gets an empty
            // row.
            profile.notesText?.let { notes -> item { notesSection(notes) } }
            // The relationships heading is emitted only together with at least one row, so an
            // empty list never leaves a heading on its own.
            if (profile.relationships.isNotEmpty()) {
                item(content = ProfileContentLambdas.relationshipsContent)
                // Rows are keyed by the id's string, so a row keeps its state when the list
                // reorders; Compose rejects duplicate keys, so ids must be unique. The padding
                // comes before the background, which insets each rounded card 16dp from the sides
                // and leaves 1dp above and below it, so adjacent cards are 2dp apart.
                items(profile.relationships, key = { it.id.value.toString() }) { relationship ->
                    detailRow(
                        relationship,
                        onRelationshipClick,
                        Modifier
                            .padding(horizontal = 16.dp, vertical = 1.dp)
                            .background(MaterialTheme.colors.surface, RoundedCornerShape(8.dp)),
                    )
                }
            }
            // The label and the details box appear together, and only when the view data says so;
            // the label's wording depends on whether the account belongs to the signed-in user.
            if (profile.isAccountSectionVisible) {
                item {
                    Text(
                        text = stringResource(
                            if (profile.isCurrentUserAccount) R.string.profile_account_section_current_user
                            else R.string.profile_account_section_other_user,
                        ),
                        modifier = Modifier.padding(start = 32.dp, top = 24.dp, end = 12.dp, bottom = 4.dp),
                        color = sectionLabelColor(MaterialTheme.colors.onSurface),
                        style = MaterialTheme.typography.body2,
                    )
                }
                item { profileLayout(profile, onLinkClick) }
            }
            // The edit button is checked separately from the details section, so it can show even
            // when the details do not.
            if (profile.isEditOrganizationVisible) {
                item {
                    TextButton(
                        onClick = onEditOrganizationClick,
                        modifier = Modifier.padding(horizontal = 24.dp, vertical = 4.dp),
                        content = ProfileContentLambdas.editOrganizationContent,
                    )
                }
            }
            // A trailing spacer always closes the list, after every optional section.
            item(content = ProfileContentLambdas.spacerContent)
        }
    }

    /** The person: avatar, name, email address and role, centred. */
    @Composable
    fun profileHeader(profile: ProfileViewData, modifier: Modifier = Modifier) {
        Column(
            modifier = modifier.fillMaxWidth().padding(top = 24.dp, start = 16.dp, end = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            AvatarImage(profile.avatar, Modifier.size(96.dp).testTag("profile_avatar"))
            // The name is always shown; the email and role lines below are added only when they
            // are non-null.
            Text(
                text = profile.displayNameText,
                modifier = Modifier.padding(top = 16.dp).testTag("profile_name"),
                style = MaterialTheme.typography.h6,
                textAlign = TextAlign.Center,
            )
            profile.emailAddressText?.let { email ->
                Text(
                    text = email,
                    modifier = Modifier.padding(top = 4.dp),
                    color = sectionLabelColor(MaterialTheme.colors.onSurface),
                    style = MaterialTheme.typography.body2,
                    textAlign = TextAlign.Center,
                )
            }
            profile.roleText?.let { role ->
                Text(
                    text = role,
                    modifier = Modifier.padding(top = 4.dp),
                    style = MaterialTheme.typography.body1,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }

    /** The notes about a connection. */
    @Composable
    fun notesSection(notes: String, modifier: Modifier = Modifier) {
        Text(
            text = notes,
            modifier = modifier.fillMaxWidth().padding(horizontal = 32.dp, vertical = 16.dp),
            style = MaterialTheme.typography.body1,
        )
    }

    /** One relationship; tapping it opens the relationship with its properties. */
    @Composable
    fun detailRow(
        relationship: RelationshipViewData,
        onItemClick: (RelationshipViewData) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // Because clickable comes before padding, the whole padded row takes the tap. When
        // hasPropertiesToView is false the row is not clickable at all, so such relationships
        // never reach onItemClick, and the trailing indicator is left out too.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .clickable(enabled = relationship.hasPropertiesToView) { onItemClick(relationship) }
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the name all the width the indicator does not take, which keeps the
            // indicator at the row's end.
            Text(
                text = relationship.name,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.body1,
            )
            if (relationship.hasPropertiesToView) {
                ProfileContentLambdas.relationshipWithPropertiesContent()
            }
        }
    }

    /**
     * The organization's details: name, description, phone, address and website (those with a
     * link open it), its brand colour.
     */
    @Composable
    fun profileLayout(
        profile: ProfileViewData,
        onLinkClick: (String) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // The 16dp horizontal padding is applied before the background, so it acts as a margin
        // around the rounded surface; the 4dp vertical padding after it sits inside the surface.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .background(MaterialTheme.colors.surface, RoundedCornerShape(8.dp))
                .padding(vertical = 4.dp),
        ) {
            // Name and description are always plain text. Phone, address and website pass their
            // uri, which turns their rows into links when it is non-null. A null field leaves out
            // its row.
            profile.accountNameText?.let { detailText(it, null, onLinkClick) }
            profile.accountDescriptionText?.let { detailText(it, null, onLinkClick) }
            profile.accountPhone?.let { detailText(it.text, it.uri, onLinkClick) }
            profile.accountAddress?.let { detailText(it.text, it.uri, onLinkClick) }
            profile.accountWebsite?.let { detailText(it.text, it.uri, onLinkClick) }
            // parseColor throws on a string it cannot read, and runCatching turns that into null.
            // A stored value of "#12", for example, yields no colour, so the swatch row is skipped
            // instead of the screen failing.
            val brandColor = profile.accountBrandColorHexString
                ?.let { runCatching { Color(android.graphics.Color.parseColor(it)) }.getOrNull() }
            // The swatch needs both the branding flag and a readable colour; if either is missing,
            // the whole row is hidden.
            if (profile.isAccountBrandingVisible && brandColor != null) {
                Row(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    Box(modifier = Modifier.size(24.dp).background(brandColor, CircleShape))
                    Spacer(modifier = Modifier.width(12.dp))
                    // brandColor is non-null only when the hex string was non-null, so orEmpty
                    // never changes the text; the row shows the stored string exactly as it is.
                    Text(text = profile.accountBrandColorHexString.orEmpty(), style = MaterialTheme.typography.body1)
                }
            }
        }
    }

    // Builds one detail line. With a uri, the line is tinted primary and tapping it sends the uri
    // to onLinkClick; without one, it keeps the default colour and ignores taps. The click is
    // added before the padding, so the padding is tappable too.
    @Composable
    private fun detailText(text: String, uri: String?, onLinkClick: (String) -> Unit) {
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .then(if (uri != null) Modifier.clickable { onLinkClick(uri) } else Modifier)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            color = if (uri != null) MaterialTheme.colors.primary else Color.Unspecified,
            style = MaterialTheme.typography.body1,
        )
    }
}
