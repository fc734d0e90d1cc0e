package items

import app.activity.Prompt

/** A prompt as an item of a grouped prompt list. */
typealias PromptListItem = Prompt
