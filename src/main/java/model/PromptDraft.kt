package model

import app.activity.ItemType

/** The prompt being set up on the type selection screen: the type chosen so far. */
data class PromptDraft(val type: ItemType)
