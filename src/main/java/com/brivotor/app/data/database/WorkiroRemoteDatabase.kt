package com.brivotor.app.data.database

import androidx.room.RoomDatabase
import app.model.user.AvatarUploader
import connections.ConnectionLocalSource
import connections.ProfileRemoteDataSource
import app.cache.data.RelationshipDao
import app.connection.local.DocumentLocalSource
import app.auth.storage.UserIdentitySource
import app.localdata.ViewConfigurationCache
import app.documents.local.UploadLimitsRepository
import app.localdata.LocalDataSource
import person.PersonDao
import promptlist.PromptListDataSource
import prompts.PromptRemoteDataSource
import app.documents.local.DocumentsDao
import records.PersonSelectionDao
import app.account.local.AccountLocalSource
import storage.PromptRepository
import app.db.SyncDao
import app.sync.SyncStatusDataSource
import tags.TagDao
import team.TeamMemberDao
import app.template.data.TemplateDocumentDao

/**
 * Room generates the implementation of each abstract accessor; every return type must be a DAO
 * type registered with this database.
 */
abstract class WorkiroRemoteDatabase : RoomDatabase() {
  /**
   * Accessors are grouped on one database so all these sources share one connection and can join
   * in a single transaction.
   */
  abstract fun getProfileRemoteDataSource(): ProfileRemoteDataSource

  abstract fun getTeamMemberDao(): TeamMemberDao

  abstract fun getLocalDataSource(): LocalDataSource

  abstract fun getPersonDao(): PersonDao

  abstract fun getPersonSelectionDao(): PersonSelectionDao

  abstract fun getRelationshipDao(): RelationshipDao

  abstract fun getSyncDao(): SyncDao

  abstract fun getSyncStatusDataSource(): SyncStatusDataSource

  abstract fun getTagDao(): TagDao

  abstract fun getTemplateDocumentDao(): TemplateDocumentDao

  abstract fun getAvatarUploader(): AvatarUploader

  abstract fun getUserIdentitySource(): UserIdentitySource

  abstract fun getUploadLimitsRepository(): UploadLimitsRepository

  abstract fun getPromptRemoteDataSource(): PromptRemoteDataSource

  abstract fun getPromptRepository(): PromptRepository

  abstract fun getPromptListDataSource(): PromptListDataSource

  abstract fun getViewConfigurationCache(): ViewConfigurationCache

  abstract fun getDocumentLocalSource(): DocumentLocalSource

  abstract fun getDocumentsDao(): DocumentsDao

  abstract fun getAccountLocalSource(): AccountLocalSource

  abstract fun getConnectionLocalSource(): ConnectionLocalSource
}
