/*
 * Epoxy model that shows one section heading as the text of a TextView.
 */
package app.pelteren.participants

import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.brivotor.android.getbusy.R

data class PromptParticipantsSubheadBinder(val headerTitle: String): EpoxyModel<TextView>() {
    init {
        // Epoxy tells models apart by id, so the heading text becomes part of this model's id.
        id("PromptParticipantsSubhead-$headerTitle")
    }

    override fun bind(itemView: TextView) {
        itemView.text = headerTitle
    }

    override fun getDefaultLayout() = R.layout.item_prompt_participants_subhead }
