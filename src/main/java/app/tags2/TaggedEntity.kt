/*
 * Exposes an item's tags both as plain labels and as Tag objects.
 */
package app.tags2

import app.tags.flow.Tag

interface TaggedEntity {

    val tags : List<String>
    val tagEntries : List<Tag>

}
