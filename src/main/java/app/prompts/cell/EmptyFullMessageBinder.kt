/*
 * Epoxy model that shows a text message in the empty-full-message layout, binding the text into a
 * view binding created from the inflated view.
 */
package app.prompts.cell

import android.view.View
import com.brivotor.android.getbusy.R
import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel
import app.binding.FrameTextBinding

/**
 * Displays the given [text] as an empty state message.
 */
data class EmptyFullMessageBinder(private val text: String) :
    ViewBindingEpoxyModel<FrameTextBinding>() {

    init {
        // With a fixed id, every instance stands for the same list item; as a data class, equality
        // compares the text.
        id("EmptyFullMessage")
    }

    override fun getDefaultLayout(): Int =
        R.layout.item_empty_full_message

    override fun bind(binding: FrameTextBinding) {
        binding.textView.text = text
    }

    override fun createBinding(view: View): FrameTextBinding =
        FrameTextBinding.bind(view)
}
