/*
 * Epoxy swipe callbacks for prompt cells. Swiping is allowed only when the cell's view data says
 * it can be swiped, and a completed swipe passes the model to onClick. While a swipe is in
 * progress, a background drawable and a label are drawn on the canvas behind the item. The
 * drawable, label text, paint and Rect are created once from the context and reused on every
 * frame.
 */
package app.prompts.cell

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.view.View
import app.resources2.getDimension
import app.resources2.getDimensionPixelSize
import app.resources2.getThemeColor
import com.airbnb.epoxy.EpoxyTouchHelper
import com.brivotor.android.getbusy.R
import androidx.appcompat.content.res.AppCompatResources as ContextDrawables

class SwipeToClearCallback(
    context: Context,
    private val onClick: (PromptCellBinder) -> Unit
) : EpoxyTouchHelper.SwipeCallbacks<PromptCellBinder>() {

    private val context = context
    private val background = ContextDrawables.getDrawable(context, R.drawable.bg_prompt_swipe_to_clear)
    private val text = context.getString(R.string.prompt_card_swipe_clear)
    private val paint = Paint().apply {
        color = context.getThemeColor(R.attr.colorSurface)
        isAntiAlias = true
        style = Paint.Style.FILL
        textSize = context.getDimension(R.dimen.prompt_card_clear_text)
        typeface = Typeface.create("sans-serif-light", Typeface.BOLD)
        textAlign = Paint.Align.LEFT
    }
    /**
     * getTextBounds fills this Rect on each frame, so no new Rect is allocated per draw.
     */
    private val bounds = Rect()

    override fun isSwipeEnabledForModel(promptCellBinder: PromptCellBinder): Boolean {
        return promptCellBinder.viewData.canBeSwiped
    }

    override fun onSwipeCompleted(model: PromptCellBinder, itemView: View, position: Int, direction: Int) {
        onClick(model)
    }

    override fun onSwipeProgressChanged(
        model: PromptCellBinder,
        itemView: View,
        dX: Float,
        canvas: Canvas
    ) {
        // dX is used as a fraction of the item width, so xPos is the left edge of the revealed
        // area measured back from the item's right. For example, width 400, right 400 and dX -0.25
        // give xPos 300.
        val xPos = (itemView.width * dX) + itemView.right

        background?.also {
            // The right edge reaches past the item's right by an extra dimension, so the
            // background also covers the area beyond the item's end.
            it.setBounds(
                /* left = */ xPos.toInt(),
                /* top = */ itemView.top,
                /* right = */ itemView.right + this.context.getDimensionPixelSize(R.dimen.prompt_card_clear_extra_end),
                /* bottom = */ itemView.bottom
            )
        }?.draw(canvas)

        // Measure first so the label can be centred vertically
        paint.getTextBounds(
            /* text = */ text,
            /* start = */ 0,
            /* end = */ text.length,
            /* bounds = */ bounds
        )
        // The baseline is the item's vertical middle minus the text bounds' centre, which is
        // negative above the baseline, so the text's middle lands on the item's middle. For
        // example, top 100, height 80 and exactCenterY -12 give y 152.
        canvas.drawText(
            text,
            xPos + context.getDimension(R.dimen.prompt_card_clear_text_margin_start),
            itemView.height / 2 + itemView.top - bounds.exactCenterY(),
            paint
        )
    }
}
