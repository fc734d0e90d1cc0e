/*
 * Bundles an optional team visibility with whether to show it.
 */
package com.brivotor.app.obrotia.ui.create

import viewdata.TeamVisibility

internal fun flagPair(
    visibility: TeamVisibility?,
    shouldShowTeamVisibility: Boolean
): Pair<TeamVisibility?, Boolean> {
    return Pair(visibility, shouldShowTeamVisibility)
}
