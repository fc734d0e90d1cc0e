package app.projects.sync

import com.brivotor.app.network.ResultRemoteDto
import com.brivotor.app.projects.model.remote.ProjectAssociationRequestRemoteDto
import com.brivotor.app.projects.model.remote.ProjectCreationRequestRemoteDto
import com.brivotor.app.projects.model.remote.ProjectPropertyRemoteDto
import com.brivotor.app.projects.model.remote.ProjectRemoteDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Remote Retrofit interface for projects.
 */
interface ProjectApi {

    /**
     * Fetch all projects.
     */
    @GET("v1/project")
    suspend fun getProjects(): ResultRemoteDto<List<ProjectRemoteDto>>

    /**
     * Fetch a single project by its [id].
     */
    @GET("v1/project/{id}")
    suspend fun getProject(
        @Path("id") id: String,
    ): ResultRemoteDto<ProjectRemoteDto>

    /**
     * Fetch all available project properties.
     */
    @GET("v1/project/properties")
    suspend fun getProjectProperties(): ResultRemoteDto<List<ProjectPropertyRemoteDto>>

    /**
     * Create a project with the given [body].
     */
    @POST("v1/project")
    suspend fun createProject(
        @Body body: ProjectCreationRequestRemoteDto,
    ): ResultRemoteDto<ProjectRemoteDto>

    /**
     * Updates a project with the given [id] with the [body] provided.
     */
    @PATCH("v1/project/{id}")
    suspend fun updateProject(
        @Path("id") id: String,
        @Body body: ProjectCreationRequestRemoteDto,
    ): ResultRemoteDto<ProjectRemoteDto>

    /**
     * Cancels a project.
     */
    @PATCH("v1/project/{id}/cancel")
    suspend fun cancelProject(
        @Path("id") id: String,
    ): ResultRemoteDto<ProjectRemoteDto>

    /**
     * Uncancels a project.
     */
    @PATCH("v1/project/{id}/uncancel")
    suspend fun uncancelProject(
        @Path("id") id: String,
    ): ResultRemoteDto<ProjectRemoteDto>

    /**
     * Archive a project.
     */
    @PATCH("v1/project/{id}/archive")
    suspend fun archiveProject(
        @Path("id") id: String,
    ): ResultRemoteDto<ProjectRemoteDto>

    /**
     * Unarchive a project.
     */
    @PATCH("v1/project/{id}/unarchive")
    suspend fun unarchiveProject(
        @Path("id") id: String,
    ): ResultRemoteDto<ProjectRemoteDto>

    /**
     * Creates project association(s) described by the [body].
     */
    @POST("v1/project/association")
    suspend fun createProjectAssociations(
        @Body body: ProjectAssociationRequestRemoteDto,
    ): ResultRemoteDto<List<ProjectRemoteDto>>

    /**
     * Deletes project association(s) described by the [body].
     */
    @HTTP(method = "DELETE", path = "v1/project/association", hasBody = true)
    suspend fun deleteProjectAssociations(
        @Body body: ProjectAssociationRequestRemoteDto,
    ): ResultRemoteDto<List<ProjectRemoteDto>>
}
