/*
 * Defines the actions a prompt can offer. Each one carries the name used for it in API data, a
 * string and a drawable resource for its menu entry, and an optional icon tint.
 * StatusControlPresenter gives each menu item the id ordinal + 10, and codeMap uses the same
 * offset of 10 to map an id back to its constant.
 */
package com.brivotor.app.prompts.ui.actions

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.brivotor.android.getbusy.R
import app.views.ViewColor
import app.views.AttrColor

public enum class PromptAction(
  @JvmField public val apiName: String,
  @StringRes public val labelResId: Int,
  @DrawableRes public val iconResId: Int,
  public val iconTint: ViewColor?
) {
  ARCHIVE(
    apiName = "archive",
    labelResId = R.string.prompt_action_archive,
    iconResId = R.drawable.ic_archive,
    iconTint = null,
  ),

  /**
   * CANCEL is the only constant with a tint, which is resolved from a theme attribute when its
   * menu item is built.
   */
  CANCEL(
    apiName = "cancel",
    labelResId = R.string.prompt_action_cancel,
    iconResId = R.drawable.ic_cancel_prompt,
    iconTint = AttrColor(R.attr.colorBrandDestructive),
  ),

  COMPLETE(
    apiName = "complete",
    labelResId = R.string.prompt_action_complete,
    iconResId = R.drawable.ic_complete_prompt,
    iconTint = null,
  ),

  /**
   * PAUSE_UNTIL_NEXT_WEEK, PAUSE_UNTIL_TIME and PAUSE_UNTIL_TOMORROW differ only in their API name
   * and resources.
   */
  PAUSE_UNTIL_NEXT_WEEK(
    apiName = "pauseUntilNextWeek",
    labelResId = R.string.prompt_action_pause_until_next_week,
    iconResId = R.drawable.ic_pause_until_next_week,
    iconTint = null,
  ),

  PAUSE_UNTIL_TIME(
    apiName = "pauseUntilTime",
    labelResId = R.string.prompt_action_pause_until_time,
    iconResId = R.drawable.ic_pause_until_time,
    iconTint = null,
  ),

  PAUSE_UNTIL_TOMORROW(
    apiName = "pauseUntilTomorrow",
    labelResId = R.string.prompt_action_pause_until_tomorrow,
    iconResId = R.drawable.ic_pause_until_tomorrow,
    iconTint = null,
  ),

  REOPEN(
    apiName = "reopen",
    labelResId = R.string.prompt_action_reopen,
    iconResId = R.drawable.ic_reopen,
    iconTint = null,
  ),

  RESUME(
    apiName = "resume",
    labelResId = R.string.prompt_action_resume,
    iconResId = R.drawable.ic_resume,
    iconTint = null,
  ),

  /**
   * This constant reuses COMPLETE's label and icon, so the two look identical in a menu and differ
   * only in apiName.
   */
  SUGGEST_COMPLETE(
    apiName = "suggestComplete",
    labelResId = R.string.prompt_action_complete,
    iconResId = R.drawable.ic_complete_prompt,
    iconTint = null,
  ),

  UNARCHIVE(
    apiName = "unarchive",
    labelResId = R.string.prompt_action_unarchive,
    iconResId = R.drawable.ic_unarchive,
    iconTint = null,
  ),

  UNCANCEL(
    apiName = "uncancel",
    labelResId = R.string.prompt_action_uncancel,
    iconResId = R.drawable.ic_uncancel,
    iconTint = null,
  ),
  ;

  public companion object {
    /**
     * Codes follow declaration order: ARCHIVE (ordinal 0) maps from 10, CANCEL from 11, and
     * UNCANCEL (ordinal 10) from 20. Inserting or reordering constants therefore shifts every
     * later code.
     */
    public val codeMap: Map<Int, PromptAction> = values().associateBy { it.ordinal + 10 }
  }
}
