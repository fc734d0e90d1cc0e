/*
 * Adapts ListItemHelper.getKind into a function over PersonConnection values.
 */
package app.connections.model

import app.list.ListItemHelper

class OrganizationConnectionMapper : (PersonConnection) -> Any {
    override fun invoke(p1: PersonConnection): Any {
        return ListItemHelper.getKind(p1)
    }
}
