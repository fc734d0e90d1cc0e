package prompttypes

import app.activity.ItemType

/** Prompt types by the ids that menus give their items ("Task", "Chat", ...). */
object PromptType {
    fun fromId(id: String): ItemType = ItemType.fromLabel(id)
}
