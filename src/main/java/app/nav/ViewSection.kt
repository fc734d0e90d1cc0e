/*
 * Lists the app's navigable sections, each paired with a distinct route string.
 */
package app.nav

/**
 * Route strings often differ from the constant names. For example, CONNECTIONS uses contacts and
 * PROJECT_DETAIL uses teamProject, so match on route, not on name.
 */
enum class ViewSection(val route: String) {
    ASSIGNED_TO_ME("mytasks"),
    ATTACHMENTS("attachments"),
    COMMENT("comment"),
    CONNECTION_DETAIL("contact"),
    CONNECTION_DOCUMENTS("contactDocuments"),
    CONNECTION_PROMPTS("contactPrompts"),
    CONNECTIONS("contacts"),
    DEEP_LINK("deeplink"),
    HOME("home"),
    NONE("none"),
    PARTICIPANTS("participants"),
    PROJECT_DOCUMENTS("projectAllDocuments"),
    PROJECT_PROMPTS("teamProjectAllPrompts"),
    PROJECT_DETAIL("teamProject"),
    PROJECTS("projects"),
    RELATED_CONNECTIONS("relatedConnections"),
    SHARE("share"),
    SMART_VIEWS("garreRel"),
    TAG_DETAIL("tag"),
    TAGS("tags"),
    TEAM("team")
    ;
}
