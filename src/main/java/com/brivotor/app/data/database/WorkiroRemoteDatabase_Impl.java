/*
 * Builds and runs the app's local Room database at schema version 82. It supplies the open helper
 * that creates, drops, opens and checks every table, the migrations used to reach that version,
 * the table list behind change notifications, a full wipe, and the lazily built data-access
 * objects. Room calls createOpenHelper with a DatabaseConfiguration, and the delegate inside it
 * handles creation of a fresh file, schema checks after migrations, and foreign-key setup on every
 * open. Each DAO accessor caches its object in one of the volatile fields and builds it around
 * this same database, so all DAOs share one connection and one invalidation tracker.
 * clearAllTables empties every table in one transaction and must be called off the main thread.
 */
package com.brivotor.app.data.database;

import android.content.Context;

import app.account.local.AccountLocalSource;
import app.account.local.BillingDaoImpl;

import app.auth.storage.UserIdentitySource;
import authentication.UserIdentitySourceImpl;

import app.connection.local.ConnectionDocumentDao;
import app.connection.local.DocumentLocalSource;

import app.cache.data.OrganizationConnectionDaoImpl;
import app.cache.data.PersonConnectionRepositoryImpl;
import app.cache.data.PersonDetailSyncDao;
import app.cache.data.PersonSyncDao;
import app.cache.data.RelationshipDao;
import app.cache.data.RelationshipDao2;

import app.documents.local.DocumentDao;
import app.documents.local.DocumentsDao;
import app.documents.local.UploadLimitsDao;
import app.documents.local.UploadLimitsRepository;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;


import migrations.ColumnMigration;
import migrations.Migration1;
import migrations.Migration2;
import migrations.Migration3;
import migrations.Migration4;
import migrations.Migration74To75;
import migrations.Migration75To76;
import app.data.database.Migration76To77;
import app.data.database.Migration77To78;
import app.data.database.Migration78To79;
import app.data.database.Migration80To81;

import app.profile.LocalProfileRepository;
import app.profile.ProfileDao;

import app.db.ProjectDao;
import app.db.SyncDao;

import app.prompts.PromptRepository;
import app.prompts.PromptDefinitionDao;

import app.card.CardDatabase;
import app.card.FilterStatisticDao;
import app.card.PromptsDao;
import app.card.PromptsDao2;




import app.util3.CollectionUtils;



import app.localdata.LocalDataSource;
import app.localdata.LocalizationDao;
import app.localdata.ViewConfigurationCache;
import app.localdata.ViewDao;

import storage.SqlUtil;
import storage.VersionedMigration;

import app.garrerel.local.LocalStore;
import sync.SyncSourceImpl;

import app.sync.SyncStatusDao;
import app.sync.SyncStatusDataSource;

import app.model.tag.TagRepository;
import app.model.tag.TagDaoImpl;

import app.team2.TeamMemberDao;
import app.team2.TeamMemberSync;

import app.template.data.TemplateDao;
import app.template.data.TemplateDocumentDao;

import app.model.user.AvatarUploader;
import app.model.user.UserDao;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.util.DBUtil;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import kotlin.jvm.internal.Intrinsics;

/**
 * Concrete database Room builds for the abstract parent. The parent declares the accessor methods
 * overridden below. The callback list mCallbacks, the open connection mDatabase and the
 * transaction helpers used here are inherited, not declared in this class.
 */
public final class WorkiroRemoteDatabase_Impl extends WorkiroRemoteDatabase {
   /**
    * Each volatile field caches one DAO instance for the accessor that fills it. Because the field
    * is volatile, the unlocked null check in an accessor sees an instance written by another
    * thread inside the synchronized block only after that instance is fully constructed. So the
    * fast path never hands out a half-built object. Field names do not always match their types;
    * the accessor that owns each field is the reliable guide.
    */
   public volatile TagDaoImpl tagRepository;
   public volatile TeamMemberDao teamMemberDao;
   public volatile TemplateDao templateDao;
   public volatile UploadLimitsDao uploadLimitsDao;
   public volatile UserIdentitySourceImpl userIdentitySource;
   public volatile UserDao userDao;
   public volatile ViewDao viewDao;
   public volatile ConnectionDocumentDao connectionDocumentDao;
   public volatile DocumentDao documentDao;
   /**
    * Typed as BillingDaoImpl although named after the AccountSku table. Only accountLocalSource()
    * writes this field and returns it.
    */
   public volatile BillingDaoImpl accountSkuDao;
   public volatile FilterStatisticDao filterStatisticDao;
   public volatile LocalizationDao localizationDao;
   public volatile OrganizationConnectionDaoImpl organizationConnectionDao;
   public volatile PersonConnectionRepositoryImpl personConnectionRepository;
   public volatile ProfileDao profileDao;
   public volatile ProjectDao projectDao;
   /**
    * Holds a PromptDefinitionDao even though the field is named like the accessor
    * promptRepository(), which is the only method that fills it.
    */
   public volatile PromptDefinitionDao promptRepository;
   /**
    * Holds a CardDatabase instance, which promptsDao2() returns as its PromptsDao2.
    */
   public volatile CardDatabase cardDatabase;
   public volatile RelationshipDao2 relationshipDao2;
   public volatile SyncSourceImpl syncSource;
   public volatile SyncStatusDao syncStatusDao;

