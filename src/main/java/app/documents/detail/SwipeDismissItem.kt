/*
 * Draws a DocumentRelationCell for one relation, passing the action callback through and giving it
 * a modifier built from the stored modifier and style.
 */
package app.documents.detail

import androidx.activity.p_2
import androidx.activity.result.m_2
import androidx.compose.runtime.Composable
import app.connectiondetail.documents2.DocumentRelationViewData
import app.documents.model.DocumentRelationKey
import c0.f_2
import com.brivotor.app.documents.ui.detail.DocumentRelationCell
import f0.u_2
import v0.h_2
import y.w0_2

internal class SwipeDismissItem(
    private val document: DocumentRelationViewData,
    private val onAction: (DocumentRelationKey) -> Unit,
    private val modifier: h_2,
    private val style: f_2,
) {

    @Composable
    operator fun w0_2.invoke() {
        DocumentRelationCell(
            document,
            onAction,
            // background in the colour from the composition local, clipped to the same shape
            p_2.h(
                m_2.d(modifier, u_2.a_5.current.k(), style),
                style
            )
        )
    }
}
