/*
 * Turns stored entries into smart views by matching each entry name exactly against the type
 * labels.
 */
package app.garrerel.model

import app.entitlements.benefit.FeatureBenefit
import app.garrerel.local.LocalEntry

object SmartViewMapper {

    fun localsToEntities(
        locals: List<LocalEntry>,
        benefit: FeatureBenefit?
    ): List<SmartView> =
        locals.mapNotNull { local ->
            val type = SmartViewType.BY_LABEL[local.name] ?: return@mapNotNull null
            // Names with no matching label are dropped. Only counted types carry the benefit, so
            // ALL_NOTES always gets null.
            SmartView(
                type,
                local.count,
                if (type.hasCount) benefit else null
            )
        }
}
