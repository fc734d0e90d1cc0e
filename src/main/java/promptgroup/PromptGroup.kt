/*
 * Aliases for grouped prompt lists.
 */
package promptgroup

import app.activity.Prompt
import app.view.GroupId
import app.view.ViewItemGroup

/** A configured group of prompts in a prompt list (the view configuration's group tree). */
typealias PromptGroup = ViewItemGroup<Prompt>

/**
 * The identifier type of a prompt group.
 */
typealias PromptGroupId = GroupId
