/*
 * Returns the theme's borderless selectable-item background drawable, resolved through the bound
 * root view's context each time it is invoked.
 */
package app.prompts.cell

import app.binding.RootBinding
import app.resources2.getThemeDrawable
import com.brivotor.android.getbusy.R

class RootSelectableBackgroundProvider(
    private val root: RootBinding
) : (() -> Any?) {

    override fun invoke(): Any? {
        val resources = root.root.context
        val id = R.attr.selectableItemBackgroundBorderless
        return resources.getThemeDrawable(id)
    }
}
