/*
 * Converts stored view configuration DTOs into ViewConfiguration models, building each top-level
 * group inline and nested groups through a recursive helper that applies the same field rules.
 * Absent optional fields become defaults: empty lists for grouping strategies, ordering and child
 * groups, 0 for the limit, while absent filters stay null.
 */
package app.staticdata

import app.localdata.ViewConfigurationLocalDto
import app.view.GroupId
import app.view.PausedRangeKind
import app.view.ViewConfiguration
import app.view.ViewConfigurationFilter
import app.view.ViewConfigurationFilterOption
import app.view.ViewConfigurationGroup
import app.view.ViewConfigurationOrdering
import app.view.ViewKey
import com.brivotor.app.staticdata.remote.ViewConfigurationRemoteDto

object ViewConfigurationMapper {

    /**
     * Produces one ViewConfiguration per DTO, in input order; grouping strategy labels for which
     * BY_LABEL.get returns null are dropped by mapNotNull instead of failing the mapping.
     */
    fun mapDtos(localDtos: List<ViewConfigurationLocalDto>): List<ViewConfiguration> {
        return localDtos.map {
            val dto = it.configuration
            ViewConfiguration(
                viewId = ViewKey.ViewKeyLookup.fromKey(dto.view_id),
                filterOptions = dto.filter_by?.mapFilters(),
                groups = dto.groups.map { gb ->
                    ViewConfigurationGroup(
                        groupId = GroupId.GroupIdFactory.fromKey(gb.group_id),
                        groupingStrategies = gb.grouping_strategy
                            ?.mapNotNull(PausedRangeKind.BY_LABEL::get) ?: emptyList(),
                        filterOptions = gb.filter_by?.mapFilters(),
                        ordering = gb.order_by?.map { obv ->
                            ViewConfigurationOrdering(obv.prop, obv.desc)
                        } ?: emptyList(),
                        limit = gb.limit ?: 0,
                        // nested group recursion
                        childGroups = gb.groups?.map { gc ->
                            mapGroup(gc)
                        } ?: emptyList(),
                    )
                }
            )
        }
    }

    /**
     * Recursion stops at a group whose groups field is null or empty, so the depth of the result
     * follows the nesting of the DTO.
     */
    fun mapGroup(gc: ViewConfigurationRemoteDto.Group): ViewConfigurationGroup {
        return ViewConfigurationGroup(
            groupId = GroupId.GroupIdFactory.fromKey(gc.group_id),
            groupingStrategies = gc.grouping_strategy
                ?.mapNotNull(PausedRangeKind.BY_LABEL::get) ?: emptyList(),
            filterOptions = gc.filter_by?.mapFilters(),
            ordering = gc.order_by?.map { obv ->
                ViewConfigurationOrdering(obv.prop, obv.desc)
            } ?: emptyList(),
            limit = gc.limit ?: 0,
            childGroups = gc.groups?.map { mapGroup(it) } ?: emptyList()
        )
    }

    /**
     * Maps each inner [List] of [ViewConfigurationRemoteDto.Filter] to a [ViewConfigurationFilterOption].
     */
    fun List<List<ViewConfigurationRemoteDto.Filter>>.mapFilters(): List<ViewConfigurationFilterOption> {
        // Each inner list becomes one option with one filter per element, so [[a, b], [c]] yields
        // two options holding two filters and one filter; an empty outer list yields an empty
        // list.
        return map { lf ->
            ViewConfigurationFilterOption(
                lf.map { f ->
                    ViewConfigurationFilter(
                        tag = f.tag,
                        excludeTag = f.exclude
                    )
                }
            )
        }
    }
}
