package app.db

/**
 * Bundles one project with all its related rows, so one value carries everything to write.
 */
data class ProjectWriteLocalDto(
    val project: ProjectLocalDto,
    val connectionRelations: List<ProjectConnectionRelationLocalDto>,
    val explicitDocuments: List<ProjectExplicitDocumentLocalDto>,
    val implicitDocuments: List<ProjectImplicitDocumentLocalDto>,
    val promptRelations: List<ProjectPromptRelationLocalDto>,
    val propertyValues: List<ProjectPropertyValueLocalDto>
)