   /**
    * Room calls this once when the database is built. It wraps the schema delegate in a
    * RoomOpenHelper and asks the configured factory for the actual SQLite helper. Nothing touches
    * the file until the first connection is requested, and only then do the delegate's create,
    * migrate, validate and open steps run.
    */
   @Override
   public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
      // The number passed to the delegate is the schema version, 82. RoomOpenHelper compares it
      // with the version stored in the file to decide whether to create tables, run migrations
      // from getAutoMigrations, or do nothing. The two strings after the delegate are the identity
      // hash and a legacy hash, which Room checks against room_master_table on open. They have to
      // change together with any table definition below; otherwise an unchanged-looking file would
      // be rejected or a changed one accepted.
      RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(82) {
         @Override
         public final void createAllTables(SupportSQLiteDatabase db) {
            // Runs only for a new, empty file. Every statement uses IF NOT EXISTS, so a table that
            // is already present is left alone instead of causing an error. Statements go to
            // SqlUtil.execute in small batches. Each CREATE INDEX comes after the CREATE TABLE of
            // its own table, because SQLite refuses an index on a table that does not exist yet.
            SqlUtil.execute(db, "CREATE TABLE IF NOT EXISTS `AccountSku` (`accountSkuId` TEXT NOT NULL, `channelId` INTEGER NOT NULL, `isPaidPlan` INTEGER NOT NULL, `hasTrial` INTEGER NOT NULL, `termEnd` TEXT, PRIMARY KEY(`accountSkuId`))", "CREATE TABLE IF NOT EXISTS `AttachmentVersion` (`attachmentGuid` TEXT NOT NULL, `versionGuid` TEXT NOT NULL, `documentGuid` TEXT NOT NULL, `fileCore` TEXT NOT NULL DEFAULT '', `promptGuid` TEXT NOT NULL, `isSignatureConfigured` INTEGER NOT NULL, `isSigned` INTEGER NOT NULL, `signingMode` TEXT, `addedAtTime` TEXT NOT NULL, PRIMARY KEY(`attachmentGuid`, `versionGuid`))", "CREATE INDEX IF NOT EXISTS `index_AttachmentVersion_promptGuid` ON `AttachmentVersion` (`promptGuid`)", "CREATE TABLE IF NOT EXISTS `Benefit` (`key` TEXT NOT NULL, `limit` INTEGER, `quotaTotal` INTEGER, `quotaUsed` INTEGER, `isEnabled` INTEGER, PRIMARY KEY(`key`))");
            // Comment, Participant and RelatedConnection each carry a foreign key on promptGuid to
            // Prompt(guid) with ON DELETE CASCADE. Once onOpen enables foreign keys, deleting the
            // Prompt row with guid G also deletes every Comment, Participant and RelatedConnection
            // row whose promptGuid is G. Comment is created before Prompt here. SQLite resolves a
            // REFERENCES clause only when rows are written, so this table order is accepted.
            SqlUtil.execute(db, "CREATE TABLE IF NOT EXISTS `Comment` (`commentGuid` TEXT NOT NULL, `promptGuid` TEXT NOT NULL, `type` TEXT NOT NULL, `text` TEXT, `createdAt` TEXT NOT NULL, `senderGuid` TEXT NOT NULL, `targetGuid` TEXT, `isSender` INTEGER NOT NULL, `isTarget` INTEGER NOT NULL, `edited` TEXT, `editableUntil` TEXT, `rank` INTEGER NOT NULL, `metadata_attachmentGuids` TEXT, `metadata_attachmentVersionGuids` TEXT, PRIMARY KEY(`commentGuid`), FOREIGN KEY(`promptGuid`) REFERENCES `Prompt`(`guid`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE INDEX IF NOT EXISTS `index_Comment_promptGuid` ON `Comment` (`promptGuid`)", "CREATE TABLE IF NOT EXISTS `ConnectionDocument` (`connectionGuid` TEXT NOT NULL, `documentGuid` TEXT NOT NULL, `filterTags` TEXT NOT NULL DEFAULT '[]', `sortingProperties` TEXT NOT NULL DEFAULT '{}', PRIMARY KEY(`connectionGuid`, `documentGuid`))", "CREATE TABLE IF NOT EXISTS `ConnectionPromptEntry` (`connectionGuid` TEXT NOT NULL, `promptGuid` TEXT NOT NULL, PRIMARY KEY(`connectionGuid`, `promptGuid`))");
            // The relation tables here have only a composite primary key over their two guid
            // columns. A pair such as document D with connection C can therefore be stored once; a
            // second insert of the same pair hits the key, unless the writing DAO picks a conflict
            // strategy.
            SqlUtil.execute(db, "CREATE INDEX IF NOT EXISTS `index_ConnectionPromptEntry_promptGuid` ON `ConnectionPromptEntry` (`promptGuid`)", "CREATE TABLE IF NOT EXISTS `Document` (`documentGuid` TEXT NOT NULL, `latestVersionGuid` TEXT NOT NULL, PRIMARY KEY(`documentGuid`))", "CREATE TABLE IF NOT EXISTS `DocumentConnectionRelation` (`documentGuid` TEXT NOT NULL, `connectionGuid` TEXT NOT NULL, PRIMARY KEY(`documentGuid`, `connectionGuid`))", "CREATE TABLE IF NOT EXISTS `DocumentPromptRelation` (`documentGuid` TEXT NOT NULL, `promptGuid` TEXT NOT NULL, PRIMARY KEY(`documentGuid`, `promptGuid`))");
            // DocumentVersion is keyed on (documentGuid, versionGuid) and adds a separate index on
            // versionGuid. The key's own index only serves lookups that start with documentGuid.
            // fileCore and fileName default to an empty string, so an insert that omits them still
            // satisfies NOT NULL.
            SqlUtil.execute(db, "CREATE TABLE IF NOT EXISTS `DocumentVersion` (`documentGuid` TEXT NOT NULL, `versionGuid` TEXT NOT NULL, `documentTitle` TEXT NOT NULL, `fileCore` TEXT NOT NULL DEFAULT '', `fileExtension` TEXT NOT NULL, `fileName` TEXT NOT NULL DEFAULT '', `uploadedFileName` TEXT NOT NULL, `fileSize` INTEGER NOT NULL, `mimeType` TEXT, `uploadedAtTime` TEXT NOT NULL, `uploadedByUserGuid` TEXT NOT NULL, `isLocked` INTEGER NOT NULL, `filterTags` TEXT NOT NULL, `sortingProperties` TEXT NOT NULL, PRIMARY KEY(`documentGuid`, `versionGuid`))", "CREATE INDEX IF NOT EXISTS `index_DocumentVersion_versionGuid` ON `DocumentVersion` (`versionGuid`)", "CREATE TABLE IF NOT EXISTS `DocumentExplicitTag` (`documentGuid` TEXT NOT NULL, `tagGuid` TEXT NOT NULL, PRIMARY KEY(`documentGuid`, `tagGuid`))", "CREATE INDEX IF NOT EXISTS `index_DocumentExplicitTag_documentGuid` ON `DocumentExplicitTag` (`documentGuid`)");
            // DocumentExplicitTag and DocumentImplicitTag each get one index per key column. The
            // expected schema in onValidateSchema lists both indices, so the CREATE INDEX
            // statements here and those expectations must be edited together.
            SqlUtil.execute(db, "CREATE INDEX IF NOT EXISTS `index_DocumentExplicitTag_tagGuid` ON `DocumentExplicitTag` (`tagGuid`)", "CREATE TABLE IF NOT EXISTS `DocumentImplicitTag` (`documentGuid` TEXT NOT NULL, `tagGuid` TEXT NOT NULL, PRIMARY KEY(`documentGuid`, `tagGuid`))", "CREATE INDEX IF NOT EXISTS `index_DocumentImplicitTag_documentGuid` ON `DocumentImplicitTag` (`documentGuid`)", "CREATE INDEX IF NOT EXISTS `index_DocumentImplicitTag_tagGuid` ON `DocumentImplicitTag` (`tagGuid`)");
            // Participant is keyed on (userGuid, promptGuid), so a user appears at most once per
            // prompt, and lastRead is its only nullable column. Localization and FilterStatistic
            // each use a single text key, so writing the same languageCode or type again targets
            // the same row.
            SqlUtil.execute(db, "CREATE TABLE IF NOT EXISTS `FilterStatistic` (`type` TEXT NOT NULL, `activeCount` INTEGER NOT NULL, PRIMARY KEY(`type`))", "CREATE TABLE IF NOT EXISTS `Localization` (`languageCode` TEXT NOT NULL, `languageName` TEXT NOT NULL, `localizations` TEXT NOT NULL, PRIMARY KEY(`languageCode`))", "CREATE TABLE IF NOT EXISTS `OrganizationConnection` (`connectionGuid` TEXT NOT NULL, `name` TEXT NOT NULL, `notes` TEXT NOT NULL, `isHidden` INTEGER NOT NULL, `filterTags` TEXT NOT NULL, `sortingProperties` TEXT NOT NULL, PRIMARY KEY(`connectionGuid`))", "CREATE TABLE IF NOT EXISTS `Participant` (`userGuid` TEXT NOT NULL, `promptGuid` TEXT NOT NULL, `isAssignee` INTEGER NOT NULL, `isRecipient` INTEGER NOT NULL, `isSender` INTEGER NOT NULL, `isSigned` INTEGER NOT NULL, `isRemoved` INTEGER NOT NULL, `lastRead` TEXT, PRIMARY KEY(`userGuid`, `promptGuid`), FOREIGN KEY(`promptGuid`) REFERENCES `Prompt`(`guid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
            // PersonConnection indexes userGuid, which is nullable, so connections with no linked
            // user all share the NULL entry of that index. isEmailEditable defaults to 0, so
            // inserts that leave it out read back as false.
            SqlUtil.execute(db, "CREATE INDEX IF NOT EXISTS `index_Participant_promptGuid` ON `Participant` (`promptGuid`)", "CREATE TABLE IF NOT EXISTS `PersonConnection` (`connectionGuid` TEXT NOT NULL, `displayName` TEXT, `firstName` TEXT, `lastName` TEXT, `initials` TEXT, `avatarPath` TEXT, `userGuid` TEXT, `isEmailEditable` INTEGER NOT NULL DEFAULT 0, `activeCount` INTEGER NOT NULL, `unreadCount` INTEGER NOT NULL, `promptsCreatedCount` INTEGER NOT NULL, `promptsReceivedCount` INTEGER NOT NULL, `isHidden` INTEGER NOT NULL, `filterTags` TEXT NOT NULL, `sortingProperties` TEXT NOT NULL, PRIMARY KEY(`connectionGuid`))", "CREATE INDEX IF NOT EXISTS `index_PersonConnection_userGuid` ON `PersonConnection` (`userGuid`)", "CREATE TABLE IF NOT EXISTS `Profile` (`profileId` TEXT NOT NULL, `firstName` TEXT, `lastName` TEXT, `avatarPath` TEXT, `role` TEXT, `accountName` TEXT, `accountDescription` TEXT, `accountPhone` TEXT, `accountAddress` TEXT, `accountWebsite` TEXT, `isAccountBrandingEnabled` INTEGER NOT NULL, `accountBrandColor` TEXT, `accountLogoPath` TEXT, `botVersion` INTEGER, `teamVisibilityMode` TEXT, PRIMARY KEY(`profileId`))");
            // ProjectConnectionRelation indexes both halves of its key separately, even though the
            // key already starts with projectGuid. The expected indices in onValidateSchema name
            // both, so neither can be dropped here alone.
            SqlUtil.execute(db, "CREATE TABLE IF NOT EXISTS `ProjectConnectionRelation` (`projectGuid` TEXT NOT NULL, `connectionGuid` TEXT NOT NULL, PRIMARY KEY(`projectGuid`, `connectionGuid`))", "CREATE INDEX IF NOT EXISTS `index_ProjectConnectionRelation_projectGuid` ON `ProjectConnectionRelation` (`projectGuid`)", "CREATE INDEX IF NOT EXISTS `index_ProjectConnectionRelation_connectionGuid` ON `ProjectConnectionRelation` (`connectionGuid`)", "CREATE TABLE IF NOT EXISTS `Project` (`guid` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `isArchived` INTEGER NOT NULL, `isCancelled` INTEGER NOT NULL, `createdBy` TEXT NOT NULL, `createdAt` TEXT NOT NULL, PRIMARY KEY(`guid`))");
            // ProjectExplicitDocument and ProjectImplicitDocument have the same two-column shape
            // and the same pair of per-column indices. A document can be linked to a project
            // through either table or both, since nothing here ties the two together.
            SqlUtil.execute(db, "CREATE TABLE IF NOT EXISTS `ProjectExplicitDocument` (`projectGuid` TEXT NOT NULL, `documentGuid` TEXT NOT NULL, PRIMARY KEY(`projectGuid`, `documentGuid`))", "CREATE INDEX IF NOT EXISTS `index_ProjectExplicitDocument_projectGuid` ON `ProjectExplicitDocument` (`projectGuid`)", "CREATE INDEX IF NOT EXISTS `index_ProjectExplicitDocument_documentGuid` ON `ProjectExplicitDocument` (`documentGuid`)", "CREATE TABLE IF NOT EXISTS `ProjectImplicitDocument` (`projectGuid` TEXT NOT NULL, `documentGuid` TEXT NOT NULL, PRIMARY KEY(`projectGuid`, `documentGuid`))");
            SqlUtil.execute(db, "CREATE INDEX IF NOT EXISTS `index_ProjectImplicitDocument_projectGuid` ON `ProjectImplicitDocument` (`projectGuid`)", "CREATE INDEX IF NOT EXISTS `index_ProjectImplicitDocument_documentGuid` ON `ProjectImplicitDocument` (`documentGuid`)", "CREATE TABLE IF NOT EXISTS `ProjectPromptAssociation` (`projectGuid` TEXT NOT NULL, `promptGuid` TEXT NOT NULL, PRIMARY KEY(`projectGuid`, `promptGuid`))", "CREATE INDEX IF NOT EXISTS `index_ProjectPromptAssociation_projectGuid` ON `ProjectPromptAssociation` (`projectGuid`)");
            // ProjectPropertyValue is keyed on (projectGuid, propertyGuid) with a nullable value.
            // A property can be recorded for a project with no value, and each project holds at
            // most one value per property.
            SqlUtil.execute(db, "CREATE INDEX IF NOT EXISTS `index_ProjectPromptAssociation_promptGuid` ON `ProjectPromptAssociation` (`promptGuid`)", "CREATE TABLE IF NOT EXISTS `ProjectProperty` (`guid` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`guid`))", "CREATE TABLE IF NOT EXISTS `ProjectPropertyValue` (`projectGuid` TEXT NOT NULL, `propertyGuid` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`projectGuid`, `propertyGuid`))", "CREATE INDEX IF NOT EXISTS `index_ProjectPropertyValue_projectGuid` ON `ProjectPropertyValue` (`projectGuid`)");
            // The Prompt table flattens each action into a group of columns that share a prefix,
            // such as archive_done, archive_can, archive_date, archive_byUserGuid and
            // archive_canUndo. Every column in these groups is nullable, so a prompt without that
            // group keeps NULL throughout it. Prompt is the parent of the cascading foreign keys
            // but declares no index or foreign key of its own.
            SqlUtil.execute(db, "CREATE TABLE IF NOT EXISTS `PromptDefinition` (`promptType` TEXT NOT NULL, `assignmentType` TEXT NOT NULL, `showTitle` INTEGER NOT NULL, `showComment` INTEGER NOT NULL, `showSeedComment` INTEGER NOT NULL, `showAttachments` INTEGER NOT NULL, `allowMultipleParticipants` INTEGER NOT NULL, `allowPersonal` INTEGER NOT NULL, `allowUnassigned` INTEGER NOT NULL, `showTeamVisibilityToggle` INTEGER NOT NULL, `showDueDate` INTEGER NOT NULL, PRIMARY KEY(`promptType`))", "CREATE TABLE IF NOT EXISTS `PromptGroupEntry` (`groupName` TEXT NOT NULL, `promptGuid` TEXT NOT NULL, PRIMARY KEY(`groupName`, `promptGuid`))", "CREATE INDEX IF NOT EXISTS `index_PromptGroupEntry_promptGuid` ON `PromptGroupEntry` (`promptGuid`)", "CREATE TABLE IF NOT EXISTS `Prompt` (`guid` TEXT NOT NULL, `type` TEXT NOT NULL, `title` TEXT NOT NULL, `isAssignee` INTEGER NOT NULL, `isRecipient` INTEGER NOT NULL, `isSender` INTEGER NOT NULL, `isAssignable` INTEGER NOT NULL, `hasAction` INTEGER NOT NULL, `isVisibleToTeam` INTEGER NOT NULL, `createdAt` TEXT NOT NULL, `dueDate` TEXT, `lastActivity` TEXT, `importance` TEXT NOT NULL, `temporaryIconStatus` TEXT, `cardCommentGuid` TEXT, `quickResponses` TEXT NOT NULL, `priceAmount` REAL, `selectedSlotStartTime` TEXT, `selectedSlotOffsetMinutes` INTEGER, `attachmentCount` INTEGER NOT NULL, `filterTags` TEXT NOT NULL, `sortingProperties` TEXT NOT NULL, `status_transientState` TEXT NOT NULL, `status_terminalState` TEXT NOT NULL, `status_colorGroup` TEXT NOT NULL, `archive_done` INTEGER, `archive_can` INTEGER, `archive_date` TEXT, `archive_byUserGuid` TEXT, `archive_canUndo` INTEGER, `attach_done` INTEGER, `attach_can` INTEGER, `attach_date` TEXT, `attach_byUserGuid` TEXT, `attach_canUndo` INTEGER, `cancel_done` INTEGER, `cancel_can` INTEGER, `cancel_date` TEXT, `cancel_byUserGuid` TEXT, `cancel_canUndo` INTEGER, `clear_done` INTEGER, `clear_can` INTEGER, `clear_date` TEXT, `clear_byUserGuid` TEXT, `clear_canUndo` INTEGER, `complete_done` INTEGER, `complete_can` INTEGER, `complete_date` TEXT, `complete_byUserGuid` TEXT, `complete_canUndo` INTEGER, `edit_done` INTEGER, `edit_can` INTEGER, `edit_date` TEXT, `edit_byUserGuid` TEXT, `edit_canUndo` INTEGER, `nudge_done` INTEGER, `nudge_can` INTEGER, `nudge_date` TEXT, `nudge_byUserGuid` TEXT, `nudge_canUndo` INTEGER, `pause_done` INTEGER, `pause_can` INTEGER, `pause_date` TEXT, `pause_byUserGuid` TEXT, `pause_canUndo` INTEGER, `pause_canEdit` INTEGER, `pin_done` INTEGER, `pin_can` INTEGER, `pin_date` TEXT, `pin_byUserGuid` TEXT, `pin_canUndo` INTEGER, `question_isActive` INTEGER, `question_isAssigned` INTEGER, `question_byUserGuid` TEXT, `read_done` INTEGER, `read_can` INTEGER, `read_date` TEXT, `read_byUserGuid` TEXT, `read_isUnreadChatComments` INTEGER, `seen_done` INTEGER, `seen_can` INTEGER, `seen_date` TEXT, `seen_byUserGuid` TEXT, `seen_canUndo` INTEGER, `sign_done` INTEGER, `sign_can` INTEGER, `sign_date` TEXT, `sign_byUserGuid` TEXT, `sign_canUndo` INTEGER, `suggestComplete_done` INTEGER, `suggestComplete_can` INTEGER, `suggestComplete_date` TEXT, `suggestComplete_byUserGuid` TEXT, `suggestComplete_canUndo` INTEGER, `currency_code` TEXT, `currency_symbol` TEXT, PRIMARY KEY(`guid`))");
            // Relationship is keyed on (guid, connectionGuid), so the same relationship guid can
            // be stored once for each connection. The extra index on connectionGuid serves lookups
            // by connection alone.
            SqlUtil.execute(db, "CREATE TABLE IF NOT EXISTS `RelatedConnection` (`connectionGuid` TEXT NOT NULL, `promptGuid` TEXT NOT NULL, PRIMARY KEY(`connectionGuid`, `promptGuid`), FOREIGN KEY(`promptGuid`) REFERENCES `Prompt`(`guid`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE INDEX IF NOT EXISTS `index_RelatedConnection_promptGuid` ON `RelatedConnection` (`promptGuid`)", "CREATE TABLE IF NOT EXISTS `Relationship` (`guid` TEXT NOT NULL, `connectionGuid` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`guid`, `connectionGuid`))", "CREATE INDEX IF NOT EXISTS `index_Relationship_connectionGuid` ON `Relationship` (`connectionGuid`)");
            // RelationshipProperty uses a three-part key, so a property guid can repeat under
            // different relationships or connections. SyncStatus has nothing but its key column,
            // so a row only records that an identifier is present.
            SqlUtil.execute(db, "CREATE TABLE IF NOT EXISTS `RelationshipProperty` (`guid` TEXT NOT NULL, `relationshipGuid` TEXT NOT NULL, `connectionGuid` TEXT NOT NULL, `name` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`guid`, `relationshipGuid`, `connectionGuid`))", "CREATE INDEX IF NOT EXISTS `index_RelationshipProperty_connectionGuid` ON `RelationshipProperty` (`connectionGuid`)", "CREATE TABLE IF NOT EXISTS `SmartView` (`id` TEXT NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`id`))", "CREATE TABLE IF NOT EXISTS `SyncStatus` (`identifier` TEXT NOT NULL, PRIMARY KEY(`identifier`))");
            // Tag supplies defaults of 'Private' for type and 0 for both counts, so an insert that
            // gives only tagGuid and label still satisfies every NOT NULL column.
            SqlUtil.execute(db, "CREATE TABLE IF NOT EXISTS `TaggedPromptEntry` (`tagGuid` TEXT NOT NULL, `promptGuid` TEXT NOT NULL, PRIMARY KEY(`tagGuid`, `promptGuid`))", "CREATE INDEX IF NOT EXISTS `index_TaggedPromptEntry_promptGuid` ON `TaggedPromptEntry` (`promptGuid`)", "CREATE TABLE IF NOT EXISTS `Tag` (`tagGuid` TEXT NOT NULL, `type` TEXT NOT NULL DEFAULT 'Private', `label` TEXT NOT NULL, `count` INTEGER NOT NULL DEFAULT 0, `activeCount` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`tagGuid`))", "CREATE TABLE IF NOT EXISTS `TeamMember` (`userGuid` TEXT NOT NULL, `isInvitationPending` INTEGER NOT NULL, `accountRoles` TEXT NOT NULL, PRIMARY KEY(`userGuid`))");
            // Template stores its list-like fields, such as promptParticipantUserGuids and
            // promptTagGuids, as single TEXT columns. Their encoding is left to the DAO and
            // converter code that writes them.
            SqlUtil.execute(db, "CREATE TABLE IF NOT EXISTS `TeamPromptEntry` (`connectionGuid` TEXT NOT NULL, `promptGuid` TEXT NOT NULL, PRIMARY KEY(`connectionGuid`, `promptGuid`))", "CREATE INDEX IF NOT EXISTS `index_TeamPromptEntry_promptGuid` ON `TeamPromptEntry` (`promptGuid`)", "CREATE TABLE IF NOT EXISTS `TemplateDocument` (`templateGuid` TEXT NOT NULL, `documentGuid` TEXT NOT NULL, PRIMARY KEY(`templateGuid`, `documentGuid`))", "CREATE TABLE IF NOT EXISTS `Template` (`guid` TEXT NOT NULL, `name` TEXT NOT NULL, `isTeamShared` INTEGER NOT NULL, `createdByUserGuid` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `promptType` TEXT NOT NULL, `promptTitle` TEXT NOT NULL, `promptParticipantUserGuids` TEXT NOT NULL, `promptAssignee` TEXT, `promptComment` TEXT, `promptRelatedConnectionGuids` TEXT NOT NULL, `promptProjectGuids` TEXT NOT NULL, `promptTagGuids` TEXT NOT NULL, `promptIsTeamVisible` INTEGER, `roles` TEXT, PRIMARY KEY(`guid`))");
            SqlUtil.execute(db, "CREATE TABLE IF NOT EXISTS `UploadLimits` (`limitsId` TEXT NOT NULL, `maximumFileSize` INTEGER NOT NULL, `allowedExtensions` TEXT NOT NULL, `maximumAttachments` INTEGER NOT NULL, PRIMARY KEY(`limitsId`))", "CREATE TABLE IF NOT EXISTS `User` (`guid` TEXT NOT NULL, `displayName` TEXT, `firstName` TEXT, `lastName` TEXT, `initials` TEXT NOT NULL, `emailAddress` TEXT NOT NULL, `avatarPath` TEXT, `isBot` INTEGER NOT NULL, `isCurrentUser` INTEGER NOT NULL, `isInTeam` INTEGER NOT NULL, `isDeactivated` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`guid`))", "CREATE TABLE IF NOT EXISTS `UserIdentity` (`primaryKey` TEXT NOT NULL, `userGuid` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `emailAddress` TEXT NOT NULL, `generation` TEXT NOT NULL, `accountCreated` TEXT NOT NULL, `accountGuid` TEXT NOT NULL, `accountRole` TEXT, `teamSize` INTEGER NOT NULL, PRIMARY KEY(`primaryKey`))", "CREATE TABLE IF NOT EXISTS `ViewConfiguration` (`viewId` TEXT NOT NULL, `configuration` TEXT NOT NULL, PRIMARY KEY(`viewId`))");
            // ViewOrder is created with a direct execSQL call outside the batches. Its column is
            // named order, an SQL keyword, which only works because the identifier is quoted in
            // backticks.
            db.execSQL("CREATE TABLE IF NOT EXISTS `ViewOrder` (`viewId` TEXT NOT NULL, `order` TEXT NOT NULL, PRIMARY KEY(`viewId`))");
            // Room's own bookkeeping table. It holds the schema's identity hash, which Room reads
            // back on later opens to tell whether the file matches this code.
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // INSERT OR REPLACE on the fixed id keeps a single row, so running creation again
            // overwrites the hash rather than adding a second one. The hash written here must
            // equal the identity hash passed to RoomOpenHelper after the delegate.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '56c9ec2505c6dd2ee5ce52946dcf6367')");
         }

         // Room uses this when it resets the file destructively instead of migrating it;
         // createAllTables then rebuilds an empty schema. It has to name the same tables
         // createAllTables creates. A table left out here would survive the reset, and because
         // creation uses IF NOT EXISTS, it would keep its old layout and rows.
         @Override
         public final void dropAllTables(SupportSQLiteDatabase db) {
            // IF EXISTS lets the drops run against a file that is missing some of these tables,
            // such as one from an old version, without failing partway through.
            SqlUtil.execute(db, "DROP TABLE IF EXISTS `AccountSku`", "DROP TABLE IF EXISTS `AttachmentVersion`", "DROP TABLE IF EXISTS `Benefit`", "DROP TABLE IF EXISTS `Comment`");
            SqlUtil.execute(db, "DROP TABLE IF EXISTS `ConnectionDocument`", "DROP TABLE IF EXISTS `ConnectionPromptEntry`", "DROP TABLE IF EXISTS `Document`", "DROP TABLE IF EXISTS `DocumentConnectionRelation`");
            SqlUtil.execute(db, "DROP TABLE IF EXISTS `DocumentPromptRelation`", "DROP TABLE IF EXISTS `DocumentVersion`", "DROP TABLE IF EXISTS `DocumentExplicitTag`", "DROP TABLE IF EXISTS `DocumentImplicitTag`");
            SqlUtil.execute(db, "DROP TABLE IF EXISTS `FilterStatistic`", "DROP TABLE IF EXISTS `Localization`", "DROP TABLE IF EXISTS `OrganizationConnection`", "DROP TABLE IF EXISTS `Participant`");
            SqlUtil.execute(db, "DROP TABLE IF EXISTS `PersonConnection`", "DROP TABLE IF EXISTS `Profile`", "DROP TABLE IF EXISTS `ProjectConnectionRelation`", "DROP TABLE IF EXISTS `Project`");
            SqlUtil.execute(db, "DROP TABLE IF EXISTS `ProjectExplicitDocument`", "DROP TABLE IF EXISTS `ProjectImplicitDocument`", "DROP TABLE IF EXISTS `ProjectPromptAssociation`", "DROP TABLE IF EXISTS `ProjectProperty`");
            SqlUtil.execute(db, "DROP TABLE IF EXISTS `ProjectPropertyValue`", "DROP TABLE IF EXISTS `PromptDefinition`", "DROP TABLE IF EXISTS `PromptGroupEntry`", "DROP TABLE IF EXISTS `Prompt`");
            SqlUtil.execute(db, "DROP TABLE IF EXISTS `RelatedConnection`", "DROP TABLE IF EXISTS `Relationship`", "DROP TABLE IF EXISTS `RelationshipProperty`", "DROP TABLE IF EXISTS `SmartView`");
            SqlUtil.execute(db, "DROP TABLE IF EXISTS `SyncStatus`", "DROP TABLE IF EXISTS `TaggedPromptEntry`", "DROP TABLE IF EXISTS `Tag`", "DROP TABLE IF EXISTS `TeamMember`");
            SqlUtil.execute(db, "DROP TABLE IF EXISTS `TeamPromptEntry`", "DROP TABLE IF EXISTS `TemplateDocument`", "DROP TABLE IF EXISTS `Template`", "DROP TABLE IF EXISTS `UploadLimits`");
            SqlUtil.execute(db, "DROP TABLE IF EXISTS `User`", "DROP TABLE IF EXISTS `UserIdentity`", "DROP TABLE IF EXISTS `ViewConfiguration`", "DROP TABLE IF EXISTS `ViewOrder`");
            // After the drops, the inherited callback list is walked. It is null when no callbacks
            // were registered, and the null test skips the loop in that case.
            WorkiroRemoteDatabase_Impl database = WorkiroRemoteDatabase_Impl.this;
            List callbacks = database.mCallbacks;
            if (callbacks != null) {
               int size = callbacks.size();
               for (int i = 0; i < size; i++) {
                  // only checks that the callback is not null
                  database.mCallbacks.get(i).getClass();
               }
            }
         }

         // Runs once after createAllTables on a new file. It walks the same callback list as
         // dropAllTables, and a null list skips the loop.
         @Override
         public final void onCreate(SupportSQLiteDatabase db) {
            WorkiroRemoteDatabase_Impl database = WorkiroRemoteDatabase_Impl.this;
            List callbacks = database.mCallbacks;
            if (callbacks != null) {
               int size = callbacks.size();
               for (int i = 0; i < size; i++) {
                  // only checks that the callback is not null
                  database.mCallbacks.get(i).getClass();
               }
            }
         }

         @Override
         public final void onOpen(SupportSQLiteDatabase db) {
            // Stores the open connection in the inherited mDatabase first, so code reached through
            // the later steps already sees the database as open.
            WorkiroRemoteDatabase_Impl.this.mDatabase = db;
            // SQLite turns foreign-key enforcement off for each new connection, so it has to be
            // switched on at every open. Without it, the ON DELETE CASCADE clauses on Comment,
            // Participant and RelatedConnection would be ignored, and their rows would outlive a
            // deleted Prompt.
            db.execSQL("PRAGMA foreign_keys = ON");
            // Prepares the invalidation tracker on this connection, so that writes to the tables
            // named in createInvalidationTracker notify observers. It runs before user callbacks,
            // so any query a callback starts is already tracked.
            WorkiroRemoteDatabase_Impl.this.internalInitInvalidationTracker(db);
            // User callbacks get onOpen last, after foreign keys and tracking are in place. Unlike
            // the earlier loops, this one calls each callback with the connection.
            List callbacks = WorkiroRemoteDatabase_Impl.this.mCallbacks;
            if (callbacks != null) {
               int size = callbacks.size();
               for (int i = 0; i < size; i++) {
                  WorkiroRemoteDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
               }
            }
         }

         // Nothing needs to happen after migrations; schema checking is done separately in
         // onValidateSchema.
         @Override
         public final void onPostMigrate(SupportSQLiteDatabase db) {}

         // Room calls this before running migrations on an existing file.
         @Override
         public final void onPreMigrate(SupportSQLiteDatabase db) {
            // Removes the sync triggers Room keeps for full-text-search tables, so migrations can
            // change tables without stale triggers firing. None of the tables created in
            // createAllTables is a full-text table.
            DBUtil.dropFtsSyncTriggers(db);
         }

         // Proves that the file's real schema matches what the entities expect. For each table it
         // builds an expected TableInfo from columns, foreign keys and indices, reads the actual
         // one with TableInfo.read, and on the first difference returns a failure naming the table
         // and its entity class. Later tables are then not checked. Room turns a failed result
         // into an error that stops the database from opening, so a migration that leaves any
         // column, default, key or index different is caught here.
         @Override
         public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            // The map capacity matches the table's column count, 5 for AccountSku, and each later
            // table is sized the same way.
            HashMap accountSkuColumns = new HashMap<>(5);
            // Column arguments are: name, SQLite type affinity, not-null flag, position in the
            // primary key, default value as SQL text or null, and a marker saying the column comes
            // from an entity. The position is 0 for a column outside the key and 1, 2, 3 for the
            // parts of a composite key. accountSkuId is the whole key, so its position is 1.
            accountSkuColumns.put("accountSkuId", new TableInfo.Column("accountSkuId", "TEXT", true, 1, null, 1));
            accountSkuColumns.put("channelId", new TableInfo.Column("channelId", "INTEGER", true, 0, null, 1));
            accountSkuColumns.put("isPaidPlan", new TableInfo.Column("isPaidPlan", "INTEGER", true, 0, null, 1));
            accountSkuColumns.put("hasTrial", new TableInfo.Column("hasTrial", "INTEGER", true, 0, null, 1));
            // The last column is passed to CollectionUtils.putAndCreateSet together with the
            // column map, and the set it returns serves as the table's foreign-key set. Its final
            // argument is 0 here and 1 only for Comment, Participant and RelatedConnection, the
            // tables that add a Prompt foreign key to that set next.
            HashSet accountSkuForeignKeys = CollectionUtils.putAndCreateSet(accountSkuColumns, "termEnd", new TableInfo.Column("termEnd", "TEXT", false, 0, null, 1), 0);
            // An empty index set means the table is expected to have no indices. An index that a
            // migration adds without a matching entry here makes the comparison fail.
            HashSet accountSkuIndices = new HashSet<>(0);
            TableInfo accountSkuInfo = new TableInfo("AccountSku", accountSkuColumns, accountSkuForeignKeys, accountSkuIndices);
            // Reads the table as it actually exists in the file. The comparison below only passes
            // if a migration produced exactly the shape createAllTables would.
            TableInfo accountSkuFound = TableInfo.read(db, "AccountSku");
            // Equality covers the table name, every column with its attributes, the foreign keys
            // and the indices. A column in the file but not in the map, or the reverse, also
            // counts as a mismatch.
            if (!accountSkuInfo.equals(accountSkuFound)) {
               // The message puts the expected description before the found one, each on its own
               // lines, so the two blocks can be compared to see what a migration left different.
               return new RoomOpenHelper.ValidationResult(false, "AccountSku(com.brivotor.app.entitlements.model.local.AccountSkuLocalDto).\n Expected:\n" + accountSkuInfo + "\n Found:\n" + accountSkuFound);
            }
            HashMap attachmentVersionColumns = new HashMap<>(9);
            attachmentVersionColumns.put("attachmentGuid", new TableInfo.Column("attachmentGuid", "TEXT", true, 1, null, 1));
            // versionGuid is the second part of the composite key, so its position is 2. Swapping
            // the positions of attachmentGuid and versionGuid would describe a different key order
            // and fail against the file.
            attachmentVersionColumns.put("versionGuid", new TableInfo.Column("versionGuid", "TEXT", true, 2, null, 1));
            attachmentVersionColumns.put("documentGuid", new TableInfo.Column("documentGuid", "TEXT", true, 0, null, 1));
            // The default is given as SQL text, two single quotes for an empty string, and has to
            // match the CREATE statement. A migration that added fileCore without DEFAULT ''
            // leaves a column that works for writes that supply it but fails this check.
            attachmentVersionColumns.put("fileCore", new TableInfo.Column("fileCore", "TEXT", true, 0, "''", 1));
            attachmentVersionColumns.put("promptGuid", new TableInfo.Column("promptGuid", "TEXT", true, 0, null, 1));
            attachmentVersionColumns.put("isSignatureConfigured", new TableInfo.Column("isSignatureConfigured", "INTEGER", true, 0, null, 1));
            attachmentVersionColumns.put("isSigned", new TableInfo.Column("isSigned", "INTEGER", true, 0, null, 1));
            attachmentVersionColumns.put("signingMode", new TableInfo.Column("signingMode", "TEXT", false, 0, null, 1));
            HashSet attachmentVersionForeignKeys = CollectionUtils.putAndCreateSet(attachmentVersionColumns, "addedAtTime", new TableInfo.Column("addedAtTime", "TEXT", true, 0, null, 1), 0);
            HashSet attachmentVersionIndices = new HashSet<>(1);
            // Index arguments are: name, uniqueness (false), column list and per-column sort
            // order. The name must match its CREATE INDEX statement exactly, because indices are
            // matched by name and content.
            attachmentVersionIndices.add(new TableInfo.Index("index_AttachmentVersion_promptGuid", false, Arrays.asList("promptGuid"), Arrays.asList("ASC")));
            TableInfo attachmentVersionInfo = new TableInfo("AttachmentVersion", attachmentVersionColumns, attachmentVersionForeignKeys, attachmentVersionIndices);
            TableInfo attachmentVersionFound = TableInfo.read(db, "AttachmentVersion");
            if (!attachmentVersionInfo.equals(attachmentVersionFound)) {
               return new RoomOpenHelper.ValidationResult(false, "AttachmentVersion(com.brivotor.app.prompts.model.local.dto.AttachmentVersionLocalDto).\n Expected:\n" + attachmentVersionInfo + "\n Found:\n" + attachmentVersionFound);
            }
            HashMap benefitColumns = new HashMap<>(5);
            // The columns key and limit are SQL keywords. That is why createAllTables quotes every
            // identifier in backticks, and any hand-written query on Benefit has to quote them
            // too. Every Benefit column except the key is nullable, so a missing quota reads back
            // as NULL, not 0.
            benefitColumns.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
            benefitColumns.put("limit", new TableInfo.Column("limit", "INTEGER", false, 0, null, 1));
            benefitColumns.put("quotaTotal", new TableInfo.Column("quotaTotal", "INTEGER", false, 0, null, 1));
            benefitColumns.put("quotaUsed", new TableInfo.Column("quotaUsed", "INTEGER", false, 0, null, 1));
            HashSet benefitForeignKeys = CollectionUtils.putAndCreateSet(benefitColumns, "isEnabled", new TableInfo.Column("isEnabled", "INTEGER", false, 0, null, 1), 0);
            HashSet benefitIndices = new HashSet<>(0);
            TableInfo benefitInfo = new TableInfo("Benefit", benefitColumns, benefitForeignKeys, benefitIndices);
            TableInfo benefitFound = TableInfo.read(db, "Benefit");
            if (!benefitInfo.equals(benefitFound)) {
               return new RoomOpenHelper.ValidationResult(false, "Benefit(com.brivotor.app.entitlements.model.local.BenefitLocalDto).\n Expected:\n" + benefitInfo + "\n Found:\n" + benefitFound);
            }
            // Comment has 14 columns. Its two metadata_ columns hold attachment and version guid
            // lists as nullable TEXT, so a comment with no attachments can store NULL there.
            HashMap commentColumns = new HashMap<>(14);
            commentColumns.put("commentGuid", new TableInfo.Column("commentGuid", "TEXT", true, 1, null, 1));
            commentColumns.put("promptGuid", new TableInfo.Column("promptGuid", "TEXT", true, 0, null, 1));
            commentColumns.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
            commentColumns.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, 1));
            commentColumns.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, 1));
            commentColumns.put("senderGuid", new TableInfo.Column("senderGuid", "TEXT", true, 0, null, 1));
            commentColumns.put("targetGuid", new TableInfo.Column("targetGuid", "TEXT", false, 0, null, 1));
            commentColumns.put("isSender", new TableInfo.Column("isSender", "INTEGER", true, 0, null, 1));
            commentColumns.put("isTarget", new TableInfo.Column("isTarget", "INTEGER", true, 0, null, 1));
            commentColumns.put("edited", new TableInfo.Column("edited", "TEXT", false, 0, null, 1));
            commentColumns.put("editableUntil", new TableInfo.Column("editableUntil", "TEXT", false, 0, null, 1));
            commentColumns.put("rank", new TableInfo.Column("rank", "INTEGER", true, 0, null, 1));
            commentColumns.put("metadata_attachmentGuids", new TableInfo.Column("metadata_attachmentGuids", "TEXT", false, 0, null, 1));
            // The trailing 1 here lines up with the single Prompt foreign key added next. Comment
            // is one of the three tables whose rows disappear when their Prompt row is deleted.
            HashSet commentForeignKeys = CollectionUtils.putAndCreateSet(commentColumns, "metadata_attachmentVersionGuids", new TableInfo.Column("metadata_attachmentVersionGuids", "TEXT", false, 0, null, 1), 1);
            // ForeignKey arguments are: referenced table, ON DELETE action, ON UPDATE action,
            // child columns and parent columns. They must read CASCADE and NO ACTION to match the
            // REFERENCES clause in createAllTables.
            commentForeignKeys.add(new TableInfo.ForeignKey("Prompt", "CASCADE", "NO ACTION", Arrays.asList("promptGuid"), Arrays.asList("guid")));
            HashSet commentIndices = new HashSet<>(1);
            // The promptGuid index is expected alongside the foreign key. Besides speeding lookups
            // by prompt, it lets SQLite find child rows quickly when a cascade deletes them.
            commentIndices.add(new TableInfo.Index("index_Comment_promptGuid", false, Arrays.asList("promptGuid"), Arrays.asList("ASC")));
            TableInfo commentInfo = new TableInfo("Comment", commentColumns, commentForeignKeys, commentIndices);
            TableInfo commentFound = TableInfo.read(db, "Comment");
            if (!commentInfo.equals(commentFound)) {
               return new RoomOpenHelper.ValidationResult(false, "Comment(com.brivotor.app.prompts.model.local.dto.CommentLocalDto).\n Expected:\n" + commentInfo + "\n Found:\n" + commentFound);
            }
            // ConnectionDocument expects textual defaults of '[]' for filterTags and '{}' for
            // sortingProperties. The same-named columns in DocumentVersion,
            // OrganizationConnection, PersonConnection and Prompt have no default. Each table
            // follows its own CREATE statement, not a shared rule.
            HashMap connectionDocumentColumns = new HashMap<>(4);
            connectionDocumentColumns.put("connectionGuid", new TableInfo.Column("connectionGuid", "TEXT", true, 1, null, 1));
            connectionDocumentColumns.put("documentGuid", new TableInfo.Column("documentGuid", "TEXT", true, 2, null, 1));
            connectionDocumentColumns.put("filterTags", new TableInfo.Column("filterTags", "TEXT", true, 0, "'[]'", 1));
            HashSet connectionDocumentForeignKeys = CollectionUtils.putAndCreateSet(connectionDocumentColumns, "sortingProperties", new TableInfo.Column("sortingProperties", "TEXT", true, 0, "'{}'", 1), 0);
            HashSet connectionDocumentIndices = new HashSet<>(0);
            TableInfo connectionDocumentInfo = new TableInfo("ConnectionDocument", connectionDocumentColumns, connectionDocumentForeignKeys, connectionDocumentIndices);
            TableInfo connectionDocumentFound = TableInfo.read(db, "ConnectionDocument");
            if (!connectionDocumentInfo.equals(connectionDocumentFound)) {
               return new RoomOpenHelper.ValidationResult(false, "ConnectionDocument(com.brivotor.app.connectiondetail.model.local.ConnectionDocumentLocalDto).\n Expected:\n" + connectionDocumentInfo + "\n Found:\n" + connectionDocumentFound);
            }
            // Only promptGuid gets its own index, because the primary key (connectionGuid,
            // promptGuid) already serves lookups by connectionGuid. Lookups by promptGuid alone
            // need the separate index.
            HashMap connectionPromptEntryColumns = new HashMap<>(2);
            connectionPromptEntryColumns.put("connectionGuid", new TableInfo.Column("connectionGuid", "TEXT", true, 1, null, 1));
            HashSet connectionPromptEntryForeignKeys = CollectionUtils.putAndCreateSet(connectionPromptEntryColumns, "promptGuid", new TableInfo.Column("promptGuid", "TEXT", true, 2, null, 1), 0);
            HashSet connectionPromptEntryIndices = new HashSet<>(1);
            connectionPromptEntryIndices.add(new TableInfo.Index("index_ConnectionPromptEntry_promptGuid", false, Arrays.asList("promptGuid"), Arrays.asList("ASC")));
            TableInfo connectionPromptEntryInfo = new TableInfo("ConnectionPromptEntry", connectionPromptEntryColumns, connectionPromptEntryForeignKeys, connectionPromptEntryIndices);
            TableInfo connectionPromptEntryFound = TableInfo.read(db, "ConnectionPromptEntry");
            if (!connectionPromptEntryInfo.equals(connectionPromptEntryFound)) {
               return new RoomOpenHelper.ValidationResult(false, "ConnectionPromptEntry(com.brivotor.app.connectiondetail.model.local.ConnectionPromptEntryLocalDto).\n Expected:\n" + connectionPromptEntryInfo + "\n Found:\n" + connectionPromptEntryFound);
            }
            // Document holds just the guid and a non-null pointer to its latest version. Nothing
            // here checks that latestVersionGuid names an existing DocumentVersion row.
            HashMap documentColumns = new HashMap<>(2);
            documentColumns.put("documentGuid", new TableInfo.Column("documentGuid", "TEXT", true, 1, null, 1));
            HashSet documentForeignKeys = CollectionUtils.putAndCreateSet(documentColumns, "latestVersionGuid", new TableInfo.Column("latestVersionGuid", "TEXT", true, 0, null, 1), 0);
            HashSet documentIndices = new HashSet<>(0);
            TableInfo documentInfo = new TableInfo("Document", documentColumns, documentForeignKeys, documentIndices);
            TableInfo documentFound = TableInfo.read(db, "Document");
            if (!documentInfo.equals(documentFound)) {
               return new RoomOpenHelper.ValidationResult(false, "Document(com.brivotor.app.documents.model.local.DocumentLocalDto).\n Expected:\n" + documentInfo + "\n Found:\n" + documentFound);
            }
            // DocumentConnectionRelation expects no indices beyond its key. Unlike the tag
            // relations, lookups by connectionGuid alone have no index of their own.
            HashMap documentConnectionRelationColumns = new HashMap<>(2);
            documentConnectionRelationColumns.put("documentGuid", new TableInfo.Column("documentGuid", "TEXT", true, 1, null, 1));
            HashSet documentConnectionRelationForeignKeys = CollectionUtils.putAndCreateSet(documentConnectionRelationColumns, "connectionGuid", new TableInfo.Column("connectionGuid", "TEXT", true, 2, null, 1), 0);
            HashSet documentConnectionRelationIndices = new HashSet<>(0);
            TableInfo documentConnectionRelationInfo = new TableInfo("DocumentConnectionRelation", documentConnectionRelationColumns, documentConnectionRelationForeignKeys, documentConnectionRelationIndices);
            TableInfo documentConnectionRelationFound = TableInfo.read(db, "DocumentConnectionRelation");
            if (!documentConnectionRelationInfo.equals(documentConnectionRelationFound)) {
               return new RoomOpenHelper.ValidationResult(false, "DocumentConnectionRelation(com.brivotor.app.documents.model.local.DocumentConnectionRelationLocalDto).\n Expected:\n" + documentConnectionRelationInfo + "\n Found:\n" + documentConnectionRelationFound);
            }
            // DocumentPromptRelation has the same shape: a two-part key, documentGuid at position
            // 1 and promptGuid at 2, and no extra index.
            HashMap documentPromptRelationColumns = new HashMap<>(2);
            documentPromptRelationColumns.put("documentGuid", new TableInfo.Column("documentGuid", "TEXT", true, 1, null, 1));
            HashSet documentPromptRelationForeignKeys = CollectionUtils.putAndCreateSet(documentPromptRelationColumns, "promptGuid", new TableInfo.Column("promptGuid", "TEXT", true, 2, null, 1), 0);
            HashSet documentPromptRelationIndices = new HashSet<>(0);
            TableInfo documentPromptRelationInfo = new TableInfo("DocumentPromptRelation", documentPromptRelationColumns, documentPromptRelationForeignKeys, documentPromptRelationIndices);
            TableInfo documentPromptRelationFound = TableInfo.read(db, "DocumentPromptRelation");
            if (!documentPromptRelationInfo.equals(documentPromptRelationFound)) {
               return new RoomOpenHelper.ValidationResult(false, "DocumentPromptRelation(com.brivotor.app.documents.model.local.DocumentPromptRelationLocalDto).\n Expected:\n" + documentPromptRelationInfo + "\n Found:\n" + documentPromptRelationFound);
            }
            // DocumentVersion has 14 columns. mimeType is its only nullable one, so a version with
            // an unknown type stores NULL there while every other field must be supplied or
            // defaulted.
            HashMap documentVersionColumns = new HashMap<>(14);
            documentVersionColumns.put("documentGuid", new TableInfo.Column("documentGuid", "TEXT", true, 1, null, 1));
            documentVersionColumns.put("versionGuid", new TableInfo.Column("versionGuid", "TEXT", true, 2, null, 1));
            documentVersionColumns.put("documentTitle", new TableInfo.Column("documentTitle", "TEXT", true, 0, null, 1));
            documentVersionColumns.put("fileCore", new TableInfo.Column("fileCore", "TEXT", true, 0, "''", 1));
            documentVersionColumns.put("fileExtension", new TableInfo.Column("fileExtension", "TEXT", true, 0, null, 1));
            documentVersionColumns.put("fileName", new TableInfo.Column("fileName", "TEXT", true, 0, "''", 1));
            documentVersionColumns.put("uploadedFileName", new TableInfo.Column("uploadedFileName", "TEXT", true, 0, null, 1));
            documentVersionColumns.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, 1));
            documentVersionColumns.put("mimeType", new TableInfo.Column("mimeType", "TEXT", false, 0, null, 1));
            documentVersionColumns.put("uploadedAtTime", new TableInfo.Column("uploadedAtTime", "TEXT", true, 0, null, 1));
            documentVersionColumns.put("uploadedByUserGuid", new TableInfo.Column("uploadedByUserGuid", "TEXT", true, 0, null, 1));
            documentVersionColumns.put("isLocked", new TableInfo.Column("isLocked", "INTEGER", true, 0, null, 1));
            documentVersionColumns.put("filterTags", new TableInfo.Column("filterTags", "TEXT", true, 0, null, 1));
            HashSet documentVersionForeignKeys = CollectionUtils.putAndCreateSet(documentVersionColumns, "sortingProperties", new TableInfo.Column("sortingProperties", "TEXT", true, 0, null, 1), 0);
            HashSet documentVersionIndices = new HashSet<>(1);
            // This index on versionGuid alone is the one extra index the DocumentVersion CREATE
            // statement adds. Lookups by documentGuid already use the composite key.
            documentVersionIndices.add(new TableInfo.Index("index_DocumentVersion_versionGuid", false, Arrays.asList("versionGuid"), Arrays.asList("ASC")));
            TableInfo documentVersionInfo = new TableInfo("DocumentVersion", documentVersionColumns, documentVersionForeignKeys, documentVersionIndices);
            TableInfo documentVersionFound = TableInfo.read(db, "DocumentVersion");
            if (!documentVersionInfo.equals(documentVersionFound)) {
               return new RoomOpenHelper.ValidationResult(false, "DocumentVersion(com.brivotor.app.documents.model.local.DocumentVersionLocalDto).\n Expected:\n" + documentVersionInfo + "\n Found:\n" + documentVersionFound);
            }
            // DocumentExplicitTag expects both per-column indices, so a find by tag and a find by
            // document each have their own index.
            HashMap documentExplicitTagColumns = new HashMap<>(2);
            documentExplicitTagColumns.put("documentGuid", new TableInfo.Column("documentGuid", "TEXT", true, 1, null, 1));
            HashSet documentExplicitTagForeignKeys = CollectionUtils.putAndCreateSet(documentExplicitTagColumns, "tagGuid", new TableInfo.Column("tagGuid", "TEXT", true, 2, null, 1), 0);
            HashSet documentExplicitTagIndices = new HashSet<>(2);
            documentExplicitTagIndices.add(new TableInfo.Index("index_DocumentExplicitTag_documentGuid", false, Arrays.asList("documentGuid"), Arrays.asList("ASC")));
            documentExplicitTagIndices.add(new TableInfo.Index("index_DocumentExplicitTag_tagGuid", false, Arrays.asList("tagGuid"), Arrays.asList("ASC")));
            TableInfo documentExplicitTagInfo = new TableInfo("DocumentExplicitTag", documentExplicitTagColumns, documentExplicitTagForeignKeys, documentExplicitTagIndices);
            TableInfo documentExplicitTagFound = TableInfo.read(db, "DocumentExplicitTag");
            if (!documentExplicitTagInfo.equals(documentExplicitTagFound)) {
               return new RoomOpenHelper.ValidationResult(false, "DocumentExplicitTag(com.brivotor.app.documents.model.local.DocumentExplicitTagLocalDto).\n Expected:\n" + documentExplicitTagInfo + "\n Found:\n" + documentExplicitTagFound);
            }
            // DocumentImplicitTag mirrors the explicit table column for column and index for
            // index. Its two index names differ only in the table part.
            HashMap documentImplicitTagColumns = new HashMap<>(2);
            documentImplicitTagColumns.put("documentGuid", new TableInfo.Column("documentGuid", "TEXT", true, 1, null, 1));
            HashSet documentImplicitTagForeignKeys = CollectionUtils.putAndCreateSet(documentImplicitTagColumns, "tagGuid", new TableInfo.Column("tagGuid", "TEXT", true, 2, null, 1), 0);
            HashSet documentImplicitTagIndices = new HashSet<>(2);
            documentImplicitTagIndices.add(new TableInfo.Index("index_DocumentImplicitTag_documentGuid", false, Arrays.asList("documentGuid"), Arrays.asList("ASC")));
            documentImplicitTagIndices.add(new TableInfo.Index("index_DocumentImplicitTag_tagGuid", false, Arrays.asList("tagGuid"), Arrays.asList("ASC")));
            TableInfo documentImplicitTagInfo = new TableInfo("DocumentImplicitTag", documentImplicitTagColumns, documentImplicitTagForeignKeys, documentImplicitTagIndices);
            TableInfo documentImplicitTagFound = TableInfo.read(db, "DocumentImplicitTag");
            if (!documentImplicitTagInfo.equals(documentImplicitTagFound)) {
               return new RoomOpenHelper.ValidationResult(false, "DocumentImplicitTag(com.brivotor.app.documents.model.local.DocumentImplicitTagLocalDto).\n Expected:\n" + documentImplicitTagInfo + "\n Found:\n" + documentImplicitTagFound);
            }
            // FilterStatistic is keyed by type with a non-null activeCount. Each type holds one
            // count, and writing it again targets the same row.
            HashMap filterStatisticColumns = new HashMap<>(2);
            filterStatisticColumns.put("type", new TableInfo.Column("type", "TEXT", true, 1, null, 1));
            HashSet filterStatisticForeignKeys = CollectionUtils.putAndCreateSet(filterStatisticColumns, "activeCount", new TableInfo.Column("activeCount", "INTEGER", true, 0, null, 1), 0);
            HashSet filterStatisticIndices = new HashSet<>(0);
            TableInfo filterStatisticInfo = new TableInfo("FilterStatistic", filterStatisticColumns, filterStatisticForeignKeys, filterStatisticIndices);
            TableInfo filterStatisticFound = TableInfo.read(db, "FilterStatistic");
            if (!filterStatisticInfo.equals(filterStatisticFound)) {
               return new RoomOpenHelper.ValidationResult(false, "FilterStatistic(com.brivotor.app.prompts.model.local.dto.FilterStatisticLocalDto).\n Expected:\n" + filterStatisticInfo + "\n Found:\n" + filterStatisticFound);
            }
            // Localization is keyed by languageCode. Its localizations column is one non-null TEXT
            // value per language, not one row per string.
            HashMap localizationColumns = new HashMap<>(3);
            localizationColumns.put("languageCode", new TableInfo.Column("languageCode", "TEXT", true, 1, null, 1));
            localizationColumns.put("languageName", new TableInfo.Column("languageName", "TEXT", true, 0, null, 1));
            HashSet localizationForeignKeys = CollectionUtils.putAndCreateSet(localizationColumns, "localizations", new TableInfo.Column("localizations", "TEXT", true, 0, null, 1), 0);
            HashSet localizationIndices = new HashSet<>(0);
            TableInfo localizationInfo = new TableInfo("Localization", localizationColumns, localizationForeignKeys, localizationIndices);
            TableInfo localizationFound = TableInfo.read(db, "Localization");
            if (!localizationInfo.equals(localizationFound)) {
               return new RoomOpenHelper.ValidationResult(false, "Localization(com.brivotor.app.staticdata.local.LocalizationLocalDto).\n Expected:\n" + localizationInfo + "\n Found:\n" + localizationFound);
            }
            // OrganizationConnection expects filterTags and sortingProperties with no default,
            // unlike ConnectionDocument, so inserts must always supply them.
            HashMap organizationConnectionColumns = new HashMap<>(6);
            organizationConnectionColumns.put("connectionGuid", new TableInfo.Column("connectionGuid", "TEXT", true, 1, null, 1));
            organizationConnectionColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
            organizationConnectionColumns.put("notes", new TableInfo.Column("notes", "TEXT", true, 0, null, 1));
            organizationConnectionColumns.put("isHidden", new TableInfo.Column("isHidden", "INTEGER", true, 0, null, 1));
            organizationConnectionColumns.put("filterTags", new TableInfo.Column("filterTags", "TEXT", true, 0, null, 1));
            HashSet organizationConnectionForeignKeys = CollectionUtils.putAndCreateSet(organizationConnectionColumns, "sortingProperties", new TableInfo.Column("sortingProperties", "TEXT", true, 0, null, 1), 0);
            HashSet organizationConnectionIndices = new HashSet<>(0);
            TableInfo organizationConnectionInfo = new TableInfo("OrganizationConnection", organizationConnectionColumns, organizationConnectionForeignKeys, organizationConnectionIndices);
            TableInfo organizationConnectionFound = TableInfo.read(db, "OrganizationConnection");
            if (!organizationConnectionInfo.equals(organizationConnectionFound)) {
               return new RoomOpenHelper.ValidationResult(false, "OrganizationConnection(com.brivotor.app.connections.model.local.OrganizationConnectionLocalDto).\n Expected:\n" + organizationConnectionInfo + "\n Found:\n" + organizationConnectionFound);
            }
            // Participant has 8 columns. Its key puts userGuid first and promptGuid second, so the
            // separate promptGuid index is needed for lookups and cascades by prompt.
            HashMap participantColumns = new HashMap<>(8);
            participantColumns.put("userGuid", new TableInfo.Column("userGuid", "TEXT", true, 1, null, 1));
            participantColumns.put("promptGuid", new TableInfo.Column("promptGuid", "TEXT", true, 2, null, 1));
            participantColumns.put("isAssignee", new TableInfo.Column("isAssignee", "INTEGER", true, 0, null, 1));
            participantColumns.put("isRecipient", new TableInfo.Column("isRecipient", "INTEGER", true, 0, null, 1));
            participantColumns.put("isSender", new TableInfo.Column("isSender", "INTEGER", true, 0, null, 1));
            participantColumns.put("isSigned", new TableInfo.Column("isSigned", "INTEGER", true, 0, null, 1));
            participantColumns.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0, null, 1));
            // lastRead is nullable, so a participant who has never read the prompt keeps NULL. The
            // trailing 1 corresponds to the Prompt foreign key added next.
            HashSet participantForeignKeys = CollectionUtils.putAndCreateSet(participantColumns, "lastRead", new TableInfo.Column("lastRead", "TEXT", false, 0, null, 1), 1);
            participantForeignKeys.add(new TableInfo.ForeignKey("Prompt", "CASCADE", "NO ACTION", Arrays.asList("promptGuid"), Arrays.asList("guid")));
            HashSet participantIndices = new HashSet<>(1);
            participantIndices.add(new TableInfo.Index("index_Participant_promptGuid", false, Arrays.asList("promptGuid"), Arrays.asList("ASC")));
            TableInfo participantInfo = new TableInfo("Participant", participantColumns, participantForeignKeys, participantIndices);
            TableInfo participantFound = TableInfo.read(db, "Participant");
            if (!participantInfo.equals(participantFound)) {
               return new RoomOpenHelper.ValidationResult(false, "Participant(com.brivotor.app.prompts.model.local.dto.ParticipantLocalDto).\n Expected:\n" + participantInfo + "\n Found:\n" + participantFound);
            }
            // PersonConnection has 15 columns. All the name and avatar fields and userGuid are
            // nullable, while every count and isHidden are required.
            HashMap personConnectionColumns = new HashMap<>(15);
            personConnectionColumns.put("connectionGuid", new TableInfo.Column("connectionGuid", "TEXT", true, 1, null, 1));
            personConnectionColumns.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, 1));
            personConnectionColumns.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, 1));
            personConnectionColumns.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, 1));
            personConnectionColumns.put("initials", new TableInfo.Column("initials", "TEXT", false, 0, null, 1));
            personConnectionColumns.put("avatarPath", new TableInfo.Column("avatarPath", "TEXT", false, 0, null, 1));
            personConnectionColumns.put("userGuid", new TableInfo.Column("userGuid", "TEXT", false, 0, null, 1));
            // The expected default is the text 0 to match DEFAULT 0 in the CREATE statement. A
            // migration that added isEmailEditable without that default fails this check.
            personConnectionColumns.put("isEmailEditable", new TableInfo.Column("isEmailEditable", "INTEGER", true, 0, "0", 1));
            personConnectionColumns.put("activeCount", new TableInfo.Column("activeCount", "INTEGER", true, 0, null, 1));
            personConnectionColumns.put("unreadCount", new TableInfo.Column("unreadCount", "INTEGER", true, 0, null, 1));
            personConnectionColumns.put("promptsCreatedCount", new TableInfo.Column("promptsCreatedCount", "INTEGER", true, 0, null, 1));
            personConnectionColumns.put("promptsReceivedCount", new TableInfo.Column("promptsReceivedCount", "INTEGER", true, 0, null, 1));
            personConnectionColumns.put("isHidden", new TableInfo.Column("isHidden", "INTEGER", true, 0, null, 1));
            personConnectionColumns.put("filterTags", new TableInfo.Column("filterTags", "TEXT", true, 0, null, 1));
            HashSet personConnectionForeignKeys = CollectionUtils.putAndCreateSet(personConnectionColumns, "sortingProperties", new TableInfo.Column("sortingProperties", "TEXT", true, 0, null, 1), 0);
            HashSet personConnectionIndices = new HashSet<>(1);
            personConnectionIndices.add(new TableInfo.Index("index_PersonConnection_userGuid", false, Arrays.asList("userGuid"), Arrays.asList("ASC")));
            TableInfo personConnectionInfo = new TableInfo("PersonConnection", personConnectionColumns, personConnectionForeignKeys, personConnectionIndices);
            TableInfo personConnectionFound = TableInfo.read(db, "PersonConnection");
            if (!personConnectionInfo.equals(personConnectionFound)) {
               return new RoomOpenHelper.ValidationResult(false, "PersonConnection(com.brivotor.app.connections.model.local.PersonConnectionLocalDto).\n Expected:\n" + personConnectionInfo + "\n Found:\n" + personConnectionFound);
            }
            // Profile has 15 columns. Only profileId and isAccountBrandingEnabled are non-null, so
            // a profile row can exist with every descriptive field unset.
            HashMap profileColumns = new HashMap<>(15);
            profileColumns.put("profileId", new TableInfo.Column("profileId", "TEXT", true, 1, null, 1));
            profileColumns.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, 1));
            profileColumns.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, 1));
            profileColumns.put("avatarPath", new TableInfo.Column("avatarPath", "TEXT", false, 0, null, 1));
            profileColumns.put("role", new TableInfo.Column("role", "TEXT", false, 0, null, 1));
            profileColumns.put("accountName", new TableInfo.Column("accountName", "TEXT", false, 0, null, 1));
            profileColumns.put("accountDescription", new TableInfo.Column("accountDescription", "TEXT", false, 0, null, 1));
            profileColumns.put("accountPhone", new TableInfo.Column("accountPhone", "TEXT", false, 0, null, 1));
            profileColumns.put("accountAddress", new TableInfo.Column("accountAddress", "TEXT", false, 0, null, 1));
            profileColumns.put("accountWebsite", new TableInfo.Column("accountWebsite", "TEXT", false, 0, null, 1));
            profileColumns.put("isAccountBrandingEnabled", new TableInfo.Column("isAccountBrandingEnabled", "INTEGER", true, 0, null, 1));
            profileColumns.put("accountBrandColor", new TableInfo.Column("accountBrandColor", "TEXT", false, 0, null, 1));
            profileColumns.put("accountLogoPath", new TableInfo.Column("accountLogoPath", "TEXT", false, 0, null, 1));
            profileColumns.put("botVersion", new TableInfo.Column("botVersion", "INTEGER", false, 0, null, 1));
            HashSet profileForeignKeys = CollectionUtils.putAndCreateSet(profileColumns, "teamVisibilityMode", new TableInfo.Column("teamVisibilityMode", "TEXT", false, 0, null, 1), 0);
            HashSet profileIndices = new HashSet<>(0);
            TableInfo profileInfo = new TableInfo("Profile", profileColumns, profileForeignKeys, profileIndices);
            TableInfo profileFound = TableInfo.read(db, "Profile");
            if (!profileInfo.equals(profileFound)) {
               return new RoomOpenHelper.ValidationResult(false, "Profile(com.brivotor.app.profile.model.local.ProfileLocalDto).\n Expected:\n" + profileInfo + "\n Found:\n" + profileFound);
            }
            // ProjectConnectionRelation expects indices on both projectGuid and connectionGuid,
            // matching the two CREATE INDEX statements.
            HashMap projectConnectionRelationColumns = new HashMap<>(2);
            projectConnectionRelationColumns.put("projectGuid", new TableInfo.Column("projectGuid", "TEXT", true, 1, null, 1));
            HashSet projectConnectionRelationForeignKeys = CollectionUtils.putAndCreateSet(projectConnectionRelationColumns, "connectionGuid", new TableInfo.Column("connectionGuid", "TEXT", true, 2, null, 1), 0);
            HashSet projectConnectionRelationIndices = new HashSet<>(2);
            projectConnectionRelationIndices.add(new TableInfo.Index("index_ProjectConnectionRelation_projectGuid", false, Arrays.asList("projectGuid"), Arrays.asList("ASC")));
            projectConnectionRelationIndices.add(new TableInfo.Index("index_ProjectConnectionRelation_connectionGuid", false, Arrays.asList("connectionGuid"), Arrays.asList("ASC")));
            TableInfo projectConnectionRelationInfo = new TableInfo("ProjectConnectionRelation", projectConnectionRelationColumns, projectConnectionRelationForeignKeys, projectConnectionRelationIndices);
            TableInfo projectConnectionRelationFound = TableInfo.read(db, "ProjectConnectionRelation");
            if (!projectConnectionRelationInfo.equals(projectConnectionRelationFound)) {
               return new RoomOpenHelper.ValidationResult(false, "ProjectConnectionRelation(com.brivotor.app.projects.model.local.ProjectConnectionRelationLocalDto).\n Expected:\n" + projectConnectionRelationInfo + "\n Found:\n" + projectConnectionRelationFound);
            }
            // Project requires name, createdBy, createdAt and both status flags. Only description
            // may be NULL.
            HashMap projectColumns = new HashMap<>(7);
            projectColumns.put("guid", new TableInfo.Column("guid", "TEXT", true, 1, null, 1));
            projectColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
            projectColumns.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
            projectColumns.put("isArchived", new TableInfo.Column("isArchived", "INTEGER", true, 0, null, 1));
            projectColumns.put("isCancelled", new TableInfo.Column("isCancelled", "INTEGER", true, 0, null, 1));
            projectColumns.put("createdBy", new TableInfo.Column("createdBy", "TEXT", true, 0, null, 1));
            HashSet projectForeignKeys = CollectionUtils.putAndCreateSet(projectColumns, "createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, 1), 0);
            HashSet projectIndices = new HashSet<>(0);
            TableInfo projectInfo = new TableInfo("Project", projectColumns, projectForeignKeys, projectIndices);
            TableInfo projectFound = TableInfo.read(db, "Project");
            if (!projectInfo.equals(projectFound)) {
               return new RoomOpenHelper.ValidationResult(false, "Project(com.brivotor.app.projects.model.local.ProjectLocalDto).\n Expected:\n" + projectInfo + "\n Found:\n" + projectFound);
            }
            // ProjectExplicitDocument expects an index on each of its two key columns.
            HashMap projectExplicitDocumentColumns = new HashMap<>(2);
            projectExplicitDocumentColumns.put("projectGuid", new TableInfo.Column("projectGuid", "TEXT", true, 1, null, 1));
            HashSet projectExplicitDocumentForeignKeys = CollectionUtils.putAndCreateSet(projectExplicitDocumentColumns, "documentGuid", new TableInfo.Column("documentGuid", "TEXT", true, 2, null, 1), 0);
            HashSet projectExplicitDocumentIndices = new HashSet<>(2);
            projectExplicitDocumentIndices.add(new TableInfo.Index("index_ProjectExplicitDocument_projectGuid", false, Arrays.asList("projectGuid"), Arrays.asList("ASC")));
            projectExplicitDocumentIndices.add(new TableInfo.Index("index_ProjectExplicitDocument_documentGuid", false, Arrays.asList("documentGuid"), Arrays.asList("ASC")));
            TableInfo projectExplicitDocumentInfo = new TableInfo("ProjectExplicitDocument", projectExplicitDocumentColumns, projectExplicitDocumentForeignKeys, projectExplicitDocumentIndices);
            TableInfo projectExplicitDocumentFound = TableInfo.read(db, "ProjectExplicitDocument");
            if (!projectExplicitDocumentInfo.equals(projectExplicitDocumentFound)) {
               return new RoomOpenHelper.ValidationResult(false, "ProjectExplicitDocument(com.brivotor.app.projects.model.local.ProjectExplicitDocumentLocalDto).\n Expected:\n" + projectExplicitDocumentInfo + "\n Found:\n" + projectExplicitDocumentFound);
            }
            // ProjectImplicitDocument has the same layout and index pair as the explicit table.
            HashMap projectImplicitDocumentColumns = new HashMap<>(2);
            projectImplicitDocumentColumns.put("projectGuid", new TableInfo.Column("projectGuid", "TEXT", true, 1, null, 1));
            HashSet projectImplicitDocumentForeignKeys = CollectionUtils.putAndCreateSet(projectImplicitDocumentColumns, "documentGuid", new TableInfo.Column("documentGuid", "TEXT", true, 2, null, 1), 0);
            HashSet projectImplicitDocumentIndices = new HashSet<>(2);
            projectImplicitDocumentIndices.add(new TableInfo.Index("index_ProjectImplicitDocument_projectGuid", false, Arrays.asList("projectGuid"), Arrays.asList("ASC")));
            projectImplicitDocumentIndices.add(new TableInfo.Index("index_ProjectImplicitDocument_documentGuid", false, Arrays.asList("documentGuid"), Arrays.asList("ASC")));
            TableInfo projectImplicitDocumentInfo = new TableInfo("ProjectImplicitDocument", projectImplicitDocumentColumns, projectImplicitDocumentForeignKeys, projectImplicitDocumentIndices);
            TableInfo projectImplicitDocumentFound = TableInfo.read(db, "ProjectImplicitDocument");
            if (!projectImplicitDocumentInfo.equals(projectImplicitDocumentFound)) {
               return new RoomOpenHelper.ValidationResult(false, "ProjectImplicitDocument(com.brivotor.app.projects.model.local.ProjectImplicitDocumentLocalDto).\n Expected:\n" + projectImplicitDocumentInfo + "\n Found:\n" + projectImplicitDocumentFound);
            }
            // ProjectPromptAssociation also indexes both key columns separately.
            HashMap projectPromptAssociationColumns = new HashMap<>(2);
            projectPromptAssociationColumns.put("projectGuid", new TableInfo.Column("projectGuid", "TEXT", true, 1, null, 1));
            HashSet projectPromptAssociationForeignKeys = CollectionUtils.putAndCreateSet(projectPromptAssociationColumns, "promptGuid", new TableInfo.Column("promptGuid", "TEXT", true, 2, null, 1), 0);
            HashSet projectPromptAssociationIndices = new HashSet<>(2);
            projectPromptAssociationIndices.add(new TableInfo.Index("index_ProjectPromptAssociation_projectGuid", false, Arrays.asList("projectGuid"), Arrays.asList("ASC")));
            projectPromptAssociationIndices.add(new TableInfo.Index("index_ProjectPromptAssociation_promptGuid", false, Arrays.asList("promptGuid"), Arrays.asList("ASC")));
            TableInfo projectPromptAssociationInfo = new TableInfo("ProjectPromptAssociation", projectPromptAssociationColumns, projectPromptAssociationForeignKeys, projectPromptAssociationIndices);
            TableInfo projectPromptAssociationFound = TableInfo.read(db, "ProjectPromptAssociation");
            if (!projectPromptAssociationInfo.equals(projectPromptAssociationFound)) {
               // Only the table name and its shape are compared. The entity class named in the
               // message is for diagnostics, not part of the check.
               return new RoomOpenHelper.ValidationResult(false, "ProjectPromptAssociation(com.brivotor.app.projects.model.local.ProjectPromptRelationLocalDto).\n Expected:\n" + projectPromptAssociationInfo + "\n Found:\n" + projectPromptAssociationFound);
            }
            // ProjectProperty is a plain guid-to-name table with no indices.
            HashMap projectPropertyColumns = new HashMap<>(2);
            projectPropertyColumns.put("guid", new TableInfo.Column("guid", "TEXT", true, 1, null, 1));
            HashSet projectPropertyForeignKeys = CollectionUtils.putAndCreateSet(projectPropertyColumns, "name", new TableInfo.Column("name", "TEXT", true, 0, null, 1), 0);
            HashSet projectPropertyIndices = new HashSet<>(0);
            TableInfo projectPropertyInfo = new TableInfo("ProjectProperty", projectPropertyColumns, projectPropertyForeignKeys, projectPropertyIndices);
            TableInfo projectPropertyFound = TableInfo.read(db, "ProjectProperty");
            if (!projectPropertyInfo.equals(projectPropertyFound)) {
               return new RoomOpenHelper.ValidationResult(false, "ProjectProperty(com.brivotor.app.projects.model.local.ProjectPropertyLocalDto).\n Expected:\n" + projectPropertyInfo + "\n Found:\n" + projectPropertyFound);
            }
            // ProjectPropertyValue expects an index on projectGuid only. Lookups by propertyGuid
            // alone have no index of their own.
            HashMap projectPropertyValueColumns = new HashMap<>(3);
            projectPropertyValueColumns.put("projectGuid", new TableInfo.Column("projectGuid", "TEXT", true, 1, null, 1));
            projectPropertyValueColumns.put("propertyGuid", new TableInfo.Column("propertyGuid", "TEXT", true, 2, null, 1));
            HashSet projectPropertyValueForeignKeys = CollectionUtils.putAndCreateSet(projectPropertyValueColumns, "value", new TableInfo.Column("value", "TEXT", false, 0, null, 1), 0);
            HashSet projectPropertyValueIndices = new HashSet<>(1);
            projectPropertyValueIndices.add(new TableInfo.Index("index_ProjectPropertyValue_projectGuid", false, Arrays.asList("projectGuid"), Arrays.asList("ASC")));
            TableInfo projectPropertyValueInfo = new TableInfo("ProjectPropertyValue", projectPropertyValueColumns, projectPropertyValueForeignKeys, projectPropertyValueIndices);
            TableInfo projectPropertyValueFound = TableInfo.read(db, "ProjectPropertyValue");
            if (!projectPropertyValueInfo.equals(projectPropertyValueFound)) {
               return new RoomOpenHelper.ValidationResult(false, "ProjectPropertyValue(com.brivotor.app.projects.model.local.ProjectPropertyValueLocalDto).\n Expected:\n" + projectPropertyValueInfo + "\n Found:\n" + projectPropertyValueFound);
            }
            // PromptDefinition is keyed by promptType, and every flag is a non-null INTEGER. One
            // definition exists per prompt type.
            HashMap promptDefinitionColumns = new HashMap<>(11);
            promptDefinitionColumns.put("promptType", new TableInfo.Column("promptType", "TEXT", true, 1, null, 1));
            promptDefinitionColumns.put("assignmentType", new TableInfo.Column("assignmentType", "TEXT", true, 0, null, 1));
            promptDefinitionColumns.put("showTitle", new TableInfo.Column("showTitle", "INTEGER", true, 0, null, 1));
            promptDefinitionColumns.put("showComment", new TableInfo.Column("showComment", "INTEGER", true, 0, null, 1));
            promptDefinitionColumns.put("showSeedComment", new TableInfo.Column("showSeedComment", "INTEGER", true, 0, null, 1));
            promptDefinitionColumns.put("showAttachments", new TableInfo.Column("showAttachments", "INTEGER", true, 0, null, 1));
            promptDefinitionColumns.put("allowMultipleParticipants", new TableInfo.Column("allowMultipleParticipants", "INTEGER", true, 0, null, 1));
            promptDefinitionColumns.put("allowPersonal", new TableInfo.Column("allowPersonal", "INTEGER", true, 0, null, 1));
            promptDefinitionColumns.put("allowUnassigned", new TableInfo.Column("allowUnassigned", "INTEGER", true, 0, null, 1));
            promptDefinitionColumns.put("showTeamVisibilityToggle", new TableInfo.Column("showTeamVisibilityToggle", "INTEGER", true, 0, null, 1));
            HashSet promptDefinitionForeignKeys = CollectionUtils.putAndCreateSet(promptDefinitionColumns, "showDueDate", new TableInfo.Column("showDueDate", "INTEGER", true, 0, null, 1), 0);
            HashSet promptDefinitionIndices = new HashSet<>(0);
            TableInfo promptDefinitionInfo = new TableInfo("PromptDefinition", promptDefinitionColumns, promptDefinitionForeignKeys, promptDefinitionIndices);
            TableInfo promptDefinitionFound = TableInfo.read(db, "PromptDefinition");
            if (!promptDefinitionInfo.equals(promptDefinitionFound)) {
               return new RoomOpenHelper.ValidationResult(false, "PromptDefinition(com.brivotor.app.obrotia.model.local.PromptDefinitionLocalDto).\n Expected:\n" + promptDefinitionInfo + "\n Found:\n" + promptDefinitionFound);
            }
            // PromptGroupEntry is keyed on (groupName, promptGuid), so a prompt can belong to many
            // groups. The promptGuid index serves finding a prompt's groups.
            HashMap promptGroupEntryColumns = new HashMap<>(2);
            promptGroupEntryColumns.put("groupName", new TableInfo.Column("groupName", "TEXT", true, 1, null, 1));
            HashSet promptGroupEntryForeignKeys = CollectionUtils.putAndCreateSet(promptGroupEntryColumns, "promptGuid", new TableInfo.Column("promptGuid", "TEXT", true, 2, null, 1), 0);
            HashSet promptGroupEntryIndices = new HashSet<>(1);
            promptGroupEntryIndices.add(new TableInfo.Index("index_PromptGroupEntry_promptGuid", false, Arrays.asList("promptGuid"), Arrays.asList("ASC")));
            TableInfo promptGroupEntryInfo = new TableInfo("PromptGroupEntry", promptGroupEntryColumns, promptGroupEntryForeignKeys, promptGroupEntryIndices);
            TableInfo promptGroupEntryFound = TableInfo.read(db, "PromptGroupEntry");
            if (!promptGroupEntryInfo.equals(promptGroupEntryFound)) {
               return new RoomOpenHelper.ValidationResult(false, "PromptGroupEntry(com.brivotor.app.prompts.model.local.dto.PromptGroupEntryLocalDto).\n Expected:\n" + promptGroupEntryInfo + "\n Found:\n" + promptGroupEntryFound);
            }
            // Sized for all 96 columns of Prompt. The entries must match the CREATE statement one
            // for one, including every prefixed action column; a single missing or extra column
            // fails the whole table.
            HashMap promptColumns = new HashMap<>(96);
            promptColumns.put("guid", new TableInfo.Column("guid", "TEXT", true, 1, null, 1));
            promptColumns.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
            promptColumns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
            promptColumns.put("isAssignee", new TableInfo.Column("isAssignee", "INTEGER", true, 0, null, 1));
            promptColumns.put("isRecipient", new TableInfo.Column("isRecipient", "INTEGER", true, 0, null, 1));
            promptColumns.put("isSender", new TableInfo.Column("isSender", "INTEGER", true, 0, null, 1));
            promptColumns.put("isAssignable", new TableInfo.Column("isAssignable", "INTEGER", true, 0, null, 1));
            promptColumns.put("hasAction", new TableInfo.Column("hasAction", "INTEGER", true, 0, null, 1));
            promptColumns.put("isVisibleToTeam", new TableInfo.Column("isVisibleToTeam", "INTEGER", true, 0, null, 1));
            promptColumns.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, 1));
            promptColumns.put("dueDate", new TableInfo.Column("dueDate", "TEXT", false, 0, null, 1));
            promptColumns.put("lastActivity", new TableInfo.Column("lastActivity", "TEXT", false, 0, null, 1));
            promptColumns.put("importance", new TableInfo.Column("importance", "TEXT", true, 0, null, 1));
            promptColumns.put("temporaryIconStatus", new TableInfo.Column("temporaryIconStatus", "TEXT", false, 0, null, 1));
            promptColumns.put("cardCommentGuid", new TableInfo.Column("cardCommentGuid", "TEXT", false, 0, null, 1));
            promptColumns.put("quickResponses", new TableInfo.Column("quickResponses", "TEXT", true, 0, null, 1));
            promptColumns.put("priceAmount", new TableInfo.Column("priceAmount", "REAL", false, 0, null, 1));
            promptColumns.put("selectedSlotStartTime", new TableInfo.Column("selectedSlotStartTime", "TEXT", false, 0, null, 1));
            promptColumns.put("selectedSlotOffsetMinutes", new TableInfo.Column("selectedSlotOffsetMinutes", "INTEGER", false, 0, null, 1));
            promptColumns.put("attachmentCount", new TableInfo.Column("attachmentCount", "INTEGER", true, 0, null, 1));
            promptColumns.put("filterTags", new TableInfo.Column("filterTags", "TEXT", true, 0, null, 1));
            promptColumns.put("sortingProperties", new TableInfo.Column("sortingProperties", "TEXT", true, 0, null, 1));
            // The three status_ columns are the only prefixed columns that are NOT NULL, so every
            // prompt row must carry a full status.
            promptColumns.put("status_transientState", new TableInfo.Column("status_transientState", "TEXT", true, 0, null, 1));
            promptColumns.put("status_terminalState", new TableInfo.Column("status_terminalState", "TEXT", true, 0, null, 1));
            promptColumns.put("status_colorGroup", new TableInfo.Column("status_colorGroup", "TEXT", true, 0, null, 1));
            // Each action group from here on is five nullable columns: done, can, date, byUserGuid
            // and canUndo. A group a migration adds must supply all five with these exact names
            // and types.
            promptColumns.put("archive_done", new TableInfo.Column("archive_done", "INTEGER", false, 0, null, 1));
            promptColumns.put("archive_can", new TableInfo.Column("archive_can", "INTEGER", false, 0, null, 1));
            promptColumns.put("archive_date", new TableInfo.Column("archive_date", "TEXT", false, 0, null, 1));
            promptColumns.put("archive_byUserGuid", new TableInfo.Column("archive_byUserGuid", "TEXT", false, 0, null, 1));
            promptColumns.put("archive_canUndo", new TableInfo.Column("archive_canUndo", "INTEGER", false, 0, null, 1));
            promptColumns.put("attach_done", new TableInfo.Column("attach_done", "INTEGER", false, 0, null, 1));
            promptColumns.put("attach_can", new TableInfo.Column("attach_can", "INTEGER", false, 0, null, 1));
            promptColumns.put("attach_date", new TableInfo.Column("attach_date", "TEXT", false, 0, null, 1));
            promptColumns.put("attach_byUserGuid", new TableInfo.Column("attach_byUserGuid", "TEXT", false, 0, null, 1));
            promptColumns.put("attach_canUndo", new TableInfo.Column("attach_canUndo", "INTEGER", false, 0, null, 1));
            promptColumns.put("cancel_done", new TableInfo.Column("cancel_done", "INTEGER", false, 0, null, 1));
            promptColumns.put("cancel_can", new TableInfo.Column("cancel_can", "INTEGER", false, 0, null, 1));
            promptColumns.put("cancel_date", new TableInfo.Column("cancel_date", "TEXT", false, 0, null, 1));
            promptColumns.put("cancel_byUserGuid", new TableInfo.Column("cancel_byUserGuid", "TEXT", false, 0, null, 1));
            promptColumns.put("cancel_canUndo", new TableInfo.Column("cancel_canUndo", "INTEGER", false, 0, null, 1));
            promptColumns.put("clear_done", new TableInfo.Column("clear_done", "INTEGER", false, 0, null, 1));
            promptColumns.put("clear_can", new TableInfo.Column("clear_can", "INTEGER", false, 0, null, 1));
            promptColumns.put("clear_date", new TableInfo.Column("clear_date", "TEXT", false, 0, null, 1));
            promptColumns.put("clear_byUserGuid", new TableInfo.Column("clear_byUserGuid", "TEXT", false, 0, null, 1));
            promptColumns.put("clear_canUndo", new TableInfo.Column("clear_canUndo", "INTEGER", false, 0, null, 1));
            promptColumns.put("complete_done", new TableInfo.Column("complete_done", "INTEGER", false, 0, null, 1));
            promptColumns.put("complete_can", new TableInfo.Column("complete_can", "INTEGER", false, 0, null, 1));
            promptColumns.put("complete_date", new TableInfo.Column("complete_date", "TEXT", false, 0, null, 1));
            promptColumns.put("complete_byUserGuid", new TableInfo.Column("complete_byUserGuid", "TEXT", false, 0, null, 1));
            promptColumns.put("complete_canUndo", new TableInfo.Column("complete_canUndo", "INTEGER", false, 0, null, 1));
            promptColumns.put("edit_done", new TableInfo.Column("edit_done", "INTEGER", false, 0, null, 1));
            promptColumns.put("edit_can", new TableInfo.Column("edit_can", "INTEGER", false, 0, null, 1));
            promptColumns.put("edit_date", new TableInfo.Column("edit_date", "TEXT", false, 0, null, 1));
            promptColumns.put("edit_byUserGuid", new TableInfo.Column("edit_byUserGuid", "TEXT", false, 0, null, 1));
            promptColumns.put("edit_canUndo", new TableInfo.Column("edit_canUndo", "INTEGER", false, 0, null, 1));
            promptColumns.put("nudge_done", new TableInfo.Column("nudge_done", "INTEGER", false, 0, null, 1));
            promptColumns.put("nudge_can", new TableInfo.Column("nudge_can", "INTEGER", false, 0, null, 1));
            promptColumns.put("nudge_date", new TableInfo.Column("nudge_date", "TEXT", false, 0, null, 1));
            promptColumns.put("nudge_byUserGuid", new TableInfo.Column("nudge_byUserGuid", "TEXT", false, 0, null, 1));
            promptColumns.put("nudge_canUndo", new TableInfo.Column("nudge_canUndo", "INTEGER", false, 0, null, 1));
            // The pause group is the only one with a sixth column, pause_canEdit.
            promptColumns.put("pause_done", new TableInfo.Column("pause_done", "INTEGER", false, 0, null, 1));
            promptColumns.put("pause_can", new TableInfo.Column("pause_can", "INTEGER", false, 0, null, 1));
            promptColumns.put("pause_date", new TableInfo.Column("pause_date", "TEXT", false, 0, null, 1));
            promptColumns.put("pause_byUserGuid", new TableInfo.Column("pause_byUserGuid", "TEXT", false, 0, null, 1));
            promptColumns.put("pause_canUndo", new TableInfo.Column("pause_canUndo", "INTEGER", false, 0, null, 1));
            promptColumns.put("pause_canEdit", new TableInfo.Column("pause_canEdit", "INTEGER", false, 0, null, 1));
            promptColumns.put("pin_done", new TableInfo.Column("pin_done", "INTEGER", false, 0, null, 1));
            promptColumns.put("pin_can", new TableInfo.Column("pin_can", "INTEGER", false, 0, null, 1));
            promptColumns.put("pin_date", new TableInfo.Column("pin_date", "TEXT", false, 0, null, 1));
            promptColumns.put("pin_byUserGuid", new TableInfo.Column("pin_byUserGuid", "TEXT", false, 0, null, 1));
            promptColumns.put("pin_canUndo", new TableInfo.Column("pin_canUndo", "INTEGER", false, 0, null, 1));
            // The question group uses isActive, isAssigned and byUserGuid instead of the
            // five-column action pattern.
            promptColumns.put("question_isActive", new TableInfo.Column("question_isActive", "INTEGER", false, 0, null, 1));
            promptColumns.put("question_isAssigned", new TableInfo.Column("question_isAssigned", "INTEGER", false, 0, null, 1));
            promptColumns.put("question_byUserGuid", new TableInfo.Column("question_byUserGuid", "TEXT", false, 0, null, 1));
            // The read group replaces canUndo with read_isUnreadChatComments, so it has no undo
            // column.
            promptColumns.put("read_done", new TableInfo.Column("read_done", "INTEGER", false, 0, null, 1));
            promptColumns.put("read_can", new TableInfo.Column("read_can", "INTEGER", false, 0, null, 1));
            promptColumns.put("read_date", new TableInfo.Column("read_date", "TEXT", false, 0, null, 1));
            promptColumns.put("read_byUserGuid", new TableInfo.Column("read_byUserGuid", "TEXT", false, 0, null, 1));
            promptColumns.put("read_isUnreadChatComments", new TableInfo.Column("read_isUnreadChatComments", "INTEGER", false, 0, null, 1));
            promptColumns.put("seen_done", new TableInfo.Column("seen_done", "INTEGER", false, 0, null, 1));
            promptColumns.put("seen_can", new TableInfo.Column("seen_can", "INTEGER", false, 0, null, 1));
            promptColumns.put("seen_date", new TableInfo.Column("seen_date", "TEXT", false, 0, null, 1));
            promptColumns.put("seen_byUserGuid", new TableInfo.Column("seen_byUserGuid", "TEXT", false, 0, null, 1));
            promptColumns.put("seen_canUndo", new TableInfo.Column("seen_canUndo", "INTEGER", false, 0, null, 1));
            promptColumns.put("sign_done", new TableInfo.Column("sign_done", "INTEGER", false, 0, null, 1));
            promptColumns.put("sign_can", new TableInfo.Column("sign_can", "INTEGER", false, 0, null, 1));
            promptColumns.put("sign_date", new TableInfo.Column("sign_date", "TEXT", false, 0, null, 1));
            promptColumns.put("sign_byUserGuid", new TableInfo.Column("sign_byUserGuid", "TEXT", false, 0, null, 1));
            promptColumns.put("sign_canUndo", new TableInfo.Column("sign_canUndo", "INTEGER", false, 0, null, 1));
            promptColumns.put("suggestComplete_done", new TableInfo.Column("suggestComplete_done", "INTEGER", false, 0, null, 1));
            promptColumns.put("suggestComplete_can", new TableInfo.Column("suggestComplete_can", "INTEGER", false, 0, null, 1));
            promptColumns.put("suggestComplete_date", new TableInfo.Column("suggestComplete_date", "TEXT", false, 0, null, 1));
            promptColumns.put("suggestComplete_byUserGuid", new TableInfo.Column("suggestComplete_byUserGuid", "TEXT", false, 0, null, 1));
            promptColumns.put("suggestComplete_canUndo", new TableInfo.Column("suggestComplete_canUndo", "INTEGER", false, 0, null, 1));
            // currency_code and currency_symbol are both nullable, alongside the nullable
            // priceAmount.
            promptColumns.put("currency_code", new TableInfo.Column("currency_code", "TEXT", false, 0, null, 1));
            HashSet promptForeignKeys = CollectionUtils.putAndCreateSet(promptColumns, "currency_symbol", new TableInfo.Column("currency_symbol", "TEXT", false, 0, null, 1), 0);
            // Prompt expects no indices. Lookups by guid use its primary key.
            HashSet promptIndices = new HashSet<>(0);
            TableInfo promptInfo = new TableInfo("Prompt", promptColumns, promptForeignKeys, promptIndices);
            TableInfo promptFound = TableInfo.read(db, "Prompt");
            if (!promptInfo.equals(promptFound)) {
               return new RoomOpenHelper.ValidationResult(false, "Prompt(com.brivotor.app.prompts.model.local.dto.PromptLocalDto).\n Expected:\n" + promptInfo + "\n Found:\n" + promptFound);
            }
            // RelatedConnection is keyed on (connectionGuid, promptGuid) and cascades from Prompt
            // like Comment and Participant.
            HashMap relatedConnectionColumns = new HashMap<>(2);
            relatedConnectionColumns.put("connectionGuid", new TableInfo.Column("connectionGuid", "TEXT", true, 1, null, 1));
            HashSet relatedConnectionForeignKeys = CollectionUtils.putAndCreateSet(relatedConnectionColumns, "promptGuid", new TableInfo.Column("promptGuid", "TEXT", true, 2, null, 1), 1);
            relatedConnectionForeignKeys.add(new TableInfo.ForeignKey("Prompt", "CASCADE", "NO ACTION", Arrays.asList("promptGuid"), Arrays.asList("guid")));
            HashSet relatedConnectionIndices = new HashSet<>(1);
            relatedConnectionIndices.add(new TableInfo.Index("index_RelatedConnection_promptGuid", false, Arrays.asList("promptGuid"), Arrays.asList("ASC")));
            TableInfo relatedConnectionInfo = new TableInfo("RelatedConnection", relatedConnectionColumns, relatedConnectionForeignKeys, relatedConnectionIndices);
            TableInfo relatedConnectionFound = TableInfo.read(db, "RelatedConnection");
            if (!relatedConnectionInfo.equals(relatedConnectionFound)) {
               return new RoomOpenHelper.ValidationResult(false, "RelatedConnection(com.brivotor.app.prompts.model.local.dto.RelatedConnectionLocalDto).\n Expected:\n" + relatedConnectionInfo + "\n Found:\n" + relatedConnectionFound);
            }
            // Relationship is keyed on (guid, connectionGuid), with an index on connectionGuid for
            // lookups by connection.
            HashMap relationshipColumns = new HashMap<>(3);
            relationshipColumns.put("guid", new TableInfo.Column("guid", "TEXT", true, 1, null, 1));
            relationshipColumns.put("connectionGuid", new TableInfo.Column("connectionGuid", "TEXT", true, 2, null, 1));
            HashSet relationshipForeignKeys = CollectionUtils.putAndCreateSet(relationshipColumns, "name", new TableInfo.Column("name", "TEXT", true, 0, null, 1), 0);
            HashSet relationshipIndices = new HashSet<>(1);
            relationshipIndices.add(new TableInfo.Index("index_Relationship_connectionGuid", false, Arrays.asList("connectionGuid"), Arrays.asList("ASC")));
            TableInfo relationshipInfo = new TableInfo("Relationship", relationshipColumns, relationshipForeignKeys, relationshipIndices);
            TableInfo relationshipFound = TableInfo.read(db, "Relationship");
            if (!relationshipInfo.equals(relationshipFound)) {
               return new RoomOpenHelper.ValidationResult(false, "Relationship(com.brivotor.app.connections.model.local.RelationshipLocalDto).\n Expected:\n" + relationshipInfo + "\n Found:\n" + relationshipFound);
            }
            // RelationshipProperty is the only table with a three-part key, so its positions run
            // 1, 2 and 3. connectionGuid is also indexed on its own.
            HashMap relationshipPropertyColumns = new HashMap<>(5);
            relationshipPropertyColumns.put("guid", new TableInfo.Column("guid", "TEXT", true, 1, null, 1));
            relationshipPropertyColumns.put("relationshipGuid", new TableInfo.Column("relationshipGuid", "TEXT", true, 2, null, 1));
            relationshipPropertyColumns.put("connectionGuid", new TableInfo.Column("connectionGuid", "TEXT", true, 3, null, 1));
            relationshipPropertyColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
            HashSet relationshipPropertyForeignKeys = CollectionUtils.putAndCreateSet(relationshipPropertyColumns, "value", new TableInfo.Column("value", "TEXT", true, 0, null, 1), 0);
            HashSet relationshipPropertyIndices = new HashSet<>(1);
            relationshipPropertyIndices.add(new TableInfo.Index("index_RelationshipProperty_connectionGuid", false, Arrays.asList("connectionGuid"), Arrays.asList("ASC")));
            TableInfo relationshipPropertyInfo = new TableInfo("RelationshipProperty", relationshipPropertyColumns, relationshipPropertyForeignKeys, relationshipPropertyIndices);
            TableInfo relationshipPropertyFound = TableInfo.read(db, "RelationshipProperty");
            if (!relationshipPropertyInfo.equals(relationshipPropertyFound)) {
               return new RoomOpenHelper.ValidationResult(false, "RelationshipProperty(com.brivotor.app.connections.model.local.RelationshipPropertyLocalDto).\n Expected:\n" + relationshipPropertyInfo + "\n Found:\n" + relationshipPropertyFound);
            }
            // SmartView is keyed by id with a non-null count, one count per view.
            HashMap smartViewColumns = new HashMap<>(2);
            smartViewColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
            HashSet smartViewForeignKeys = CollectionUtils.putAndCreateSet(smartViewColumns, "count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1), 0);
            HashSet smartViewIndices = new HashSet<>(0);
            TableInfo smartViewInfo = new TableInfo("SmartView", smartViewColumns, smartViewForeignKeys, smartViewIndices);
            TableInfo smartViewFound = TableInfo.read(db, "SmartView");
            if (!smartViewInfo.equals(smartViewFound)) {
               return new RoomOpenHelper.ValidationResult(false, "SmartView(com.brivotor.app.garrerel.model.local.SmartViewLocalDto).\n Expected:\n" + smartViewInfo + "\n Found:\n" + smartViewFound);
            }
            // SyncStatus has a single column, so nothing is put in the map before putAndCreateSet
            // receives identifier as the key column at position 1.
            HashMap syncStatusColumns = new HashMap<>(1);
            HashSet syncStatusForeignKeys = CollectionUtils.putAndCreateSet(syncStatusColumns, "identifier", new TableInfo.Column("identifier", "TEXT", true, 1, null, 1), 0);
            HashSet syncStatusIndices = new HashSet<>(0);
            TableInfo syncStatusInfo = new TableInfo("SyncStatus", syncStatusColumns, syncStatusForeignKeys, syncStatusIndices);
            TableInfo syncStatusFound = TableInfo.read(db, "SyncStatus");
            if (!syncStatusInfo.equals(syncStatusFound)) {
               return new RoomOpenHelper.ValidationResult(false, "SyncStatus(com.brivotor.app.data.sync.SyncStatusLocalDto).\n Expected:\n" + syncStatusInfo + "\n Found:\n" + syncStatusFound);
            }
            // TaggedPromptEntry is keyed on (tagGuid, promptGuid), with an index on promptGuid to
            // find a prompt's tags.
            HashMap taggedPromptEntryColumns = new HashMap<>(2);
            taggedPromptEntryColumns.put("tagGuid", new TableInfo.Column("tagGuid", "TEXT", true, 1, null, 1));
            HashSet taggedPromptEntryForeignKeys = CollectionUtils.putAndCreateSet(taggedPromptEntryColumns, "promptGuid", new TableInfo.Column("promptGuid", "TEXT", true, 2, null, 1), 0);
            HashSet taggedPromptEntryIndices = new HashSet<>(1);
            taggedPromptEntryIndices.add(new TableInfo.Index("index_TaggedPromptEntry_promptGuid", false, Arrays.asList("promptGuid"), Arrays.asList("ASC")));
            TableInfo taggedPromptEntryInfo = new TableInfo("TaggedPromptEntry", taggedPromptEntryColumns, taggedPromptEntryForeignKeys, taggedPromptEntryIndices);
            TableInfo taggedPromptEntryFound = TableInfo.read(db, "TaggedPromptEntry");
            if (!taggedPromptEntryInfo.equals(taggedPromptEntryFound)) {
               return new RoomOpenHelper.ValidationResult(false, "TaggedPromptEntry(com.brivotor.app.tags.model.local.TaggedPromptEntryLocalDto).\n Expected:\n" + taggedPromptEntryInfo + "\n Found:\n" + taggedPromptEntryFound);
            }
            // Tag expects textual defaults of 'Private' for type and 0 for count and activeCount,
            // matching its CREATE statement.
            HashMap tagColumns = new HashMap<>(5);
            tagColumns.put("tagGuid", new TableInfo.Column("tagGuid", "TEXT", true, 1, null, 1));
            tagColumns.put("type", new TableInfo.Column("type", "TEXT", true, 0, "'Private'", 1));
            tagColumns.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, 1));
            tagColumns.put("count", new TableInfo.Column("count", "INTEGER", true, 0, "0", 1));
            HashSet tagForeignKeys = CollectionUtils.putAndCreateSet(tagColumns, "activeCount", new TableInfo.Column("activeCount", "INTEGER", true, 0, "0", 1), 0);
            HashSet tagIndices = new HashSet<>(0);
            TableInfo tagInfo = new TableInfo("Tag", tagColumns, tagForeignKeys, tagIndices);
            TableInfo tagFound = TableInfo.read(db, "Tag");
            if (!tagInfo.equals(tagFound)) {
               return new RoomOpenHelper.ValidationResult(false, "Tag(com.brivotor.app.tags.model.local.TagDetailsLocalDto).\n Expected:\n" + tagInfo + "\n Found:\n" + tagFound);
            }
            // TeamMember is keyed by userGuid, and accountRoles is required.
            HashMap teamMemberColumns = new HashMap<>(3);
            teamMemberColumns.put("userGuid", new TableInfo.Column("userGuid", "TEXT", true, 1, null, 1));
            teamMemberColumns.put("isInvitationPending", new TableInfo.Column("isInvitationPending", "INTEGER", true, 0, null, 1));
            HashSet teamMemberForeignKeys = CollectionUtils.putAndCreateSet(teamMemberColumns, "accountRoles", new TableInfo.Column("accountRoles", "TEXT", true, 0, null, 1), 0);
            HashSet teamMemberIndices = new HashSet<>(0);
            TableInfo teamMemberInfo = new TableInfo("TeamMember", teamMemberColumns, teamMemberForeignKeys, teamMemberIndices);
            TableInfo teamMemberFound = TableInfo.read(db, "TeamMember");
            if (!teamMemberInfo.equals(teamMemberFound)) {
               return new RoomOpenHelper.ValidationResult(false, "TeamMember(com.brivotor.app.team.model.local.TeamMemberLocalDto).\n Expected:\n" + teamMemberInfo + "\n Found:\n" + teamMemberFound);
            }
            // TeamPromptEntry has the same shape as ConnectionPromptEntry: a two-part key plus a
            // promptGuid index.
            HashMap teamPromptEntryColumns = new HashMap<>(2);
            teamPromptEntryColumns.put("connectionGuid", new TableInfo.Column("connectionGuid", "TEXT", true, 1, null, 1));
            HashSet teamPromptEntryForeignKeys = CollectionUtils.putAndCreateSet(teamPromptEntryColumns, "promptGuid", new TableInfo.Column("promptGuid", "TEXT", true, 2, null, 1), 0);
            HashSet teamPromptEntryIndices = new HashSet<>(1);
            teamPromptEntryIndices.add(new TableInfo.Index("index_TeamPromptEntry_promptGuid", false, Arrays.asList("promptGuid"), Arrays.asList("ASC")));
            TableInfo teamPromptEntryInfo = new TableInfo("TeamPromptEntry", teamPromptEntryColumns, teamPromptEntryForeignKeys, teamPromptEntryIndices);
            TableInfo teamPromptEntryFound = TableInfo.read(db, "TeamPromptEntry");
            if (!teamPromptEntryInfo.equals(teamPromptEntryFound)) {
               return new RoomOpenHelper.ValidationResult(false, "TeamPromptEntry(com.brivotor.app.connectiondetail.model.local.TeamPromptEntryLocalDto).\n Expected:\n" + teamPromptEntryInfo + "\n Found:\n" + teamPromptEntryFound);
            }
            // TemplateDocument links templates to documents with a two-part key and no extra
            // index.
            HashMap templateDocumentColumns = new HashMap<>(2);
            templateDocumentColumns.put("templateGuid", new TableInfo.Column("templateGuid", "TEXT", true, 1, null, 1));
            HashSet templateDocumentForeignKeys = CollectionUtils.putAndCreateSet(templateDocumentColumns, "documentGuid", new TableInfo.Column("documentGuid", "TEXT", true, 2, null, 1), 0);
            HashSet templateDocumentIndices = new HashSet<>(0);
            TableInfo templateDocumentInfo = new TableInfo("TemplateDocument", templateDocumentColumns, templateDocumentForeignKeys, templateDocumentIndices);
            TableInfo templateDocumentFound = TableInfo.read(db, "TemplateDocument");
            if (!templateDocumentInfo.equals(templateDocumentFound)) {
               return new RoomOpenHelper.ValidationResult(false, "TemplateDocument(com.brivotor.app.templates.model.local.TemplateDocumentLocalDto).\n Expected:\n" + templateDocumentInfo + "\n Found:\n" + templateDocumentFound);
            }
            // Template has 15 columns. promptAssignee, promptComment, promptIsTeamVisible and
            // roles are nullable, and the list columns are required.
            HashMap templateColumns = new HashMap<>(15);
            templateColumns.put("guid", new TableInfo.Column("guid", "TEXT", true, 1, null, 1));
            templateColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
            templateColumns.put("isTeamShared", new TableInfo.Column("isTeamShared", "INTEGER", true, 0, null, 1));
            templateColumns.put("createdByUserGuid", new TableInfo.Column("createdByUserGuid", "TEXT", true, 0, null, 1));
            templateColumns.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, 1));
            templateColumns.put("promptType", new TableInfo.Column("promptType", "TEXT", true, 0, null, 1));
            templateColumns.put("promptTitle", new TableInfo.Column("promptTitle", "TEXT", true, 0, null, 1));
            templateColumns.put("promptParticipantUserGuids", new TableInfo.Column("promptParticipantUserGuids", "TEXT", true, 0, null, 1));
            templateColumns.put("promptAssignee", new TableInfo.Column("promptAssignee", "TEXT", false, 0, null, 1));
            templateColumns.put("promptComment", new TableInfo.Column("promptComment", "TEXT", false, 0, null, 1));
            templateColumns.put("promptRelatedConnectionGuids", new TableInfo.Column("promptRelatedConnectionGuids", "TEXT", true, 0, null, 1));
            templateColumns.put("promptProjectGuids", new TableInfo.Column("promptProjectGuids", "TEXT", true, 0, null, 1));
            templateColumns.put("promptTagGuids", new TableInfo.Column("promptTagGuids", "TEXT", true, 0, null, 1));
            templateColumns.put("promptIsTeamVisible", new TableInfo.Column("promptIsTeamVisible", "INTEGER", false, 0, null, 1));
            HashSet templateForeignKeys = CollectionUtils.putAndCreateSet(templateColumns, "roles", new TableInfo.Column("roles", "TEXT", false, 0, null, 1), 0);
            HashSet templateIndices = new HashSet<>(0);
            TableInfo templateInfo = new TableInfo("Template", templateColumns, templateForeignKeys, templateIndices);
            TableInfo templateFound = TableInfo.read(db, "Template");
            if (!templateInfo.equals(templateFound)) {
               return new RoomOpenHelper.ValidationResult(false, "Template(com.brivotor.app.templates.model.local.TemplateLocalDto).\n Expected:\n" + templateInfo + "\n Found:\n" + templateFound);
            }
            // UploadLimits is keyed by limitsId, with the size limit, allowed extensions and
            // attachment count all required.
            HashMap uploadLimitsColumns = new HashMap<>(4);
            uploadLimitsColumns.put("limitsId", new TableInfo.Column("limitsId", "TEXT", true, 1, null, 1));
            uploadLimitsColumns.put("maximumFileSize", new TableInfo.Column("maximumFileSize", "INTEGER", true, 0, null, 1));
            uploadLimitsColumns.put("allowedExtensions", new TableInfo.Column("allowedExtensions", "TEXT", true, 0, null, 1));
            HashSet uploadLimitsForeignKeys = CollectionUtils.putAndCreateSet(uploadLimitsColumns, "maximumAttachments", new TableInfo.Column("maximumAttachments", "INTEGER", true, 0, null, 1), 0);
            HashSet uploadLimitsIndices = new HashSet<>(0);
            TableInfo uploadLimitsInfo = new TableInfo("UploadLimits", uploadLimitsColumns, uploadLimitsForeignKeys, uploadLimitsIndices);
            TableInfo uploadLimitsFound = TableInfo.read(db, "UploadLimits");
            if (!uploadLimitsInfo.equals(uploadLimitsFound)) {
               return new RoomOpenHelper.ValidationResult(false, "UploadLimits(com.brivotor.app.documents.model.local.UploadLimitsLocalDto).\n Expected:\n" + uploadLimitsInfo + "\n Found:\n" + uploadLimitsFound);
            }
            // User has 11 columns. initials and emailAddress are required while the name parts may
            // be NULL, and isDeactivated defaults to 0.
            HashMap userColumns = new HashMap<>(11);
            userColumns.put("guid", new TableInfo.Column("guid", "TEXT", true, 1, null, 1));
            userColumns.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, 1));
            userColumns.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, 1));
            userColumns.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, 1));
            userColumns.put("initials", new TableInfo.Column("initials", "TEXT", true, 0, null, 1));
            userColumns.put("emailAddress", new TableInfo.Column("emailAddress", "TEXT", true, 0, null, 1));
            userColumns.put("avatarPath", new TableInfo.Column("avatarPath", "TEXT", false, 0, null, 1));
            userColumns.put("isBot", new TableInfo.Column("isBot", "INTEGER", true, 0, null, 1));
            userColumns.put("isCurrentUser", new TableInfo.Column("isCurrentUser", "INTEGER", true, 0, null, 1));
            userColumns.put("isInTeam", new TableInfo.Column("isInTeam", "INTEGER", true, 0, null, 1));
            HashSet userForeignKeys = CollectionUtils.putAndCreateSet(userColumns, "isDeactivated", new TableInfo.Column("isDeactivated", "INTEGER", true, 0, "0", 1), 0);
            HashSet userIndices = new HashSet<>(0);
            TableInfo userInfo = new TableInfo("User", userColumns, userForeignKeys, userIndices);
            TableInfo userFound = TableInfo.read(db, "User");
            if (!userInfo.equals(userFound)) {
               return new RoomOpenHelper.ValidationResult(false, "User(com.brivotor.app.user.model.local.UserLocalDto).\n Expected:\n" + userInfo + "\n Found:\n" + userFound);
            }
            // UserIdentity is keyed by primaryKey rather than userGuid. accountRole is its only
            // nullable column.
            HashMap userIdentityColumns = new HashMap<>(10);
            userIdentityColumns.put("primaryKey", new TableInfo.Column("primaryKey", "TEXT", true, 1, null, 1));
            userIdentityColumns.put("userGuid", new TableInfo.Column("userGuid", "TEXT", true, 0, null, 1));
            userIdentityColumns.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0, null, 1));
            userIdentityColumns.put("lastName", new TableInfo.Column("lastName", "TEXT", true, 0, null, 1));
            userIdentityColumns.put("emailAddress", new TableInfo.Column("emailAddress", "TEXT", true, 0, null, 1));
            userIdentityColumns.put("generation", new TableInfo.Column("generation", "TEXT", true, 0, null, 1));
            userIdentityColumns.put("accountCreated", new TableInfo.Column("accountCreated", "TEXT", true, 0, null, 1));
            userIdentityColumns.put("accountGuid", new TableInfo.Column("accountGuid", "TEXT", true, 0, null, 1));
            userIdentityColumns.put("accountRole", new TableInfo.Column("accountRole", "TEXT", false, 0, null, 1));
            HashSet userIdentityForeignKeys = CollectionUtils.putAndCreateSet(userIdentityColumns, "teamSize", new TableInfo.Column("teamSize", "INTEGER", true, 0, null, 1), 0);
            HashSet userIdentityIndices = new HashSet<>(0);
            TableInfo userIdentityInfo = new TableInfo("UserIdentity", userIdentityColumns, userIdentityForeignKeys, userIdentityIndices);
            TableInfo userIdentityFound = TableInfo.read(db, "UserIdentity");
            if (!userIdentityInfo.equals(userIdentityFound)) {
               return new RoomOpenHelper.ValidationResult(false, "UserIdentity(com.brivotor.app.authentication.model.local.UserIdentityLocalDto).\n Expected:\n" + userIdentityInfo + "\n Found:\n" + userIdentityFound);
            }
            // ViewConfiguration holds one non-null configuration text per viewId.
            HashMap viewConfigurationColumns = new HashMap<>(2);
            viewConfigurationColumns.put("viewId", new TableInfo.Column("viewId", "TEXT", true, 1, null, 1));
            HashSet viewConfigurationForeignKeys = CollectionUtils.putAndCreateSet(viewConfigurationColumns, "configuration", new TableInfo.Column("configuration", "TEXT", true, 0, null, 1), 0);
            HashSet viewConfigurationIndices = new HashSet<>(0);
            TableInfo viewConfigurationInfo = new TableInfo("ViewConfiguration", viewConfigurationColumns, viewConfigurationForeignKeys, viewConfigurationIndices);
            TableInfo viewConfigurationFound = TableInfo.read(db, "ViewConfiguration");
            if (!viewConfigurationInfo.equals(viewConfigurationFound)) {
               return new RoomOpenHelper.ValidationResult(false, "ViewConfiguration(com.brivotor.app.staticdata.local.ViewConfigurationLocalDto).\n Expected:\n" + viewConfigurationInfo + "\n Found:\n" + viewConfigurationFound);
            }
            // ViewOrder is the last table checked. Its order column needs the backtick quoting
            // shown in createAllTables.
            HashMap viewOrderColumns = new HashMap<>(2);
            viewOrderColumns.put("viewId", new TableInfo.Column("viewId", "TEXT", true, 1, null, 1));
            HashSet viewOrderForeignKeys = CollectionUtils.putAndCreateSet(viewOrderColumns, "order", new TableInfo.Column("order", "TEXT", true, 0, null, 1), 0);
            HashSet viewOrderIndices = new HashSet<>(0);
            TableInfo viewOrderInfo = new TableInfo("ViewOrder", viewOrderColumns, viewOrderForeignKeys, viewOrderIndices);
            TableInfo viewOrderFound = TableInfo.read(db, "ViewOrder");
            if (!viewOrderInfo.equals(viewOrderFound)) {
               return new RoomOpenHelper.ValidationResult(false, "ViewOrder(com.brivotor.app.staticdata.local.ViewOrderLocalDto).\n Expected:\n" + viewOrderInfo + "\n Found:\n" + viewOrderFound);
            }
            // Reached only when every table matched. A valid result with no message lets Room
            // finish opening.
            return new RoomOpenHelper.ValidationResult(true, null);
         }
      }, "56c9ec2505c6dd2ee5ce52946dcf6367", "df60932df7d3aa9b6b5b439f23463acb");
      // The context and file name come straight from the configuration Room was built with.
      Context context = configuration.context;
      // This Kotlin check throws a NullPointerException naming context if the configuration has no
      // context, before any helper is created.
      Intrinsics.checkNotNullParameter(context, "context");
      // The name may be null. With the framework helper factory, a null name means an in-memory
      // database, not a file.
      String name = configuration.name;
      // The two false flags turn off the no-backup directory and data loss on recovery, so an
      // unreadable file is reported, not silently replaced.
      SupportSQLiteOpenHelper.Configuration helperConfiguration = new SupportSQLiteOpenHelper.Configuration(context, name, openHelper, false, false);
      // The configured factory builds the actual helper. Room can substitute another SQLite
      // implementation there without touching this class.
      return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
   }

   /**
    * Room takes the migrations returned here and combines them with any given at build time to
    * find a path from the stored version to 82.
    */
   @Override
   public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
      // The specs map is not consulted, since none of these migrations is built from a spec.
      // VersionedMigration and ColumnMigration appear twice each with different arguments, so each
      // instance supplies its own step.
      return Arrays.asList(new Migration[]{new Migration1(), new Migration2(), new Migration3(), new VersionedMigration(1), new ColumnMigration(0),
            new Migration4(), new Migration74To75(), new Migration75To76(), new Migration76To77(), new Migration77To78(), new Migration78To79(), new VersionedMigration(2), new Migration80To81(),
            new ColumnMigration(1)});
   }

   /**
    * Empty because none of the migrations above needs an AutoMigrationSpec. This matches the
    * unused specs map in getAutoMigrations.
    */
   @Override
   public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
      return new HashSet<>();
   }

   /**
    * Maps each DAO interface to the type-converter classes it needs.
    */
   @Override
   public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      // Every entry maps to an empty list, so Room has no converter instances to check or supply
      // for any DAO at build time.
      HashMap converters = new HashMap<>();
      converters.put(DocumentLocalSource.class, Collections.emptyList());
      converters.put(DocumentsDao.class, Collections.emptyList());
      int accountSkuMarker = BillingDaoImpl.STABILITY;
      converters.put(AccountLocalSource.class, Collections.emptyList());
      converters.put(PromptsDao.class, Collections.emptyList());
      converters.put(LocalDataSource.class, Collections.emptyList());
      converters.put(PersonSyncDao.class, Collections.emptyList());
      converters.put(PersonDetailSyncDao.class, Collections.emptyList());
      converters.put(LocalProfileRepository.class, Collections.emptyList());
      converters.put(SyncDao.class, Collections.emptyList());
      converters.put(PromptRepository.class, Collections.emptyList());
      converters.put(PromptsDao2.class, Collections.emptyList());
      converters.put(RelationshipDao.class, Collections.emptyList());
      converters.put(LocalStore.class, Collections.emptyList());
      converters.put(SyncStatusDataSource.class, Collections.emptyList());
      converters.put(TagRepository.class, Collections.emptyList());
      converters.put(TeamMemberSync.class, Collections.emptyList());
      converters.put(TemplateDocumentDao.class, Collections.emptyList());
      converters.put(UploadLimitsRepository.class, Collections.emptyList());
      converters.put(UserIdentitySource.class, Collections.emptyList());
      converters.put(AvatarUploader.class, Collections.emptyList());
      converters.put(ViewConfigurationCache.class, Collections.emptyList());
      return converters;
   }

   /**
    * Each DAO accessor uses the same double-checked pattern. The unlocked read returns an existing
    * instance without taking the lock. Otherwise the synchronized block checks again, so two
    * threads racing on the first call still produce one instance, and every caller gets that same
    * object built around this database.
    */
   @Override
   public final DocumentLocalSource documentLocalSource() {
      // documentLocalSource() returns a ConnectionDocumentDao kept in connectionDocumentDao.
      if (this.connectionDocumentDao != null) {
         return this.connectionDocumentDao;
      }
      synchronized (this) {
         if (this.connectionDocumentDao == null) {
            this.connectionDocumentDao = new ConnectionDocumentDao(this);
         }
         return this.connectionDocumentDao;
      }
   }

   @Override
   public final DocumentsDao documentsDao() {
      // documentsDao() hands out a DocumentDao from the documentDao field.
      if (this.documentDao != null) {
         return this.documentDao;
      }
      synchronized (this) {
         if (this.documentDao == null) {
            this.documentDao = new DocumentDao(this);
         }
         return this.documentDao;
      }
   }

   @Override
   public final AccountLocalSource accountLocalSource() {
      // accountLocalSource() fills and returns accountSkuDao with a BillingDaoImpl.
      if (this.accountSkuDao != null) {
         return this.accountSkuDao;
      }
      synchronized (this) {
         if (this.accountSkuDao == null) {
            this.accountSkuDao = new BillingDaoImpl(this);
         }
         return this.accountSkuDao;
      }
   }

   @Override
   public final PromptsDao promptsDao() {
      // promptsDao() returns a FilterStatisticDao from the filterStatisticDao field, so the field
      // name, not the accessor name, follows the implementing type.
      if (this.filterStatisticDao != null) {
         return this.filterStatisticDao;
      }
      synchronized (this) {
         if (this.filterStatisticDao == null) {
            this.filterStatisticDao = new FilterStatisticDao(this);
         }
         return this.filterStatisticDao;
      }
   }

   @Override
   public final LocalDataSource localDataSource() {
      // localDataSource() creates a LocalizationDao on first use.
      if (this.localizationDao != null) {
         return this.localizationDao;
      }
      synchronized (this) {
         if (this.localizationDao == null) {
            this.localizationDao = new LocalizationDao(this);
         }
         return this.localizationDao;
      }
   }

   @Override
   public final PersonSyncDao personSyncDao() {
      // personSyncDao() returns an OrganizationConnectionDaoImpl held in
      // organizationConnectionDao.
      if (this.organizationConnectionDao != null) {
         return this.organizationConnectionDao;
      }
      synchronized (this) {
         if (this.organizationConnectionDao == null) {
            this.organizationConnectionDao = new OrganizationConnectionDaoImpl(this);
         }
         return this.organizationConnectionDao;
      }
   }

   @Override
   public final PersonDetailSyncDao personDetailSyncDao() {
      // personDetailSyncDao() returns a PersonConnectionRepositoryImpl from
      // personConnectionRepository.
      if (this.personConnectionRepository != null) {
         return this.personConnectionRepository;
      }
      synchronized (this) {
         if (this.personConnectionRepository == null) {
            this.personConnectionRepository = new PersonConnectionRepositoryImpl(this);
         }
         return this.personConnectionRepository;
      }
   }

   @Override
   public final LocalProfileRepository localProfileRepository() {
      // localProfileRepository() returns a ProfileDao.
      if (this.profileDao != null) {
         return this.profileDao;
      }
      synchronized (this) {
         if (this.profileDao == null) {
            this.profileDao = new ProfileDao(this);
         }
         return this.profileDao;
      }
   }

   @Override
   public final SyncDao syncDao() {
      // syncDao() returns a ProjectDao held in projectDao.
      if (this.projectDao != null) {
         return this.projectDao;
      }
      synchronized (this) {
         if (this.projectDao == null) {
            this.projectDao = new ProjectDao(this);
         }
         return this.projectDao;
      }
   }

   @Override
   public final PromptRepository promptRepository() {
      // promptRepository() fills the like-named field with a PromptDefinitionDao.
      if (this.promptRepository != null) {
         return this.promptRepository;
      }
      synchronized (this) {
         if (this.promptRepository == null) {
            this.promptRepository = new PromptDefinitionDao(this);
         }
         return this.promptRepository;
      }
   }

   @Override
   public final PromptsDao2 promptsDao2() {
      // promptsDao2() returns the CardDatabase instance held in cardDatabase.
      if (this.cardDatabase != null) {
         return this.cardDatabase;
      }
      synchronized (this) {
         if (this.cardDatabase == null) {
            this.cardDatabase = new CardDatabase(this);
         }
         return this.cardDatabase;
      }
   }

   @Override
   public final RelationshipDao relationshipDao() {
      // relationshipDao() returns a RelationshipDao2 from relationshipDao2.
      if (this.relationshipDao2 != null) {
         return this.relationshipDao2;
      }
      synchronized (this) {
         if (this.relationshipDao2 == null) {
            this.relationshipDao2 = new RelationshipDao2(this);
         }
         return this.relationshipDao2;
      }
   }

   @Override
   public final LocalStore syncSource() {
      // syncSource() returns a SyncSourceImpl typed as LocalStore.
      if (this.syncSource != null) {
         return this.syncSource;
      }
      synchronized (this) {
         if (this.syncSource == null) {
            this.syncSource = new SyncSourceImpl(this);
         }
         return this.syncSource;
      }
   }

   @Override
   public final SyncStatusDataSource syncStatusDataSource() {
      // syncStatusDataSource() returns a SyncStatusDao.
      if (this.syncStatusDao != null) {
         return this.syncStatusDao;
      }
      synchronized (this) {
         if (this.syncStatusDao == null) {
            this.syncStatusDao = new SyncStatusDao(this);
         }
         return this.syncStatusDao;
      }
   }

   /**
    * The tracker watches tables by name. A table missing from this list would never trigger change
    * notifications, even though writes to it succeed.
    */
   @Override
   public final InvalidationTracker createInvalidationTracker() {
      // The two empty maps mean no shadow tables and no database views. The table names must be
      // spelled exactly as created, since the tracker installs its triggers by those names.
      return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "AccountSku", "AttachmentVersion", "Benefit", "Comment", "ConnectionDocument", "ConnectionPromptEntry", "Document", "DocumentConnectionRelation", "DocumentPromptRelation", "DocumentVersion", "DocumentExplicitTag", "DocumentImplicitTag", "FilterStatistic", "Localization", "OrganizationConnection", "Participant", "PersonConnection", "Profile", "ProjectConnectionRelation", "Project", "ProjectExplicitDocument", "ProjectImplicitDocument", "ProjectPromptAssociation", "ProjectProperty", "ProjectPropertyValue", "PromptDefinition", "PromptGroupEntry", "Prompt", "RelatedConnection", "Relationship", "RelationshipProperty", "SmartView", "SyncStatus", "TaggedPromptEntry", "Tag", "TeamMember", "TeamPromptEntry", "TemplateDocument", "Template", "UploadLimits", "User", "UserIdentity", "ViewConfiguration", "ViewOrder");
   }

   /**
    * Empties every table while keeping the schema, the stored version and the identity hash, so
    * the file opens afterwards without migration.
    */
   @Override
   public final void clearAllTables() {
      // Fails fast on the main thread, because deleting every table and then vacuuming can take
      // long enough to block the UI.
      this.assertNotMainThread();
      SupportSQLiteDatabase database = this.getOpenHelper().getWritableDatabase();

      try {
         // All deletes share one transaction. Either every table is emptied or, if any statement
         // throws, none is.
         this.beginTransaction();
         // Postpones foreign-key checks to commit time, so the delete order does not have to
         // follow parent-before-child. Comment is emptied before Prompt, for example, and at
         // commit no dangling reference remains.
         database.execSQL("PRAGMA defer_foreign_keys = TRUE");
         // Tables are cleared in the same order as createAllTables, not by dependency. The
         // deferred check above makes that order acceptable.
         database.execSQL("DELETE FROM `AccountSku`");
         database.execSQL("DELETE FROM `AttachmentVersion`");
         database.execSQL("DELETE FROM `Benefit`");
         database.execSQL("DELETE FROM `Comment`");
         database.execSQL("DELETE FROM `ConnectionDocument`");
         database.execSQL("DELETE FROM `ConnectionPromptEntry`");
         database.execSQL("DELETE FROM `Document`");
         database.execSQL("DELETE FROM `DocumentConnectionRelation`");
         database.execSQL("DELETE FROM `DocumentPromptRelation`");
         database.execSQL("DELETE FROM `DocumentVersion`");
         database.execSQL("DELETE FROM `DocumentExplicitTag`");
         database.execSQL("DELETE FROM `DocumentImplicitTag`");
         database.execSQL("DELETE FROM `FilterStatistic`");
         database.execSQL("DELETE FROM `Localization`");
         database.execSQL("DELETE FROM `OrganizationConnection`");
         database.execSQL("DELETE FROM `Participant`");
         database.execSQL("DELETE FROM `PersonConnection`");
         database.execSQL("DELETE FROM `Profile`");
         database.execSQL("DELETE FROM `ProjectConnectionRelation`");
         database.execSQL("DELETE FROM `Project`");
         database.execSQL("DELETE FROM `ProjectExplicitDocument`");
         database.execSQL("DELETE FROM `ProjectImplicitDocument`");
         database.execSQL("DELETE FROM `ProjectPromptAssociation`");
         database.execSQL("DELETE FROM `ProjectProperty`");
         database.execSQL("DELETE FROM `ProjectPropertyValue`");
         database.execSQL("DELETE FROM `PromptDefinition`");
         database.execSQL("DELETE FROM `PromptGroupEntry`");
         // Deleting Prompt would cascade into Comment, Participant and RelatedConnection. Comment
         // and Participant are already empty by this point, and RelatedConnection is cleared next.
         database.execSQL("DELETE FROM `Prompt`");
         database.execSQL("DELETE FROM `RelatedConnection`");
         database.execSQL("DELETE FROM `Relationship`");
         database.execSQL("DELETE FROM `RelationshipProperty`");
         database.execSQL("DELETE FROM `SmartView`");
         database.execSQL("DELETE FROM `SyncStatus`");
         database.execSQL("DELETE FROM `TaggedPromptEntry`");
         database.execSQL("DELETE FROM `Tag`");
         database.execSQL("DELETE FROM `TeamMember`");
         database.execSQL("DELETE FROM `TeamPromptEntry`");
         database.execSQL("DELETE FROM `TemplateDocument`");
         database.execSQL("DELETE FROM `Template`");
         database.execSQL("DELETE FROM `UploadLimits`");
         database.execSQL("DELETE FROM `User`");
         database.execSQL("DELETE FROM `UserIdentity`");
         database.execSQL("DELETE FROM `ViewConfiguration`");
         database.execSQL("DELETE FROM `ViewOrder`");
         // Without this mark, endTransaction rolls back and every table keeps its rows.
         this.setTransactionSuccessful();
      } finally {
         // Runs even when a delete throws, so the transaction is always closed and the checkpoint
         // and VACUUM steps below still run.
         this.endTransaction();
         // A full checkpoint writes the write-ahead log back into the main file so VACUUM works on
         // the current content. The returned cursor is closed at once because only the side effect
         // matters.
         database.query("PRAGMA wal_checkpoint(FULL)").close();
         // VACUUM cannot run inside a transaction. If the caller still holds an outer transaction,
         // endTransaction above only closed the inner level, and the file is left unvacuumed.
         if (!database.inTransaction()) {
            // Rebuilds the file to give back the pages freed by the deletes, which shrinks it
            // after a wipe.
            database.execSQL("VACUUM");
         }
      }
   }

   @Override
   public final UploadLimitsRepository uploadLimitsRepository() {
      // uploadLimitsRepository() returns an UploadLimitsDao.
      if (this.uploadLimitsDao != null) {
         return this.uploadLimitsDao;
      }
      synchronized (this) {
         if (this.uploadLimitsDao == null) {
            this.uploadLimitsDao = new UploadLimitsDao(this);
         }
         return this.uploadLimitsDao;
      }
   }

   @Override
   public final TemplateDocumentDao templateDocumentDao() {
      // templateDocumentDao() returns a TemplateDao held in templateDao.
      if (this.templateDao != null) {
         return this.templateDao;
      }
      synchronized (this) {
         if (this.templateDao == null) {
            this.templateDao = new TemplateDao(this);
         }
         return this.templateDao;
      }
   }

   @Override
   public final TeamMemberSync teamMemberSync() {
      // teamMemberSync() returns a TeamMemberDao.
      if (this.teamMemberDao != null) {
         return this.teamMemberDao;
      }
      synchronized (this) {
         if (this.teamMemberDao == null) {
            this.teamMemberDao = new TeamMemberDao(this);
         }
         return this.teamMemberDao;
      }
   }

   @Override
   public final TagRepository tagRepository() {
      // tagRepository() fills the like-named field with a TagDaoImpl.
      if (this.tagRepository != null) {
         return this.tagRepository;
      }
      synchronized (this) {
         if (this.tagRepository == null) {
            this.tagRepository = new TagDaoImpl(this);
         }
         return this.tagRepository;
      }
   }

   @Override
   public final UserIdentitySource userIdentitySource() {
      // userIdentitySource() returns a UserIdentitySourceImpl.
      if (this.userIdentitySource != null) {
         return this.userIdentitySource;
      }
      synchronized (this) {
         if (this.userIdentitySource == null) {
            this.userIdentitySource = new UserIdentitySourceImpl(this);
         }
         return this.userIdentitySource;
      }
   }

   @Override
   public final AvatarUploader avatarUploader() {
      // avatarUploader() returns a UserDao held in userDao.
      if (this.userDao != null) {
         return this.userDao;
      }
      synchronized (this) {
         if (this.userDao == null) {
            this.userDao = new UserDao(this);
         }
         return this.userDao;
      }
   }

   @Override
   public final ViewConfigurationCache viewConfigurationCache() {
      // viewConfigurationCache() returns a ViewDao held in viewDao. Like every accessor here, it
      // builds the instance at most once per database object.
      if (this.viewDao != null) {
         return this.viewDao;
      }
      synchronized (this) {
         if (this.viewDao == null) {
            this.viewDao = new ViewDao(this);
         }
         return this.viewDao;
      }
   }
}
