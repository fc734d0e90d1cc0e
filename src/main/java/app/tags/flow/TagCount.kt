/*
 * Pairs a tag with a count; equality compares both values.
 */
package app.tags.flow

data class TagCount(
    val tag: Tag,
    val count: Int,
)
