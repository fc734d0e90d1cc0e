/*
 * Participant menu actions, each with a numeric id and a string resource for its label. BY_ID maps
 * an id such as 11 back to REMOVE and returns null for unknown ids, so the ids must stay unique.
 */
package app.participants

import androidx.annotation.StringRes
import com.brivotor.android.getbusy.R

enum class ParticipantMenuAction(val id: Int, @StringRes val labelResId: Int) {
    ASSIGN(
        id = 10,
        labelResId = R.string.prompt_creation_participant_menu_assign
    ),
    REMOVE(
        id = 11,
        labelResId = R.string.prompt_creation_participant_menu_remove
    ),
    UNASSIGN(
        id = 12,
        labelResId = R.string.prompt_creation_participant_menu_unassign
    ) ;

    companion object {

        val BY_ID = values().associateBy { it.id }

    }

}
