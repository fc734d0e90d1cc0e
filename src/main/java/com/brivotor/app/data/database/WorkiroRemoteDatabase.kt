/*
 * Abstract Room database that hands out twenty-one data-access objects and repositories, each
 * through its own parameterless abstract getter, so a concrete subclass must implement every one.
 * Callers reach profile, people and relationship sync, tag, template, avatar, identity,
 * upload-limit, prompt, view, document and account storage only through these getters. The class
 * itself holds no state.
 */
package com.brivotor.app.data.database

import androidx.room.RoomDatabase
import app.model.user.AvatarUploader
import app.garrerel.local.LocalStore
import app.profile.LocalProfileRepository
import app.cache.data.RelationshipDao
import app.connection.local.DocumentLocalSource
import app.auth.storage.UserIdentitySource
import app.localdata.ViewConfigurationCache
import app.documents.local.UploadLimitsRepository
import app.localdata.LocalDataSource
import app.cache.data.PersonSyncDao
import app.card.PromptsDao
import app.card.PromptsDao2
import app.documents.local.DocumentsDao
import app.cache.data.PersonDetailSyncDao
import app.account.local.AccountLocalSource
import app.prompts.PromptRepository
import app.db.SyncDao
import app.sync.SyncStatusDataSource
import app.model.tag.TagRepository
import app.team2.TeamMemberSync
import app.template.data.TemplateDocumentDao

abstract class WorkiroRemoteDatabase : RoomDatabase() {
  abstract fun localProfileRepository(): LocalProfileRepository

  abstract fun teamMemberSync(): TeamMemberSync

  abstract fun localDataSource(): LocalDataSource

  abstract fun personSyncDao(): PersonSyncDao

  abstract fun personDetailSyncDao(): PersonDetailSyncDao

  abstract fun relationshipDao(): RelationshipDao

  abstract fun syncDao(): SyncDao

  abstract fun syncStatusDataSource(): SyncStatusDataSource

  abstract fun tagRepository(): TagRepository

  abstract fun templateDocumentDao(): TemplateDocumentDao

  abstract fun avatarUploader(): AvatarUploader

  abstract fun userIdentitySource(): UserIdentitySource

  abstract fun uploadLimitsRepository(): UploadLimitsRepository

  /**
   * PromptsDao2 and PromptsDao below are separate types with separate getters, so pick the one
   * whose type the caller needs.
   */
  abstract fun promptsDao2(): PromptsDao2

  abstract fun promptRepository(): PromptRepository

  abstract fun promptsDao(): PromptsDao

  abstract fun viewConfigurationCache(): ViewConfigurationCache

  abstract fun documentLocalSource(): DocumentLocalSource

  abstract fun documentsDao(): DocumentsDao

  abstract fun accountLocalSource(): AccountLocalSource

  /**
   * Although named for sync, this returns a LocalStore, a type distinct from those returned by
   * syncDao and syncStatusDataSource.
   */
  abstract fun syncSource(): LocalStore
}
