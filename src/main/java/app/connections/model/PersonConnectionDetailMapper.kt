/*
 * Adapts ListItemHelper.getLabel into a function over PersonConnection values.
 */
package app.connections.model

import app.list.ListItemHelper

class PersonConnectionDetailMapper : (PersonConnection) -> Any {
    override fun invoke(p1: PersonConnection): Any {
        return ListItemHelper.getLabel(p1)
    }
}
