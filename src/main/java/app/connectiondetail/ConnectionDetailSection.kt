/*
 * Lists the connection detail sections: projects, prompts and documents.
 */
package app.connectiondetail

enum class ConnectionDetailSection { PROJECTS, PROMPTS, DOCUMENTS }
