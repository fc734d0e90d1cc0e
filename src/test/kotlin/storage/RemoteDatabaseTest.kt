/*
 * Tests the remote Room database through the component of a session made with signIn = false. It
 * covers the current user identity kept as one row, and 1200 projects saved and read back with
 * their creators. It also covers a version-81 file that moves to 82 when a new component reopens
 * it. Each test stops the session afterwards.
 */
package storage

import app.auth.storage.UserIdentityLocalDto
import app.db.ProjectConnectionRelationLocalDto
import app.db.ProjectLocalDto
import app.db.ProjectWriteLocalDto
import app.di2.AppComponent2
import app.model.user.UserLocalDto
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.Instant
import profile.SignedInApp
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class RemoteDatabaseTest {

    private val signedIn = SignedInApp(signIn = false)
    private val component = signedIn.component

    @After
    fun stop() = signedIn.stop()

    @Test
    fun `the current user identity is one row that a null save clears`() = runBlocking {
        val source = component.userIdentitySource
        val identity = UserIdentityLocalDto(
            UUID.randomUUID(), "Ada", "Lovelace", "ada@example.com", "g1",
            Instant.parse("2024-03-01T10:15:30Z"), UUID.randomUUID(), "admin", 3,
        )
        source.saveUserIdentity(identity)
        // A second save of the same identity, renamed, leaves just the renamed row, so saving
        // replaces rather than adds.
        source.saveUserIdentity(identity.copy(firstName = "Augusta"))
        assertEquals(identity.copy(firstName = "Augusta"), source.observeUserIdentity().first())

        source.saveUserIdentity(null)
        assertNull(source.observeUserIdentity().first())
    }

    @Test
    fun `projects come back with their creators past the 999 key batch`() = runBlocking {
        // 1200 users with one project each take every key list past 999, the default cap on bound
        // parameters in older SQLite builds; the checks below need all 1200 read back with their
        // creators.
        val users = (1..1200).map { user(it) }
        // Users are saved first so that each project's createdBy has a user row to join.
        component.teamMemberSync.saveUsers(users)
        val bundles = users.mapIndexed { i, u ->
            val project = ProjectLocalDto(UUID.randomUUID(), "Project $i", null, false, false, u.guid, Instant.ofEpochSecond(i.toLong()))
            ProjectWriteLocalDto(project, listOf(ProjectConnectionRelationLocalDto(project.guid, UUID.randomUUID())), emptyList(), emptyList(), emptyList(), emptyList())
        }
        component.syncDao.saveBundlesAsync(ArrayList(bundles))

        val read = component.syncDao.observeAll().first()
        assertEquals(1200, read.size)
        // user is null when no creator was joined, so any project left out of a batch fails here.
        read.forEach { assertEquals(it.project.createdBy, it.user?.guid) }

        val withRelations = component.syncDao.observeOwners(bundles[0].project.guid).first()!!
        assertEquals(bundles[0].connectionRelations.map { it.connectionGuid }, withRelations.connectionGuids)
        // All 1200 ids go to the avatar lookup at once, and every user must come back; the ids are
        // compared as sets, since order is not checked.
        assertEquals(users.map { it.guid }.toSet(), component.avatarUploader.users(users.map { it.guid }).first().map { it.guid }.toSet())
    }

    @Test
    fun `a version-81 database moves to 82 and passes Room's schema check`() {
        // The table is rebuilt in its pre-82 shape on the open file, and its version is set to 81,
        // so the next open sees an old database.
        component.remoteDatabase.openHelper.writableDatabase.apply {
            // AttachmentVersion as it was before 82 gave it a file core.
            execSQL("DROP TABLE `AttachmentVersion`")
            execSQL("CREATE TABLE `AttachmentVersion` (`attachmentGuid` TEXT NOT NULL, `versionGuid` TEXT NOT NULL, `documentGuid` TEXT NOT NULL, `promptGuid` TEXT NOT NULL, `isSignatureConfigured` INTEGER NOT NULL, `isSigned` INTEGER NOT NULL, `signingMode` TEXT, `addedAtTime` TEXT NOT NULL, PRIMARY KEY(`attachmentGuid`, `versionGuid`))")
            execSQL("CREATE INDEX `index_AttachmentVersion_promptGuid` ON `AttachmentVersion` (`promptGuid`)")
            execSQL("INSERT INTO AttachmentVersion VALUES ('a1', 'v1', 'd1', 'p1', 0, 0, NULL, '2024-03-01T10:15:30Z')")
            // Setting version writes SQLite's user_version, the number Room compares with its own
            // to pick migrations.
            version = 81
        }
        component.remoteDatabase.close()

        // The file opened again as the next start of the app opens it (its own graph), so the migration runs.
        val reopened = AppComponent2(signedIn.app).remoteDatabase
        reopened.openHelper.readableDatabase.query("SELECT fileCore, documentGuid FROM AttachmentVersion").use { c ->
            c.moveToFirst()
            assertEquals(listOf("", "d1"), listOf(c.getString(0), c.getString(1)))
        }
        // Room checks the schema after migrating and throws on open if it differs, so reaching
        // this line with version 82 means the check passed.
        assertEquals(82, reopened.openHelper.readableDatabase.version)
    }

    private fun user(i: Int) = UserLocalDto(
        UUID.randomUUID(), "User $i", "User", "$i", "U$i", "user$i@example.com", null,
        isBot = false, isCurrentUser = i == 1, isInTeam = true, isDeactivated = false,
    )
}
