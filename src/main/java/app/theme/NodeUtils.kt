/*
 * Walks a tree of FocusNode objects by focus state. It collects children while following each
 * active child's handler result, climbs to a matching parent or sibling, and reads a node's layout
 * bounds and attachment. The methods keep no state and recurse on node fields directly.
 */
package app.theme

import app.collection.NodeVector
import app.focus.FocusEvent
import app.focus.FocusNode
import app.focus.FocusRequesterHandle
import app.focus.FocusStatus.Active
import app.focus.FocusStatus.ActiveParent
import app.focus.FocusStatus.ActiveParentFocused
import app.focus.FocusStatus.Captured
import app.focus.FocusStatus.DeactivatedParent
import app.focus.FocusStatus.Inactive
import app.geometry.LayoutBounds
import com.google.android.gms.internal.measurement.fb_2

object NodeUtils : ConfigProvider {

    // Inactive children are kept as they are; active ones are replaced by the nodes their handler points to.
    @JvmStatic
    fun collectChildNodes(node: FocusNode): NodeVector<FocusNode> {
        val children = node.children
        val len = children.size
        // Children come back unchanged when empty or when none is active; only then is a new
        // vector built.
        if (len <= 0) return children

        val elements = children.content
        var inactive = false
        for (i in 0 until len) if (elements[i].focusState.isActive()) {
            inactive = true
            break
        }
        if (!inactive) return children

        val map = NodeVector(arrayOfNulls<FocusNode>(16))

        for (index in 0 until len) {
            val element = elements[index]
            if (!element.focusState.isActive()) {
                map.add(element)
                continue
            }
            val requester = element.focusProperties.handler.invoke(FocusEvent(7))

            // Cancel drops everything gathered so far and yields an empty vector for the whole
            // call; Redirect appends the active child's own collected children at the end.
            if (requester == FocusRequesterHandle.Cancel) {
                return NodeVector(arrayOfNulls<FocusNode>(16))
            } else if (requester == FocusRequesterHandle.Redirect) {
                val inner = collectChildNodes(element)
                map.addAll(map.size, inner)
            } else {
                // Any other handle contributes the non-null focus nodes of its holders.
                val holders = requester.holders
                holders.forEach { holder ->
                    holder.focusNode()?.also(map::add)
                }
            }
        }

        return map
    }

    /**
     * Climbs parents from an Active or ActiveParentFocused node until one is ActiveParent or
     * Captured; an Inactive or DeactivatedParent node, or a missing parent, gives null.
     */
    @JvmStatic
    fun findAncestor(node: FocusNode): FocusNode? = when (node.focusState) {
        ActiveParent, Captured -> node
        Active, ActiveParentFocused -> node.parent?.let { findAncestor(it) }
        Inactive, DeactivatedParent -> null
    }

    /**
     * Follows the sibling chain until a node is Active, returning null at its end.
     */
    @JvmStatic
    fun findSibling(node: FocusNode): FocusNode? {
        if (node.focusState == Active) return node
        val sibling = node.sibling ?: return null
        return findSibling(sibling)
    }

    /**
     * Bounding box of the node's coordinates within their layout root, or LayoutBounds.EMPTY when
     * the coordinates or the box are missing.
     */
    @JvmStatic
    fun resolveRect(node: FocusNode): LayoutBounds {
        node.coordinates?.let { coordinates ->
            LayoutUtils.findRoot(coordinates).boundingBoxOf(coordinates, false)?.let { return it }
        }
        return LayoutBounds.EMPTY
    }

    /**
     * False when coordinates or layoutNode is null.
     */
    @JvmStatic
    fun isLayoutAttached(node: FocusNode): Boolean =
        node.coordinates?.layoutNode?.isPlaced == true && node.coordinates?.layoutNode?.isAttached == true

	override fun provide(): Any {
		val entries = ConfigRegistry.entries
		return fb_2.c.d().g()
	}
}
