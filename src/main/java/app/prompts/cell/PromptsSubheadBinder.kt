/*
 * Renders a full-width subhead row as an Epoxy model, with a title and an optional action button
 * that reports its group when clicked. createBinding finds the button and text view in the
 * ConstraintLayout root. bind then applies the text, button visibility, click handler and any
 * background or margin overrides. The model id is the group's key, so each group's subhead keeps
 * the same id across rebuilds.
 */
package app.prompts.cell

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ConstraintButtonTextBinding
import app.view.GroupId
import com.brivotor.android.getbusy.R
import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel
import com.google.android.material.button.MaterialButton
import app.theme.ViewFinder

data class PromptsSubheadBinder(
    private val groupId: GroupId = GroupId.Default,
    private val text: String,
    private val actionText: String? = null,
    private val actionClicked: ((GroupId) -> Unit)? = null,
    private val marginBottom: Int? = null,
    private val marginTop: Int? = marginBottom,
    private val backgroundColor: Int? = null
) : ViewBindingEpoxyModel<ConstraintButtonTextBinding> () {

    /** The group and its optional click under the names the Java click handler reads. */
    @JvmField
    val group: GroupId = groupId

    @JvmField
    val onClick: ((GroupId) -> Unit)? = actionClicked

    override fun getDefaultLayout() = R.layout.item_prompts_subhead

    /**
     * Returning the whole span count makes the row fill the full width of a grid.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int) = totalSpanCount

    init {
        id(groupId.key)
    }

    override fun bind(binding: ConstraintButtonTextBinding): Unit = with(binding) {
        // A null background colour leaves the root's background as it is.
        backgroundColor?.let { root.setBackgroundColor(it) }
        textView.also {
            it.text = text
        }
        button.apply {
            this.text = actionText
            // Without action text the button is GONE, so it takes no space in the row.
            visibility = if (actionText == null) View.GONE else View.VISIBLE
            // The listener is set even when actionClicked is null, and a click then does nothing.
            setOnClickListener { actionClicked?.invoke(groupId) }
        }
        textView.apply {
            (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                if (marginTop != null) topMargin = marginTop
                if (marginBottom != null) bottomMargin = marginBottom
            }?.also { layoutParams = it }
        }
    }

    override fun createBinding(view: View): ConstraintButtonTextBinding {
        // Tracks which child is missing for the error message
        var missingId = R.id.itemPromptsSubheadButton
        val button = ViewFinder.findChildViewById(R.id.itemPromptsSubheadButton, view) as MaterialButton?
        if (button != null) {
            // Once the button is found, the text view becomes the id reported if the next lookup
            // fails.
            missingId = R.id.itemPromptsSubheadText
            val textView = ViewFinder.findChildViewById(R.id.itemPromptsSubheadText, view) as TextView?
            if (textView != null) {
                return ConstraintButtonTextBinding(view as ConstraintLayout, button, textView)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
