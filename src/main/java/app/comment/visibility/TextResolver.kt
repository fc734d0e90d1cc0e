/*
 * A contract for resolving a string key into nullable text for a comment and prompt. It takes an
 * optional user and field substitutions, which default to none.
 */
package app.comment.visibility

import app.activity.Comment
import app.activity.Prompt
import app.model.user.User
import app.view.FilterField

interface TextResolver {
    fun resolve(key: String, comment: Comment, prompt: Prompt, user: User? = null, map: Map<FilterField, String> = mapOf()): String?
}
