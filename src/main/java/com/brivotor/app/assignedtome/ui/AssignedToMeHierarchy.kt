/*
 * Records where the user is in the assigned-to-me drill-down, as the current node plus the chain
 * of parent nodes above it; the no-argument constructor starts at the root with no parents. Tag
 * and smart view identifiers along that path are derived on demand from the parents followed by
 * the current node. The class is Parcelable so it can travel as an Intent extra. writeToParcel and
 * the parcel constructor must use the same order: the current node, then the parent count, then
 * each parent. Each node is written as a type string followed by its payload, and HierarchyParser
 * turns that back into a node.
 */
package com.brivotor.app.assignedtome.ui

import android.os.Parcel
import android.os.Parcelable
import extensions.android.writeEnum
import identifiers.Identifier
import app.util.readUuid
import app.util.writeUuid
import app.garrerel.model.SmartViewType
import app.tags.flow.Tag
import java.util.UUID

data class AssignedToMeHierarchy(
    val current: HierarchyNode,
    val parents: List<HierarchyNode>,
) : Parcelable {
    constructor() : this(HierarchyNode.RootNode, emptyList())

    /**
     * Example: parents [RootNode, Tag(a)] with current SmartView(s) yields [a] here and [s] from
     * smartViewIds.
     */
    val tagIds: List<Identifier<Tag, UUID>>
        get() = (parents + current).filterIsInstance<HierarchyNode.Tag>()
            .map(HierarchyNode.Tag::id)

    val smartViewIds: List<SmartViewType>
        get() = (parents + current).filterIsInstance<HierarchyNode.SmartView>()
            .map(HierarchyNode.SmartView::id)

    /**
     * True only for the default state; a RootNode current with any parent still counts as not
     * root.
     */
    val isRoot: Boolean
        get() = current == HierarchyNode.RootNode && parents.isEmpty()

    /**
     * Whether going back leaves the hierarchy (to the parent screen) rather than going up one
     * level: only from its root.
     */
    fun shouldNavigateUp(): Boolean = isRoot

    /**
     * Up from a screen at the root goes to its parent screen; below the root there is no parent
     * screen that shows this level, so such a screen just closes.
     */
    fun canNavigateUp(): Boolean = isRoot

    constructor(parcel: Parcel) : this(
        HierarchyParser.readNode(parcel)!!,
        ArrayList<HierarchyNode>().apply {
            // A parent whose type string is unknown, or whose smart view ordinal is negative, is
            // dropped, so the list can be shorter than the stored count.
            repeat(parcel.readInt()) {
                HierarchyParser.readNode(parcel)?.let(this::add)
            }
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        writeNode(current, parcel)
        parcel.writeInt(parents.size)
        parents.forEach { writeNode(it, parcel) }
    }

    companion object CREATOR : Parcelable.Creator<AssignedToMeHierarchy> {
        override fun createFromParcel(parcel: Parcel): AssignedToMeHierarchy {
            return AssignedToMeHierarchy(parcel)
        }

        override fun newArray(size: Int): Array<AssignedToMeHierarchy?> {
            return arrayOfNulls(size)
        }

        private fun writeNode(node: HierarchyNode, parcel: Parcel) {
            when (node) {
                HierarchyNode.RootNode -> parcel.writeString("Root")
                is HierarchyNode.SmartView -> {
                    parcel.writeString("SmartView")
                    parcel.writeEnum(node.id)
                }
                is HierarchyNode.Tag -> {
                    parcel.writeString("Tag")
                    parcel.writeUuid(node.id)
                }
            }
        }
    }

    object HierarchyParser {
        fun readNode(parcel: Parcel): HierarchyNode? {
            // A null type string ends the read with null before any payload is consumed.
            return when (parcel.readString() ?: return null) {
                "Tag" -> HierarchyNode.Tag(parcel.readUuid())
                "Root" -> HierarchyNode.RootNode
                // A negative ordinal stands for a missing value
                "SmartView" -> parcel.readInt().let { if (it >= 0) SmartViewType.values()[it] else null }
                    ?.let { HierarchyNode.SmartView(it) }
                else -> null
            }
        }
    }

    sealed class HierarchyNode {
        data class Tag(val id: Identifier<app.tags.flow.Tag, UUID>) : HierarchyNode()
        data class SmartView(val id: SmartViewType) : HierarchyNode()
        object RootNode : HierarchyNode()
    }
}
