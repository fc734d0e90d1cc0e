/*
 * Drives swipe-to-remove on relation cells in an Epoxy list. A cell can be swiped only when its
 * view data marks it removable. A completed swipe passes the cell's type to its remove callback.
 * While the swipe is in progress, a background and a "remove" label are painted into the revealed
 * strip. The drawable, label and paint are created once per instance and reused on every frame.
 */
package app.pelteren.relations

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import app.resources2.getDimension
import app.resources2.getThemeColor
import com.airbnb.epoxy.EpoxyTouchHelper.SwipeCallbacks as StatusColor
import com.brivotor.android.getbusy.R

class SwipeToRemoveCallback(
    val context: Context,
) : StatusColor<PromptRelationCellBinder>() {
    private val backgroundDrawable: Drawable? = AppCompatResources.getDrawable(context, R.drawable.bg_swipe_to_remove)
    private val removeLabel = context.getString(R.string.relation_menu_remove)
    private val labelPaint = Paint().apply {
        this.color = context.getThemeColor(R.attr.colorOnError)
        this.isAntiAlias = true
        this.style = Paint.Style.FILL
        this.textSize = context.getDimension(R.dimen.prompt_relations_swipe_remove_text)
        this.typeface = Typeface.create("sans-serif-light", Typeface.NORMAL)
        this.textAlign = Paint.Align.LEFT
    }
    private val textBounds = Rect()

    override fun isSwipeEnabledForModel(model: PromptRelationCellBinder): Boolean {
        return model.viewData.isRemovable
    }

    override fun onSwipeCompleted(model: PromptRelationCellBinder, itemView: View, position: Int, direction: Int) {
        model.onRemoveClicked(model.viewData.type)
    }

    override fun onSwipeProgressChanged(model: PromptRelationCellBinder, itemView: View, dX: Float, canvas: Canvas) {
        // Scales the swipe fraction to pixels. With a width of 400 and dX of -0.25, left is -100,
        // so the strip covers the rightmost 100px.
        val left = itemView.width * dX
        val startX = itemView.right + left
        // Draw the swipe background
        backgroundDrawable?.setBounds(startX.toInt(), itemView.top, itemView.right, itemView.bottom)
        backgroundDrawable?.draw(canvas)

        // Draw "remove" text, vertically centered in the item
        val marginStart = context.getDimension(R.dimen.prompt_relations_swipe_remove_margin_start)
        val removeTextX = startX + marginStart
        labelPaint.getTextBounds(removeLabel, 0, removeLabel.length, textBounds)
        // Puts the baseline where the glyphs centre on the row's middle. With top 0, height 100
        // and a bounds centre of -12, the baseline is 62.
        val removeTextY = itemView.top + (itemView.height / 2) - textBounds.exactCenterY()
        canvas.drawText(removeLabel, removeTextX, removeTextY, labelPaint)
    }
}
