/*
 * Resolves the theme's selectableItemBackground drawable from the attachment cell root view's
 * context each time it is invoked, so the drawable follows that context's theme.
 */
package app.share.incoming

import android.graphics.drawable.Drawable
import app.share.incoming.ShareIncomingAttachmentCellBinding
import app.resources2.getThemeDrawable
import com.brivotor.android.getbusy.R

class ShareSelectableBackgroundProvider(
    private val binding: ShareIncomingAttachmentCellBinding
) : () -> Drawable? {
    override fun invoke(): Drawable? {
        val context = binding.root.context
        return context.getThemeDrawable(R.attr.selectableItemBackground)
    }
}
