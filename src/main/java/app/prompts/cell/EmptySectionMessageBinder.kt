/*
 * Shows one line of text for an empty section as an Epoxy model whose view binding is built by
 * hand. createBinding finds the text view inside the FrameLayout root and wraps both. bind then
 * sets the text and overrides the matching margin in the text view's FrameLayout params only when
 * an override is given.
 */
package app.prompts.cell

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.binding.FrameTextBinding
import com.brivotor.android.getbusy.R
import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel
import app.theme.ViewFinder

data class EmptySectionMessageBinder(
    val id: String = ID,
    val text: String,
    val overrideMarginTop: Int? = null,
    val overrideMarginBottom: Int? = null
) : ViewBindingEpoxyModel<FrameTextBinding> () {

    override fun getDefaultLayout() = R.layout.item_empty_section_message

    init {
        // The init block runs after the constructor properties are set, so the id passed in (or ID
        // by default) becomes the model's Epoxy id.
        id(id)
    }

    override fun bind(binding: FrameTextBinding): Unit = with(binding) {
        textView.also {
            it.text = text
            if (overrideMarginTop != null || overrideMarginBottom != null) {
                // The cast requires the text view's parent to be a FrameLayout. An override left
                // null keeps the margin the view already has.
                it.layoutParams = (it.layoutParams as FrameLayout.LayoutParams).apply {
                    overrideMarginTop?.let { topMargin = it }
                    overrideMarginBottom?.let { bottomMargin = it }
                }
            }
        }
    }

    override fun createBinding(view: View): FrameTextBinding {
        val textView = ViewFinder.findChildViewById(R.id.itemEmptySectionMessageText, view) as TextView?
        if (textView == null) {
            // getResourceName turns the numeric id into its readable name for the exception
            // message.
            val resourceName = view.resources.getResourceName(R.id.itemEmptySectionMessageText)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return FrameTextBinding(view as FrameLayout, textView)
    }

    private companion object {
        const val ID = "EmptyActive"
    }
}
