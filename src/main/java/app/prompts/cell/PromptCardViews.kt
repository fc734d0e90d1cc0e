/*
 * Renders one prompt as a tappable card built from PromptCellViewData, with PromptCard as the
 * entry point. PromptCard lays PromptDetails out beside an optional bar. PromptDetails stacks a
 * status row (ActionMenu) and optional avatar, then the title and optional text lines, comment
 * label and action button. Every callback hands the caller viewData.cellId along with the chosen
 * action, so one set of handlers serves every card. The only state is ActionMenu's local expanded
 * flag.
 */
package app.prompts.cell

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.activity.Prompt
import identifiers.Identifier
import app.photo.AvatarImage
import app.prompts.actions.PromptActionType
import app.theme2.AppThemeColors
import com.brivotor.android.getbusy.R
import com.brivotor.app.prompts.ui.actions.PromptAction
import java.util.UUID

/**
 * Full-width button whose click sends the card's cellId and the button's type to onAction, so the
 * caller can tell both which card and which action was tapped.
 */
@Composable
fun ActionButton(
    button: PromptCellViewData.ActionButton,
    viewData: PromptCellViewData,
    onAction: (Identifier<Prompt, UUID>, PromptActionType) -> Unit
) {
    // Read once and used for both the button fill, taken from AppThemeColors.systemColors, and the
    // onSurface content color.
    val colors = MaterialTheme.colors
    Button(
        onClick = { onAction(viewData.cellId, button.type) },
        modifier = Modifier
            .padding(start = 14.dp, top = 16.dp, end = 14.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = AppThemeColors.systemColors(colors).fillTertiary,
            contentColor = colors.onSurface
        )
    ) {
        Text(button.text, fontWeight = FontWeight.SemiBold)
    }
}

/**
 * Single-line label, used by PromptDetails for the comment text, with an optional leading dot
 * drawn only when showUnreadIndicator is set.
 */
