/*
 * A Compose version of the document row: one Row holding a tinted kind icon, a single-line title
 * and a trailing slot. The trailing slot shows either a spinner or the file type label. The caller
 * supplies the shape, so the same cell can be drawn with rounded or square corners, and a tap
 * anywhere on the row passes the whole viewData to onClick. The description field is not shown by
 * this composable.
 */
package app.connectiondetail.documents2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.style.ColorTones

@Composable
fun DocumentCell(
    viewData: DocumentCellViewData,
    onClick: (DocumentCellViewData) -> Unit,
    shape: Shape,
    modifier: Modifier = Modifier
) {
    // Inside the clickable lambda, this is viewData. The modifier chain is built outside Row's
    // content lambda, where this would be RowScope instead.
    with(viewData) {
        // The clip comes after the background and before clickable, so the press ripple is cut to
        // the same shape as the background.
        Row(
            modifier = modifier
                .background(MaterialTheme.colors.secondary, shape)
                .clip(shape)
                .clickable { onClick(this) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon box is 28dp, and its inner 4dp padding leaves a 20dp white glyph.
            // RoundedCornerShape(6) takes a percentage, which gives about 1.7dp corners on 28dp.
            Icon(
                painter = painterResource(id = fileKind.getIconResId()),
                contentDescription = stringResource(id = fileKind.getTitleResId()),
                modifier = Modifier
                    .padding(start = 16.dp)
                    .size(28.dp)
                    .background(Color(fileKind.getColor().resolveColor(LocalContext.current)), RoundedCornerShape(6))
                    .padding(4.dp),
                tint = Color.White
            )

            // weight(1f) gives the title all the width left over, so the trailing spinner or label
            // keeps its natural width and a long title is cut with an ellipsis.
            Text(
                text = title,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp).weight(1f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.body1
            )

            // A running upload replaces the file type label with a spinner
            if (showProgressIndicator) {
                // requiredSize keeps the spinner at exactly 16dp even if the row passes it tighter
                // or looser constraints.
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(top = 12.dp, end = 16.dp, bottom = 12.dp)
                        .requiredSize(16.dp),
                    color = ColorTones.secondaryTone(MaterialTheme.colors.onSurface),
                    strokeWidth = 2.dp
                )
            } else if (fileType != null) {
                // This label is reached only when no upload is running; a null fileType leaves the
                // trailing slot empty.
                Text(
                    text = fileType,
                    modifier = Modifier.padding(top = 12.dp, end = 16.dp, bottom = 12.dp),
                    color = ColorTones.secondaryTone(MaterialTheme.colors.onSurface),
                    maxLines = 1,
                    style = MaterialTheme.typography.body1
                )
            }
        }
    }
}
