/*
 * Function object that returns a prompt's createdAt value.
 */
package app.activity

object TimestampSelector : (Prompt) -> Any? {

    override fun invoke(p1: Prompt): Any? = p1.createdAt
}
