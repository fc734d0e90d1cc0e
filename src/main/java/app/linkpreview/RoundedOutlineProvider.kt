package app.linkpreview

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class RoundedOutlineProvider(private val radius: Int) : ViewOutlineProvider() {
  
  /**
   * Example: for a 300x200 view with radius 16 the outline is 0,0,300,216. The lower rounded
   * corners fall outside the view, so clipping leaves them square.
   */
  override fun getOutline(view: View, outline: Outline) {
    // The outline reaches below the view by the radius, so only the top corners are rounded
    outline.setRoundRect(0, 0, view.width, view.height + radius, radius.toFloat())
  }
}