@Composable
fun PromptLabel(
    text: String,
    viewData: PromptCellViewData
) {
    Row(
        modifier = Modifier
            .padding(start = 16.dp, top = 11.dp, end = 32.dp, bottom = 2.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (viewData.showUnreadIndicator) {
            val colors = MaterialTheme.colors
            // The dot color switches between the light and dark palettes' active color based on
            // colors.isLight, rather than reading one palette from the current theme.
            Box(
                modifier = Modifier
                    .size(8.dp)
                    .clip(CircleShape)
                    .background(
                        if (colors.isLight)
                            AppThemeColors.lightThemeColors.active
                        else
                            AppThemeColors.darkThemeColors.active
                    )
            )
        }
        Text(text, maxLines = 1, style = MaterialTheme.typography.body2)
    }
}

@Composable
fun PromptCard(
    viewData: PromptCellViewData,
    onClick: (Identifier<Prompt, UUID>) -> Unit,
    onStatusActionClick: (Identifier<Prompt, UUID>, PromptAction) -> Unit,
    onCardActionClick: (Identifier<Prompt, UUID>, PromptActionType) -> Unit,
    modifier: Modifier = Modifier
) {
    val shape = RoundedCornerShape(12.dp)
    // Modifier order matters here: padding comes first, so the 16dp outer margin lies outside the
    // clip and the click area, and taps in the margin do nothing. Clipping before clickable keeps
    // the ripple inside the rounded corners.
    Surface(
        modifier = modifier
            .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
            .fillMaxWidth()
            .clip(shape)
            .clickable { onClick(viewData.cellId) },
        shape = shape
    ) {
        Row(modifier = Modifier.fillMaxWidth()) {
            // weight(1f) gives the details all the row width left over after the optional bar.
            PromptDetails(
                viewData = viewData,
                onStatusActionClick = onStatusActionClick,
                onCardActionClick = onCardActionClick,
                modifier = Modifier.weight(1f)
            )
            // The bar appears only when canBeCleared is true, and it adds nothing to the click
            // handling.
            if (viewData.canBeCleared) {
                // Narrow rounded bar after the details
                Box(
                    modifier = Modifier
                        .height(32.dp)
                        .width(4.dp)
                        .clip(RoundedCornerShape(2.dp))
                        .background(MaterialTheme.colors.primary)
                        .padding(horizontal = 12.dp)
                )
            }
        }
    }
}

/**
 * Status row that opens a dropdown of viewData.statusControlActions; picking one sends cellId and
 * the action to onAction.
 */
@Composable
fun ActionMenu(
    viewData: PromptCellViewData,
    onAction: (Identifier<Prompt, UUID>, PromptAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // remember keeps the flag across recompositions of this menu only; it is not saved across
    // configuration changes, and it starts closed.
    var isExpanded by remember { mutableStateOf(false) }

    Box(modifier = modifier) {
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(12.dp))
                .clickable {
                    isExpanded = true
                }
                .padding(start = 14.dp, top = 12.dp, end = 16.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val context = LocalContext.current
            // statusColor is resolved against the current Context and wrapped in a Compose Color,
            // so the icon and the text share one tint.
            val color = Color(viewData.statusColor.resolve(context))
            // contentDescription is null because the status text next to it carries the meaning.
            Icon(
                painter = painterResource(id = viewData.statusIconRes),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = color
            )
            Text(
                viewData.statusText,
                color = color,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
                style = MaterialTheme.typography.body2
            )
        }
        // The menu is anchored to the enclosing Box, so it opens at the status row.
        DropdownMenu(
            expanded = isExpanded,
            onDismissRequest = { isExpanded = false }
        ) {
            // Items keep the order of statusControlActions. A group header is inserted just before
            // PAUSE_UNTIL_TOMORROW, and it repeats if that action is listed more than once.
            viewData.statusControlActions.forEach { action ->
                if (action == PromptAction.PAUSE_UNTIL_TOMORROW) {
                    Text(
                        text = stringResource(id = R.string.prompt_action_pause_until_group),
                        modifier = Modifier.padding(
                            start = 16.dp,
                            top = 12.dp,
                            end = 16.dp,
                            bottom = 8.dp
                        ),
                        color = AppThemeColors.tintColor(MaterialTheme.colors.onSurface)
                    )
                }
                // The menu is closed before the callback runs, so it is already dismissed whatever
                // the handler does.
                DropdownMenuItem(onClick = {
                    isExpanded = false
                    onAction(viewData.cellId, action)
                }) {
                    // An iconResId of 0 is treated as no icon, because 0 is never a valid Android
                    // resource id and painterResource would fail on it.
                    if (action.iconResId != 0) {
                        Icon(
                            painter = painterResource(id = action.iconResId),
                            contentDescription = null,
                            modifier = Modifier.padding(end = 12.dp)
                        )
                    }
                    Text(text = stringResource(id = action.labelResId))
                }
            }
        }
    }
}

/**
 * Vertical body of the card; each optional line is shown only when its field is non-null, so
 * absent data takes up no space.
 */
@Composable
fun PromptDetails(
    viewData: PromptCellViewData,
    onStatusActionClick: (Identifier<Prompt, UUID>, PromptAction) -> Unit,
    onCardActionClick: (Identifier<Prompt, UUID>, PromptActionType) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.padding(bottom = 15.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // The weighted Spacer pushes the avatar to the trailing edge; without an avatar, the
        // status menu sits alone at the start.
        Row(modifier = Modifier.fillMaxWidth()) {
            ActionMenu(viewData = viewData, onAction = onStatusActionClick)
            Spacer(modifier = Modifier.weight(1f))
            viewData.avatar?.let { avatar ->
                AvatarImage(
                    avatar, modifier = Modifier
                        .padding(top = 16.dp, end = 16.dp)
                        .size(32.dp)
                )
            }
        }
        // The title is capped at two lines and the label at one, so long text cannot stretch the
        // card without limit.
        Text(
            text = viewData.title,
            modifier = Modifier.padding(start = 16.dp, end = 56.dp),
            fontWeight = FontWeight.SemiBold,
            maxLines = 2
        )
        viewData.metadataText?.let { metadata ->
            Text(
                text = metadata,
                modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp),
                color = AppThemeColors.tintColor(MaterialTheme.colors.onSurface),
                fontSize = 13.sp,
                style = MaterialTheme.typography.body2
            )
        }
        // Styled like the metadata line but semibold, so participants stand out from the metadata.
        viewData.participantsText?.let { text ->
            Text(
                text = text,
                modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp),
                color = AppThemeColors.tintColor(MaterialTheme.colors.onSurface),
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.body2
            )
        }
        // Goes through PromptLabel, so the unread dot appears only next to a comment; no comment
        // means no dot, even when showUnreadIndicator is set.
        viewData.commentText?.let { comment ->
            PromptLabel(comment, viewData)
        }

        // The card-level button appears only when action is non-null, and its clicks go to
        // onCardActionClick, separate from the status menu's handler.
        viewData.action?.let { button ->
            ActionButton(button, viewData, onCardActionClick)
        }
    }
}
