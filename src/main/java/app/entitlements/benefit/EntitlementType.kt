/*
 * Lists the entitlement types with the names the API uses for them, and resolves a type from such
 * a name.
 */
package app.entitlements.benefit

enum class EntitlementType(val apiName: String) {
    ACTIVE_PROJECT_COUNT(apiName = "NumberOfActiveProjectsPerAccount"),
    ACTIVE_PROMPT_COUNT(apiName = "NumberOfActivePrompts"),
    CONNECTION_COUNT(apiName = "NumberOfContacts"),
    PAID_SMART_VIEWS(apiName = "PaidGarreRel"),
    PARTICIPANT_LIMIT(apiName = "NumberOfParticipants"),
    PROMPT_COUNT(apiName = "NumberOfPrompts"),
    SHOW_PLANS(apiName = "ShowPlans"),
    TAG_COUNT(apiName = "NumberOfTagsPerAccount"),
    TAGS_ENABLED(apiName = "Tags");

    companion object EntitlementTypeLookup {
        /**
         * Built once from all values, and find returns null for a name not in this table.
         */
        val byApiName = values().associateBy(EntitlementType::apiName)
        fun find(key: String) = byApiName[key]
    }
}
