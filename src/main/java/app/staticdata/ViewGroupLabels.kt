/*
 * Maps view group ids to display labels through string resources, and checks whether a list of
 * groups lacks all of the primary ones.
 */
package app.staticdata

import app.resources.ContextResourceProvider
import app.resources2.ResourceProvider as StringResolver
import app.view.GroupId
import app.view.ViewItemGroup
import com.brivotor.android.getbusy.R

class ViewGroupLabels(resourceProvider: ContextResourceProvider) {
	private val stringResolver: StringResolver = resourceProvider

	companion object {
		@JvmStatic
		fun hasVisiblePromptGroups(promptGroups: List<ViewItemGroup<*>>): Boolean {
			// True only for a non-empty list with no ActionExpected, Active or Paused group:
			// [Archived] gives true, [] gives false, and [Active, Archived] gives false.
			return when {
				promptGroups.isEmpty() -> false
				promptGroups.none {
					when (it.groupId) {
						GroupId.ActionExpected,
						GroupId.Active,
						GroupId.Paused -> true
						else -> false
					}
				} -> true
				else -> false
			}
		}
	}

	fun groupLabel(groupId: GroupId): String? {
		// Active and ActionExpected have no label, Paused reuses the Later string, Other shows its
		// raw key, and any other id gives null.
		return when (groupId) {
			GroupId.Inactive -> stringResolver.getString(R.string.view_group_inactive)
			GroupId.Active -> null
			GroupId.ActionExpected -> null
			GroupId.Later -> stringResolver.getString(R.string.view_group_later)
			GroupId.Paused -> stringResolver.getString(R.string.view_group_later)
			GroupId.Canceled -> stringResolver.getString(R.string.view_group_cancelled)
			GroupId.Archived -> stringResolver.getString(R.string.view_group_archived)
			GroupId.CaughtUp -> stringResolver.getString(R.string.view_group_caught_up)
			is GroupId.Other -> groupId.rawKey
			else -> null
		}
	}
}
