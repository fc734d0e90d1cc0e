/*
 * Holds the document detail screen's fixed composable contents as values of one object, so each
 * lambda is created once and the same instance is passed wherever a title, navigation icon,
 * section header, button label or menu item text is needed. All text comes from string resources,
 * so it follows the device locale.
 */
package app.documents.detail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.brivotor.android.getbusy.R
import app.icons.RoundedCloseIcon
import app.connection.ui.TextLabels

object DocumentDetailComposables {

    val titleContent: @Composable () -> Unit = {
        Text(text = stringResource(R.string.document_detail_title))
    }

    val navigationIconContent: @Composable () -> Unit = {
        Icon(
            imageVector = RoundedCloseIcon.icon,
            contentDescription = stringResource(R.string.toolbar_navigation_button_close_cd),
        )
    }

    /**
     * Both section headers use the same padding (start 20, top 24, end 16, bottom 8 dp); change
     * them together to keep the headings aligned.
     */
    val previousVersionsHeaderContent: @Composable LazyItemScope.() -> Unit = {
        TextLabels.Body(
            text = stringResource(id = R.string.document_detail_previous_versions_subhead),
            modifier = Modifier.padding(start = 20.dp, top = 24.dp, end = 16.dp, bottom = 8.dp),
        )
    }

    val relationsHeaderContent: @Composable LazyItemScope.() -> Unit = {
        TextLabels.IconWithText(
            painter = painterResource(id = R.drawable.ic_relations),
            contentDescription = null,
            text = stringResource(id = R.string.document_detail_relations_subhead),
            modifier = Modifier.padding(start = 20.dp, top = 24.dp, end = 16.dp, bottom = 8.dp),
        )
    }

    val newVersionButtonContent: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.document_detail_new_version),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            color = MaterialTheme.colors.primary,
            style = MaterialTheme.typography.button,
        )
    }

    /**
     * Its receiver is RowScope, so it can only be invoked from the content of a Row-based slot,
     * such as a button or menu item.
     */
    val relationsRemoveContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.document_detail_relations_remove),
        )
    }
}
