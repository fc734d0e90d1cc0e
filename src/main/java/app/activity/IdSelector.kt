/*
 * Function object that returns a prompt's title as its value.
 */
package app.activity

object IdSelector : (Prompt) -> Any? {

    override fun invoke(p1: Prompt): Any? = p1.title
}
