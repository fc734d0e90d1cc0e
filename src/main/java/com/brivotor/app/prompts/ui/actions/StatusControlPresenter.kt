/*
 * Shows a popup menu of prompt actions anchored to an image view. show dismisses any popup it
 * still references, builds one item per action, applies icon insets, and attaches a
 * PromptActionMenuListener that is given this presenter and the prompt id. When the anchor's
 * context is a LifecycleOwner, an observer dismisses the popup when that owner is destroyed, and
 * the observer is removed once the popup is dismissed. Only weak references to popups are kept.
 */
package com.brivotor.app.prompts.ui.actions

import actions.PromptActionMenuListener
import app.activity.Prompt
import android.content.Context
import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.appcompat.view.menu.MenuItemImpl
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.brivotor.android.getbusy.R
import identifiers.Identifier
import app.ui.views.MenuInsetHelper
import androidx.appcompat.content.res.AppCompatResources as ContextDrawables
import java.lang.ref.WeakReference
import java.util.UUID

public class StatusControlPresenter(
  public val onActionClicked: (promptId: Identifier<Prompt, UUID>, action: PromptAction) -> Unit
) {

  /**
   * Holds the last popup shown. It can yield null once the popup has been collected.
   */
  internal var popupRef: WeakReference<PopupMenu>? = null

  public fun show(
    anchor: ImageView,
    promptId: Identifier<Prompt, UUID>,
    actions: List<PromptAction>
  ) {
    // If there is an existing popup that's showing, then hide it.
    popupRef?.get()?.let {
      // Dismissing a popup that is no longer showing does nothing; the reference is cleared
      // either way so a stale one is never reused.
      it.dismiss()
    }
    popupRef = null

    val context = anchor.context
    val popupMenu = PopupMenu(context, anchor)
    generateMenuItemsFor(context, popupMenu, actions)
    MenuInsetHelper.applyMenuIconInsets(popupMenu, context)
    popupMenu.setOnMenuItemClickListener(
      PromptActionMenuListener(
        anchor = anchor,
        presenter = this,
        promptId = promptId
      )
    )

    // If the context is not a LifecycleOwner, no observer is registered and the popup is not
    // dismissed on destroy.
    val lifecycleOwner: LifecycleOwner? = context as? LifecycleOwner
    if (lifecycleOwner != null) {
      val lifecycleObserver =
        StatusControlLifecycleObserver(popupMenu)
      lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
      // Removing the observer on dismiss stops observers from piling up on the lifecycle across
      // repeated show calls.
      popupMenu.setOnDismissListener { lifecycleOwner.lifecycle.removeObserver(lifecycleObserver) }
    }
    popupMenu.show()
    // This is set only after show(), so the next call to show can dismiss this popup.
    popupRef = WeakReference(popupMenu)
  }

  private fun generateMenuItemsFor(
    context: Context,
    popupMenu: PopupMenu,
    actions: List<PromptAction>
  ) {
    val menu = popupMenu.menu
    for (action in actions) {
      // A disabled, non-checkable heading is placed just before PAUSE_UNTIL_TOMORROW and is
      // therefore omitted when that action is absent. Its id 0 sits below the offset, so it cannot
      // clash with action ids.
      if (action == PromptAction.PAUSE_UNTIL_TOMORROW) {
        menu.add(0, 0, 0, R.string.prompt_action_pause_until_group).let { item ->
          item as MenuItemImpl
          item.isEnabled = false
          item.isCheckable = false
        }
      }
      // Item ids are ordinal + 10, so CANCEL becomes 11, matching PromptAction.codeMap. Every item
      // has order 0, so items appear in insertion order.
      menu.add(0, action.ordinal + RESERVED_IDS_OFFSET, 0, action.labelResId)
        .let { itemWithoutText ->
          val icon = ContextDrawables.getDrawable(context, action.iconResId)
          (itemWithoutText as MenuItemImpl).icon = icon
          // ColorStateList.valueOf applies one colour to every state. Actions without a tint keep
          // the drawable's own colours.
          action.iconTint?.let { iconTint ->
            itemWithoutText.iconTintList = ColorStateList.valueOf(iconTint.resolveColor(context))
          }
        }
    }
  }

  /**
   * The observer keeps only a weak reference, so a registered observer does not keep a dismissed
   * popup alive.
   */
  private class StatusControlLifecycleObserver(
    popupMenu: PopupMenu
  ) : DefaultLifecycleObserver {

    private val popupRef: WeakReference<PopupMenu> = WeakReference(popupMenu)

    override fun onDestroy(owner: LifecycleOwner) {
      val popup: PopupMenu? = popupRef.get()
      popup?.dismiss()
    }
  }

  private companion object {
    /**
     * Starting action ids at 10 leaves id 0 free for the group heading.
     */
    const val RESERVED_IDS_OFFSET = 10
  }
}
