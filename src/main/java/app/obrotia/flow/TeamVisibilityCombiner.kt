/*
 * Picks the final team visibility: hiding wins, then the primary visibility is used unless it is
 * GONE and a fallback exists.
 */
package app.obrotia.flow

import viewdata.TeamVisibility

internal class TeamVisibilityCombiner {

    suspend operator fun invoke(
        visibility: TeamVisibility,
        fallbackVisibility: TeamVisibility?,
        hideTeam: Boolean
    ): TeamVisibility =
        when {
            hideTeam -> TeamVisibility.GONE
            visibility != TeamVisibility.GONE || fallbackVisibility == null -> visibility
            else -> fallbackVisibility
        }

}
