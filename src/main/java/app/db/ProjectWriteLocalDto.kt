/*
 * Holds everything written for one project: the project row with its connection relations,
 * explicit and implicit documents, prompt relations and property values.
 */
package app.db

data class ProjectWriteLocalDto(
    @JvmField
    val project: ProjectLocalDto,
    @JvmField
    val connectionRelations: List<ProjectConnectionRelationLocalDto>,
    @JvmField
    val explicitDocuments: List<ProjectExplicitDocumentLocalDto>,
    @JvmField
    val implicitDocuments: List<ProjectImplicitDocumentLocalDto>,
    @JvmField
    val promptRelations: List<ProjectPromptRelationLocalDto>,
    @JvmField
    val propertyValues: List<ProjectPropertyValueLocalDto>
)
