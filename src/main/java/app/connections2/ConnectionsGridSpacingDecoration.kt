/*
 * Adds spacing around connection grid cells: 10 dp on the outer left and right edges, and half of
 * 4 dp above and below cells that have a row beside them on that side. Offsets come from the given
 * GridLayoutManager's span lookup, so it must be the layout manager the RecyclerView uses.
 */
package app.connections2

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources2.dpToPx

class ConnectionsGridSpacingDecoration(
    private val gridLayoutManager: GridLayoutManager,
    context: Context,
) : RecyclerView.ItemDecoration() {

    private val horizontalSpacing = context.dpToPx(10)
    private val verticalSpacing = context.dpToPx(4)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // The rect is cleared first so that every early return below leaves zero offsets.
        outRect.setEmpty()
        val adapter = parent.adapter ?: return
        val itemPosition = parent.getChildAdapterPosition(view)
        // Views that are being removed or are not yet bound have no adapter position.
        if (itemPosition == RecyclerView.NO_POSITION) return
        val spanSizeLookup = gridLayoutManager.spanSizeLookup
        val spanSize = spanSizeLookup.getSpanSize(itemPosition)
        // Items that span the whole row, such as the filters cell, get no offsets at all.
        if (spanSize == gridLayoutManager.spanCount) return
        val spanIndex = spanSizeLookup.getSpanIndex(itemPosition, gridLayoutManager.spanCount)

        val isFirstColumn = spanIndex == 0
        // For example, with 3 spans, an item at span index 2 with size 1 ends at 3 and is in the
        // last column.
        val isLastColumn = spanIndex + spanSize == gridLayoutManager.spanCount

        // The item is in the first row when all items up to it fit into one row.
        val isFirstRow = (0..itemPosition).run {
            // Span sizes are summed from position 0. Once the total exceeds spanCount, a row has
            // wrapped. For example, with spanCount 2 and sizes 1, 1, 1, position 2 sums to 3 and
            // is not in the first row.
            var spans = 0
            var result = true
            for (position in this) {
                spans += spanSizeLookup.getSpanSize(position)
                if (spans > gridLayoutManager.spanCount) {
                    result = false
                    break
                }
            }
            result
        }
        // The item is in the last row when all items from it to the end fit into one row.
        val isLastRow = if (!isFirstRow) {
            (itemPosition..adapter.itemCount - 1).run {
                // This uses the same summation, running forward to the last adapter position, and
                // is reached only for items outside the first row.
                var spans = 0
                var result = true
                for (position in this) {
                    spans += spanSizeLookup.getSpanSize(position)
                    if (spans > gridLayoutManager.spanCount) {
                        result = false
                        break
                    }
                }
                result
            }
        } else false

        outRect.left = if (isFirstColumn) horizontalSpacing else 0
        outRect.right = if (isLastColumn) horizontalSpacing else 0
        // Half the vertical spacing on each side gives the full 4 dp gap between two adjacent
        // rows.
        outRect.top = if (isFirstRow) 0 else verticalSpacing / 2
        outRect.bottom = if (isLastRow) 0 else verticalSpacing / 2
    }
}
