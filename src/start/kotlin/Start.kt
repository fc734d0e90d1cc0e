/*
 * Drives the app end to end under Robolectric as one test. It first prepares data through the
 * app's own component graph and builds the first intent from system properties. It then follows up
 * to 12 activity launches, tapping or typing the queued clicks whenever a screen starts nothing on
 * its own, and at the end draws the topmost open screen into a PNG. awaitStarted, tapOf and pick
 * decide what opens next, browse plays the browser by reading a single redirect, and push plays
 * the messaging host. startStandIns must run first, so that the servers answer and any uncaught
 * error lands in fatal, which every wait rethrows.
 */
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.auth.api.AuthApi
import app.di2.AppComponent2
import app.tags.flow.TagType
import app.team.InviteTeamMemberDetails
import backend.StandIns
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The start: WorkiroApp comes up from the manifest in Robolectric, the launcher activity (or the
 * activity that takes the deep link given as -Dstart.link) opens, each activity it starts opens in
 * turn, and the screen that shows last is saved as a PNG (-Dstart.png, default target/start.png).
 * -Dstart.click=id1,id2 taps those views (by id name) in turn, each on the first screen that has
 * it once nothing more opens by itself; -Dstart.config=KEY=value;... is the remote configuration
 * (the settings file the app reads it from) before the app opens. -Dstart.screen=<activity class>
 * opens that screen of the manifest in place of the launcher; with -Dstart.signin=true the app first
 * signs in against the sign-in stand-in (the code that its authorize page hands the browser goes to
 * the app's authentication repository, as the sign-in callback hands it on). -Dstart.extra=key=value;...
 * are string extras of the first intent (as a notification's intent carries them), -Dstart.action and
 * -Dstart.type its action and MIME type (with an action, what another app sends: a share); -Dstart.push=key=value;... hands that message's data to the
 * app's messaging service as the host would, and the notification it shows is tapped. -Dstart.prompt=<title>
 * first sends a task with that title through the app's API; {prompt} in the link, extras or push is its id.
 * -Dstart.project=<name> and -Dstart.connection=<first last> likewise create a project and a person first
 * ({project}, {connection}; the task is related to that connection); -Dstart.comment=<text> is the task's first
 * comment ({comment}), -Dstart.tag=<label> a private tag made first that the task carries, -Dstart.chat=true sends a note,
 * -Dstart.teammate=<first last> invites a colleague to the user's team first.
 * A click may name a string in place of an id (the view, dialog row or Compose node showing it is tapped), or a
 * popup menu's item by its id (the row showing it is tapped); -Dstart.pick=<file>
 * is the system file picker: the app's request for a file (GET_CONTENT, OPEN_DOCUMENT) gets that file back.
 * -Dstart.signing=Basic|Custom is the documents' sender on the web: each document uploaded is set up for signing so.
 * When the app closes its last screen (a share submitted), the start says so and ends without a PNG.
 * A page the app opens that does not send the browser back into the app (Terms, Roadmap) is printed, and the start ends
 * there, saving the screen still shown.
 * A click `name=text` types the text into the text field of that id, or the Compose text field showing the string of that
 * name (its label or placeholder). Only a view that is shown and a Compose node that is enabled are tapped or typed into; a
 * click that nothing takes is printed before the screen is saved.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {

    @Test
    fun start() {
        // Robolectric has already created the application from the manifest, so the component
        // graph the setup helpers reach through componentOf exists before they run.
        val app = RuntimeEnvironment.getApplication()
        // Install-time permissions of the manifest, as a device grants them (Segment checks INTERNET).
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET)
        // Firebase Sessions binds its lifecycle service; a device would start it from the library's manifest.
        shadowOf(app).setComponentNameAndServiceForBindService(
            android.content.ComponentName(app, "com.google.firebase.sessions.SessionLifecycleService"),
            android.os.Messenger(android.os.Handler(android.os.Looper.getMainLooper())).binder,
        )
        // Clicks are taken from the front as each is performed. Blank entries are dropped, so
        // "a,,b" queues a then b, and an unset property queues nothing.
        val clicks = ArrayDeque(System.getProperty("start.click").orEmpty().split(',').filter { it.isNotBlank() })
        System.getProperty("start.config")?.takeIf { it.isNotEmpty() }?.let {
            // Semicolons become line breaks, so "a=1;b=2" is written as a two-line properties file
            // before any screen opens.
            File(app.filesDir, "remote_config.properties").writeText(it.replace(';', '\n') + "\n")
        }
        // Sign-in comes before the data helpers below, which all call the app's repositories and
        // APIs.
        if (System.getProperty("start.signin") == "true") signIn(app)
        // -Dstart.signing=Basic|Custom: the sender on the web sets each new document up for signing in that mode.
        System.getProperty("start.signing")?.takeIf { it.isNotEmpty() }?.let { standIns.backend.things("signing_setup")["web"] = mutableMapOf("signature_mode" to it) }
        // -Dstart.teammate=<first last>: a colleague invited to the user's team first (team views show with two or more).
        System.getProperty("start.teammate")?.takeIf { it.isNotEmpty() }?.let { invite(app, it) }
        // Each helper returns the new id as text. With the property unset, orEmpty makes it empty,
        // so {project} is replaced by nothing.
        val project = System.getProperty("start.project")?.takeIf { it.isNotEmpty() }?.let { createProject(app, it) }.orEmpty()
        // Made before the task because createTask relates the task to this id by parsing it as a
        // UUID. Empty means no related connection.
        val connection = System.getProperty("start.connection")?.takeIf { it.isNotEmpty() }?.let { createPerson(app, it) }.orEmpty()
        // A task sent before the start (through the app's own API), for the links and extras that name {prompt}.
        val prompt = System.getProperty("start.prompt")?.takeIf { it.isNotEmpty() }?.let { createTask(app, it, System.getProperty("start.comment")?.takeIf { it.isNotEmpty() }, connection) }.orEmpty()
        // Fills every placeholder in a text: with prompt p1, "t/{prompt}" becomes "t/p1".
        // commentId is always substituted, even when no comment was sent, because it is fixed when
        // the object is built.
        val named = { text: String -> text.replace("{prompt}", prompt).replace("{project}", project).replace("{connection}", connection).replace("{comment}", "$commentId") }
        val link = named(System.getProperty("start.link").orEmpty())
        val screen = System.getProperty("start.screen").orEmpty()
        // A named screen wins over a link, and a link wins over the launcher. With start.screen
        // set, the link is still expanded but not used.
        var intent: Intent = if (screen.isNotEmpty()) {
            Intent().setClassName(app.packageName, screen)
        } else if (link.isEmpty()) {
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(link))
        }.setPackage(app.packageName)
        // An action given: the intent is what another app sends (a share sheet's), without the launcher's category.
        System.getProperty("start.action")?.takeIf { it.isNotEmpty() }?.let { intent.action = it; intent.removeCategory(Intent.CATEGORY_LAUNCHER) }
        System.getProperty("start.type")?.takeIf { it.isNotEmpty() }?.let { intent.type = it }
        // Only entries containing '=' become extras, split at the first '=': "k=a=b" gives key k
        // and value a=b. Placeholders are filled in the value only.
        System.getProperty("start.extra").orEmpty().split(';').filter { '=' in it }
            .forEach { intent.putExtra(it.substringBefore('='), named(it.substringAfter('='))) }
        // A push replaces the intent built above with the one its notification carries.
        System.getProperty("start.push")?.takeIf { it.isNotEmpty() }?.let { intent = push(named(it)) }
        // Every activity launched, in order, so the last one still open can be drawn at the end.
        val opened = ArrayList<Activity>()
        // At most 12 screens are followed, which ends a chain where screens keep launching one
        // another.
        for (hop in 0 until 12) {
            // A web link that no activity handles is fetched as a browser would fetch it. A
            // redirect becomes the next intent; no redirect ends the loop on the current screen.
            if (app.packageManager.resolveActivity(intent, 0) == null && intent.data?.scheme in setOf("http", "https")) {
                intent = browse(intent.data.toString())?.setPackage(app.packageName) ?: break
            }
            // Falls back to the explicit component when resolving fails; with neither, following
            // stops.
            val target = app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
                ?: intent.component?.className ?: break
            println("start: opening $target")
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(target) as Class<Activity>
            // setup() takes the activity through create, start and resume, so anything it launches
            // at once is already queued.
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            opened += activity
            // Clicks are spent only while the screen starts nothing by itself, one at a time,
            // rechecking after each.
            var next = awaitStarted(activity)
            while (next == null && clicks.isNotEmpty()) {
                // A click that nothing takes stops the tapping and stays at the head of the queue
                // for the report below.
                val tap = tapOf(activity, clicks.first()) ?: break
                println("start: ${if ('=' in clicks.first()) "typing" else "tapping"} ${clicks.removeFirst()}")
                tap()
                next = awaitStarted(activity)
            }
            // A screen that starts nothing after its clicks is the last one followed.
            intent = next ?: break
        }
        // Only the first leftover click is reported, because later ones are never tried once one
        // fails.
        clicks.firstOrNull()?.let { println("start: nothing named ${it.substringBefore('=')} can be ${if ('=' in it) "typed into" else "tapped"}") }
        // The screen fills in from calls off the main thread (the stand-ins); let them land before drawing, and the
        // main thread's clock run with them (a list's search debounce).
        repeat(100) { ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS); Thread.sleep(50) }
        // The screen on top that stayed open (one that finished after a tap, as signing does, shows the one beneath).
        // A screen whose job ends by closing itself (a share submitted) was the app's last: the start ends there.
        if (opened.isNotEmpty() && opened.all { it.isFinishing }) return println("start: the app closed its last screen, ${opened.last().javaClass.name}")
        // When opened is empty, checkNotNull fails the test with this message.
        val activity = checkNotNull(opened.lastOrNull { !it.isFinishing }) { "no activity stayed open" }
        println("start: showing ${activity.javaClass.name}")
        val decor = activity.window.decorView
        // coerceAtLeast(1) keeps createBitmap from throwing when the window has a zero width or
        // height.
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val png = File(System.getProperty("start.png")?.takeIf { it.isNotEmpty() } ?: "target/start.png")
        // Creates any missing parent folders, so the default target path can be written.
        png.absoluteFile.parentFile.mkdirs()
        // PNG is lossless, so the quality argument has no effect; use closes the stream even if
        // compress throws.
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("start: saved ${png.absolutePath}")
    }

    /** What [activity] or the app started, waiting a little for work off the main thread (sign-in calls). */
    private fun awaitStarted(activity: Activity): Intent? {
        val app = RuntimeEnvironment.getApplication()
        // Up to 40 rounds of draining the main looper with 50 ms sleeps, about two seconds, before
        // deciding nothing was started.
        repeat(40) {
            ShadowLooper.idleMainLooper()
            // An uncaught error from any thread, stored by the handler set in startStandIns, fails
            // the test here rather than going unnoticed.
            fatal?.let { throw it }
            (shadowOf(app).nextStartedActivity ?: shadowOf(activity).nextStartedActivity)?.let { top ->
                // A task stack starts several at once; the first taken is its top, the rest lie below it.
                while (shadowOf(app).nextStartedActivity != null || shadowOf(activity).nextStartedActivity != null) Unit
                // A file request that pick answers counts as nothing started. That round ends and
                // the waiting goes on, so the screen can react to the result.
                if (pick(activity, top)) return@repeat
                // The launches still queued have been drained, so they do not show up while the
                // next screen is being watched.
                return top
            }
            Thread.sleep(50)
        }
        // null means the screen stayed put, so the caller may spend a click.
        return null
    }

    /**
     * Tapping the view of that id name, or else the one showing the string of that name, on the dialog on top or the
     * screen (waiting a little for it to show); as a finger does, it reaches the clickable view around it, or the list row.
     * Only a view that is shown is tapped. `name=text` types the text into the text field of that id (or the one inside it).
     */
    private fun tapOf(activity: Activity, click: String): (() -> Unit)? = (0 until 100).firstNotNullOfOrNull {
        // Up to 100 attempts to find the target; an attempt that matches nothing idles the looper
        // and sleeps 50 ms, about five seconds in all. The part before '=' is the name, so
        // "title=Hi" gives name title and typed text Hi, while "save" leaves typed null.
        val name = click.substringBefore('=')
        val typed = click.split('=', limit = 2).getOrNull(1)
        val res = activity.resources
        // Roots are searched top first: popup windows, then a dialog that is showing, then the
        // activity's window.
        val roots = popups() + listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView, activity.window.decorView)
        // getIdentifier returns 0 for an unknown name, so a name that is not a string resource
        // gives no text to look for.
        val text = res.getIdentifier(name, "string", activity.packageName).takeIf { it != 0 }?.let(res::getString)
        val id = res.getIdentifier(name, "id", activity.packageName)
        // For each root, tries a shown view with that id, then a popup menu row with that id, then
        // the first shown view whose text or content description matches the string.
        val view = roots.firstNotNullOfOrNull { root ->
            root.findViewById<View>(id)?.takeIf { it.isShown } ?: menuRow(root, id) ?: text?.let {
                val found = ArrayList<View>().apply { root.findViewsWithText(this, it, View.FIND_VIEWS_WITH_TEXT or View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
                found.firstOrNull { it.isShown }
            }
        } ?: text?.let { composeTap(roots, it, typed) }?.let { return@firstNotNullOfOrNull it }
            ?: return@firstNotNullOfOrNull null.also { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        // Typing needs an EditText at or inside the matched view. Without one, this attempt yields
        // nothing and the search tries again.
        if (typed != null) {
            val field = view.getFocusables(View.FOCUS_FORWARD).filterIsInstance<android.widget.EditText>().firstOrNull()
            return@firstNotNullOfOrNull field?.let { { it.setText(typed); it.setSelection(typed.length) } }
        }
        // The view first, then each parent up to the root.
        val path = generateSequence(view) { it.parent as? View }
        // The nearest clickable view on the way up, looking no further than a list, so a tap
        // inside a row reaches the row's own clickable child.
        val clickable = path.takeWhile { it !is android.widget.AdapterView<*> }.firstOrNull { it.isClickable }
        // The view whose parent is the list is the row holding the match.
        val row = path.zipWithNext().firstOrNull { (_, parent) -> parent is android.widget.AdapterView<*> }
        // When nothing below the list is clickable, the list handles the tap as an item click at
        // that row's position.
        if (clickable == null && row != null) {
            val list = row.second as android.widget.AdapterView<*>
            val position = list.getPositionForView(row.first)
            return@firstNotNullOfOrNull { list.performItemClick(row.first, position, list.getItemIdAtPosition(position)) }
        }
        { (clickable ?: view).performClick() }
    }

    /**
     * Depth first, parent before children. The sequence is lazy, so a search stops at its first
     * match.
     */
    private fun views(view: View): Sequence<View> = sequenceOf(view) + ((view as? android.view.ViewGroup)?.let { group ->
        (0 until group.childCount).asSequence().flatMap { views(group.getChildAt(it)) }
    } ?: emptySequence())

    /** The popup windows showing over the screen, top first (androidx popup menus, which Robolectric does not track). */
    private fun popups(): List<View> = android.view.WindowManagerGlobal.getInstance().windowViews.filter {
        (it.layoutParams as? android.view.WindowManager.LayoutParams)?.type in
            android.view.WindowManager.LayoutParams.FIRST_SUB_WINDOW..android.view.WindowManager.LayoutParams.LAST_SUB_WINDOW
    }.reversed()

    /** In a popup menu's list: the row of the item with that id. */
    private fun menuRow(root: View, id: Int): View? = if (id == 0) null else views(root).filterIsInstance<android.widget.AdapterView<*>>().firstNotNullOfOrNull { list ->
        (0 until list.childCount).map(list::getChildAt).firstOrNull { (list.getItemAtPosition(list.getPositionForView(it)) as? android.view.MenuItem)?.itemId == id }
    }

    /**
     * On a Compose screen: the enabled node showing [text] that takes a click (a clickable card takes in its text), or
     * with [typed] the text field showing it (its label or placeholder), which takes that text.
     */
    private fun composeTap(roots: List<View>, text: String, typed: String?): (() -> Unit)? {
        // Every semantics node below a node, parent first.
        fun nodes(node: SemanticsNode): Sequence<SemanticsNode> = sequenceOf(node) + node.children.asSequence().flatMap(::nodes)
        // Looks for Compose hosts among all views of the roots and searches their semantics trees.
        // The first node that has the needed action, is not disabled and has a text exactly equal
        // to the string is chosen.
        val node = roots.asSequence().flatMap(::views).filterIsInstance<ViewRootForTest>().flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }
            .firstOrNull { node ->
                node.config.getOrNull(if (typed == null) SemanticsActions.OnClick else SemanticsActions.SetText) != null &&
                    SemanticsProperties.Disabled !in node.config &&
                    node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
            } ?: return null
        // Typing replaces the field's text through its SetText action; a missing action makes the
        // lambda do nothing.
        typed?.let { return { node.config[SemanticsActions.SetText].action?.invoke(androidx.compose.ui.text.AnnotatedString(it)) } }
        return { node.config[SemanticsActions.OnClick].action?.invoke() }
    }

    /** The system file picker's part (-Dstart.pick=<file>): a request for a file gets that file back, as a file Uri. */
    private fun pick(activity: Activity, request: Intent): Boolean {
        // Without start.pick, every request is passed on as a started activity.
        val file = System.getProperty("start.pick")?.takeIf { it.isNotEmpty() } ?: return false
        // Only GET_CONTENT and OPEN_DOCUMENT are answered; any other intent counts as started.
        if (request.action != Intent.ACTION_GET_CONTENT && request.action != Intent.ACTION_OPEN_DOCUMENT) return false
        println("start: picking $file")
        // Returns RESULT_OK with the file's absolute Uri to the activity for that request.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(File(file).absoluteFile)))
        return true
    }

    private fun signIn(app: android.app.Application) {
        // identity.url has connect/authorize appended directly, so it has to end with a slash, and
        // an unset property puts the text null into the URL.
        val authorize = "${System.getProperty("identity.url")}connect/authorize?response_type=code&redirect_uri=${AuthApi.AUTH_CALLBACK_URI}"
        // The redirect back carries the code as a query parameter. No redirect fails with the
        // message above, and a missing code throws NullPointerException through !!.
        val code = checkNotNull(browse(authorize)) { "$authorize sent the browser nowhere" }.data!!.getQueryParameter("code")!!
        // Exchanges the code for tokens through the app's own repository, blocking until the
        // exchange is done.
        kotlinx.coroutines.runBlocking { componentOf(app).authenticationRepository.createNewTokens(code) }
        println("start: signed in")
    }

    /**
     * The messaging host's part: hands the message (key=value;... data) to the app's messaging service, then the
     * user's: taps the notification it shows (its intent opens next).
     */
    private fun push(data: String): Intent {
        val app = RuntimeEnvironment.getApplication()
        // The user allowed notifications when Home asked.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The data is parsed as key=value pairs split at the first '=', and entries without '='
        // are dropped.
        val message = com.google.firebase.messaging.RemoteMessage.Builder("${app.packageName}@fcm.googleapis.com")
            .setData(data.split(';').filter { '=' in it }.associate { it.substringBefore('=') to it.substringAfter('=') })
            .build()
        // A new service instance, created by Robolectric, gets the message directly.
        Robolectric.buildService(com.brivotor.app.notifications.service.CloudMessagingService::class.java).create().get()
            .onMessageReceived(message)
        val manager = app.getSystemService(android.app.NotificationManager::class.java)
        var shown: android.app.Notification? = null
        // Polls up to 40 times for a notification. After one is posted, each later round only
        // idles, and the last notification posted wins.
        repeat(40) {
            ShadowLooper.idleMainLooper()
            shown = shadowOf(manager).allNotifications.lastOrNull() ?: return@repeat Thread.sleep(50)
        }
        val notification = checkNotNull(shown) { "the message showed no notification" }
        println("start: notification ${notification.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)}: ${notification.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)}")
        // The content PendingIntent is unwrapped to the Intent it was made from, and that intent
        // opens the first screen.
        return shadowOf(notification.contentIntent).savedIntent
    }

    /** The app's own graph (the one its screens use). */
    private fun componentOf(app: android.app.Application) =
        (app.javaClass.getDeclaredField("appComponentLazy").apply { isAccessible = true }.get(app) as Lazy<*>).value as AppComponent2

    /** The id of the task's first comment (-Dstart.comment=<text>), {comment} in the link or extras. */
    private val commentId = java.util.UUID.randomUUID()

    /**
     * Blocks until the app's API has created the task and returns its id as text for {prompt}.
     */
    private fun createTask(app: android.app.Application, title: String, comment: String?, connection: String): String = kotlinx.coroutines.runBlocking {
        // The user's own task, assigned to the user (as My tasks lists it), or with -Dstart.chat=true a note.
        val chat = System.getProperty("start.chat") == "true"
        // The stored user id, or null when there is none. A chat leaves assigned null either way.
        val user = componentOf(app).currentUserRepository.findCurrentUserId()?.value
        // -Dstart.tag=<label>: a private tag made through the app first, that the task is related to.
        val tags = System.getProperty("start.tag")?.takeIf { it.isNotEmpty() }
            ?.let { componentOf(app).tagsRepository.createTag(it, TagType.PRIVATE) }
            ?.let { listOf(com.brivotor.app.tags.model.remote.TagRemoteDto(it.tagId.value, "Private", it.label)) }.orEmpty()
        // Marked team visible. comment_id is sent only with a comment, and it is the same
        // commentId that {comment} is replaced by.
        val task = com.brivotor.app.obrotia.model.remote.NewPromptRemoteDto(
            type = if (chat) "Chat" else "Task", assigned = user.takeUnless { chat }, participants = emptyList(), title = title,
            comment = comment?.let { com.brivotor.app.obrotia.model.remote.NewPromptRemoteDto.Comment(it) }, comment_id = comment?.let { commentId },
            attachments = emptyList(), tickets = emptyMap(), related_tags = tags,
            related_connections = listOfNotNull(connection.takeIf { it.isNotEmpty() }?.let(java.util.UUID::fromString)),
            permissions = com.brivotor.app.obrotia.model.remote.NewPromptRemoteDto.Permissions(team_visible = true),
        )
        val service = componentOf(app).promptMessageService
        (if (chat) service.sendChatMessage(task) else service.createTask(task)).result.id.toString().also { println("start: sent ${task.type} $it") }
    }

    private fun createProject(app: android.app.Application, name: String): String {
        // A project with the given name, an empty second field and no relations.
        val body = com.brivotor.app.projects.model.remote.ProjectCreationRequestRemoteDto(
            name, "", emptyList(), com.brivotor.app.projects.model.remote.ProjectCreationRequestRemoteDto.Relations(emptyList()),
        )
        // The project_guid of the result is the id that {project} is replaced by.
        return kotlinx.coroutines.runBlocking { componentOf(app).projectApi.createProject(body).result.project_guid.toString() }
            .also { println("start: created project $it") }
    }

    private fun invite(app: android.app.Application, name: String) = kotlinx.coroutines.runBlocking {
        // The text before the first space is the first name and, lowercased, the start of the
        // invite's email. The rest is the last name, and a single word gives an empty last name.
        val first = name.substringBefore(' ')
        componentOf(app).teamRepository.inviteTeamMember(InviteTeamMemberDetails("${first.lowercase()}@example.com", first, name.substringAfter(' ', "")))
        // The user's identity (the team's size) read again, as the app does when it next starts.
        componentOf(app).userIdentityRepository.fetchLatestUserIdentity()
        // The main thread runs meanwhile, as on a device: the app's current user (with the team's size) is loaded.
        repeat(100) { if (componentOf(app).currentUserRepository.currentUser?.hasManyTeams != true) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        // By this point the wait above has either seen hasManyTeams become true or used up its 100
        // rounds of 50 ms; the message prints either way.
        println("start: invited $name to the team")
    }

    private fun createPerson(app: android.app.Application, name: String): String {
        // The name is split as in invite: the first word becomes the lowercased email start and
        // the first name, the rest the last name.
        val body = com.brivotor.app.connectioncreation.model.remote.CreatePersonConnectionRemoteDto(
            "${name.substringBefore(' ').lowercase()}@example.com", name.substringBefore(' '), name.substringAfter(' ', ""),
        )
        // The app's connections synced after it, as its list does before a user opens one.
        return kotlinx.coroutines.runBlocking {
            // The sync finishes before the id is returned, so the new person is already in the
            // app's local connections when a screen opens it.
            componentOf(app).contactConnectionApi.createPersonConnection(body).result.contact_guid.toString()
                .also { componentOf(app).connectionsSynchronizer.syncAll() }
        }.also { println("start: created connection $it") }
    }

    /** The browser's part: opens the page and follows where it sends the browser back to (null: it stays on the page). */
    private fun browse(url: String): Intent? {
        println("start: browsing $url")
        val connection = URL(url).openConnection() as HttpURLConnection
        // Redirects are not followed, so the Location header can be read as where the page sends
        // the browser.
        connection.instanceFollowRedirects = false
        // Reading the header sends the request. With no Location, the page counts as shown and
        // null is returned.
        val location = connection.getHeaderField("Location")
        connection.disconnect()
        if (location == null) println("start: the browser shows $url")
        return location?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) }
    }

    companion object {
        /** The stand-ins for the app's servers start on this machine before the app. */
        @BeforeClass
        @JvmStatic
        fun startStandIns() {
            // Started once, before the test method runs.
            standIns = StandIns()
            // Android's runtime ends the app on an uncaught exception (Crashlytics hands it on to this
            // handler); here the start fails with it.
            Thread.setDefaultUncaughtExceptionHandler { _, error -> fatal = error }
        }

        /**
         * Written by the handler on whichever thread failed and read on the test thread, so it is
         * Volatile.
         */
        @Volatile private var fatal: Throwable? = null
        private lateinit var standIns: StandIns
    }
}
