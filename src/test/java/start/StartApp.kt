package start

import android.app.Activity
import android.app.Dialog
import android.app.Service
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.Size
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.app.NotificationManager
import android.net.ConnectivityManager
import android.webkit.WebView
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.view.inputmethod.EditorInfo
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.github.mikephil.charting.charts.Chart
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.io.File
import app.prefs.EncryptedPreferencesStore
import experimentserver.ExperimentServer
import healthserver.HealthServer
import pushserver.PushServer
import java.lang.reflect.Method
import jp.co.valvilio.health.android.presentation.MainApplication
import org.junit.Test
import org.junit.runners.model.FrameworkMethod
import org.robolectric.annotation.Config
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.StreamConfigurationMapBuilder
import org.robolectric.shadows.ShadowToast

/**
 * The start command's host (bash start.sh [step ...]): does what Android does for the app and no
 * more. Robolectric creates the Application named in the manifest; this starts the launcher
 * activity, runs the main looper until idle, starts the activities that the app starts (finishing
 * and resuming as a one-task back stack does), and after each step prints the screen and writes
 * target/start/screen-NN.png. Steps: tap:<idName|text>, type:<idName>=<text>, enter:<idName>, back,
 * grant:<permission>, deny:<permission>, result:<ok|cancel>[:<file>], deeplink:<uri>,
 * extra:<key>=<value> (relaunch with that string extra), relaunch, wait:<seconds>,
 * fit:<type>=<values>[@<when>] (another app writes to Google Fit, see [FitWrite]),
 * server:<path> (prints the health server's answer to GET /<path> for the signed-in user), home (the
 * user leaves the app), network:<on|off>, push:<key>=<value>[&...] (a push message arrives),
 * notification (taps the latest notification), broadcast:<action> (the device sends that broadcast,
 * e.g. a time-zone change).
 */
@RunWith(StartApp.Host::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleSignInClient::class, ShadowRpc::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    /** Robolectric's runner, which also installs the manifest's content providers before Application.onCreate, as Android does. */
    class Host(test: Class<*>) : RobolectricTestRunner(test) {
        override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
            val environment = (sandbox as AndroidSandbox).testEnvironment
            environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.java).invoke(environment, true)
            super.beforeTest(sandbox, method, bootstrappedMethod)
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val stack = mutableListOf<ActivityController<out Activity>>()
    private val top get() = stack.last().get()
    private var forResult: Pair<Activity, Intent>? = null
    private val callers = mutableMapOf<Activity, Pair<Activity, Intent>>()
    private var toasts = 0
    private val services = mutableMapOf<String, ServiceController<out Service>>()
    private var startIds = 1
    private var messages = 0
    private val posted = mutableSetOf<Int>()
    private var network: android.net.NetworkInfo? = null

    @Test
    fun run() {
        // robolectric.properties gives the tests a plain Application; this runs the manifest's
        check(app.javaClass.name == app.packageManager.getApplicationInfo(app.packageName, 0).className)
        println("Application: ${app.javaClass.name} (onCreate done)")
        // No app on this host offers a custom-tabs service: binding to one fails, as on a device
        // without it; and as on Android, unbinding calls no onServiceDisconnected
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false)
        addBackCamera()
        start(launcher())
        settle()
        show("start", 0)
        System.getProperty("start.steps").orEmpty().split('\n').filter { it.isNotEmpty() }
            .forEachIndexed { i, step -> perform(step); show(step, i + 1) }
        showServerProfile()
        showPushRegistration()
    }

    /** The device's back camera (4:3 and 16:9 output sizes), which CameraX's Camera2 implementation finds through the camera service. */
    private fun addBackCamera() {
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).apply {
            set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
            set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
            set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
            set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder().apply {
                for (format in listOf(ImageFormat.PRIVATE, ImageFormat.YUV_420_888))
                    for (size in listOf(Size(1920, 1080), Size(1440, 1080), Size(640, 480))) addOutputSize(format, size)
            }.build())
        }
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0", characteristics)
    }

    private fun launcher() = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    private fun perform(step: String) {
        val (verb, arg) = step.substringBefore(':') to step.substringAfter(':', "")
        when (verb) {
            "tap" -> link(arg)?.let { (view, span) -> span.onClick(view) } ?: find(arg).let { view ->
                // A row of a list (a dialog's choices, a popup menu) is tapped as the list takes it: an item click at its position
                row(view)?.takeUnless { view.isClickable }?.let { (list, item) -> list.getPositionForView(item).let { list.performItemClick(item, it, list.getItemIdAtPosition(it)) } }
                    ?: touch(clickable(view))
            }
            "type" -> when (val field = find(arg.substringBefore('='))) {
                is NumberPicker -> turn(field, arg.substringAfter('=').toInt())
                else -> (field as EditText).setText(arg.substringAfter('='))
            }
            "enter" -> (find(arg) as TextView).let { it.onEditorAction(it.imeOptions and EditorInfo.IME_MASK_ACTION) }
            "back" -> dialogs().lastOrNull()?.onBackPressed() ?: top.onBackPressed()
            "grant", "deny" -> answerPermission(arg, verb == "grant")
            "result" -> answerResult(arg)
            "deeplink" -> start(Intent(Intent.ACTION_VIEW, Uri.parse(arg)).setPackage(app.packageName))
            "extra" -> relaunch(launcher().putExtra(arg.substringBefore('='), arg.substringAfter('=')))
            "relaunch" -> relaunch(launcher())
            "fit" -> FitWrite.insert(app, arg)
            "server" -> showServer(arg)
            "broadcast" -> app.sendBroadcast(Intent(arg)) // the device's broadcast, e.g. android.intent.action.TIMEZONE_CHANGED
            "home" -> stack.lastOrNull()?.takeIf { state(it) == Lifecycle.State.RESUMED }?.pause()?.stop()
            "network" -> network(arg == "on")
            "push" -> push(arg.split('&').associate { it.substringBefore('=') to it.substringAfter('=') })
            "notification" -> notifications().last().notification.contentIntent.send()
            "wait" -> repeat(arg.toInt()) { Thread.sleep(400); settle() } // about a second each, following activities started meanwhile
            else -> error("unknown step $step")
        }
        settle()
    }

    /** The app's task is closed and the launcher activity started afresh (the process and its data stay). */
    private fun relaunch(intent: Intent) {
        stack.reversed().forEach(::close); stack.clear(); start(intent)
    }

    /** Starts [intent] as the host would: an activity of this app is created (or gets onNewIntent when single-task). */
    private fun start(intent: Intent) {
        val info = app.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)?.activityInfo
        if (info == null || info.packageName != app.packageName) {
            println("-> to outside the app: $intent"); return
        }
        if (intent.data != null) println("-> $intent ${intent.dataString}")
        val existing = stack.indexOfFirst { it.get().javaClass.name == info.name }
        if (existing >= 0 && info.launchMode != 0) {
            stack.drop(existing + 1).reversed().forEach(::close)
            while (stack.size > existing + 1) stack.removeAt(stack.size - 1)
            bringBack(stack.last().newIntent(intent))
        } else {
            val below = stack.lastOrNull()?.takeIf { state(it) == Lifecycle.State.RESUMED }?.pause()
            val cls = Class.forName(info.name, true, javaClass.classLoader).asSubclass(Activity::class.java)
            stack += Robolectric.buildActivity(cls, intent).setup()
            below?.stop()
        }
    }

    private fun state(c: ActivityController<out Activity>) =
        (c.get() as? LifecycleOwner)?.lifecycle?.currentState ?: Lifecycle.State.RESUMED

    private fun close(c: ActivityController<out Activity>) {
        if (state(c) == Lifecycle.State.RESUMED) c.pause()
        if (state(c).isAtLeast(Lifecycle.State.STARTED)) c.stop()
        if (state(c) != Lifecycle.State.DESTROYED) c.destroy()
    }

    private fun bringBack(c: ActivityController<out Activity>, beforeResume: () -> Unit = {}) {
        if (!state(c).isAtLeast(Lifecycle.State.STARTED)) c.restart()
        beforeResume()
        if (state(c) != Lifecycle.State.RESUMED) c.resume()
    }

    /** Runs the main looper until idle, giving background work time, and follows started and finished activities. */
    private fun settle() {
        val host = shadowOf(app)
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)) // lets animations end
            while (true) {
                val next = host.nextStartedActivityForResult ?: break
                host.nextStartedActivity
                val outside = next.intent.resolveActivity(app.packageManager)?.packageName != app.packageName
                if (next.requestCode >= 0 && outside) {
                    forResult = top to next.intent
                    println("-> for a result: ${next.intent}")
                } else {
                    val caller = stack.lastOrNull()?.get()?.takeIf { next.requestCode >= 0 }
                    start(next.intent)
                    if (caller != null && top !== caller) callers[top] = caller to next.intent
                }
                shadowOf(Looper.getMainLooper()).idle()
            }
            while (true) startService(host.nextStartedService ?: break)
            stack.filter { it.get().isFinishing }.forEach { finished ->
                val wasTop = finished === stack.last()
                close(finished); stack.remove(finished)
                val result = callers.remove(finished.get())?.let { (caller, request) -> { returnResult(finished.get(), caller, request) } } ?: {}
                if (wasTop && stack.isNotEmpty()) bringBack(stack.last(), result) else result()
            }
            Thread.sleep(30)
        }
    }

    /** A started service of this app is created once and gets onStartCommand for each start, as on Android. */
    private fun startService(intent: Intent) {
        val info = app.packageManager.resolveService(intent, 0)?.serviceInfo
        if (info == null || info.packageName != app.packageName) { println("-> service outside the app: $intent"); return }
        val controller = services.getOrPut(info.name) {
            Robolectric.buildService(Class.forName(info.name, true, javaClass.classLoader).asSubclass(Service::class.java), intent).create()
        }
        controller.withIntent(intent).startCommand(0, services.size + startIds++)
    }

    /** An activity of this app started for a result hands its result to the activity that started it, as it finishes. */
    private fun returnResult(finished: Activity, caller: Activity, request: Intent) {
        if (!caller.isDestroyed) shadowOf(caller).receiveResult(request, shadowOf(finished).resultCode, shadowOf(finished).resultIntent)
    }

    private fun answerPermission(permission: String, granted: Boolean) {
        val request = shadowOf(top).lastRequestedPermission ?: error("no permission was asked for")
        if (granted) shadowOf(app).grantPermissions(permission) else shadowOf(app).denyPermissions(permission)
        val results = request.requestedPermissions.map { app.checkSelfPermission(it) }.toIntArray()
        stack.last().pause() // the system's permission dialog covered the activity, which resumes when it closes
        // the system hands the answer back as the result of its request activity, which also ends the activity's request in flight
        val answer = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results)
        Activity::class.java.getDeclaredMethod("dispatchActivityResult", String::class.java, Int::class.java, Int::class.java,
            Intent::class.java, String::class.java).apply { isAccessible = true }
            .invoke(top, "@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, answer, "permission")
        stack.last().resume()
    }

    private fun answerResult(arg: String) {
        val (activity, request) = forResult ?: error("no activity was started for a result")
        val file = arg.substringAfter(':', "").takeIf { it.isNotEmpty() }
        val data = when {
            // Google's sign-in (Play services): the user picks the device's account and allows the scopes
            request.action == PlayServicesSignIn.ACTION && arg.startsWith("ok") -> PlayServicesSignIn.answer(request)
            else -> file?.let { Intent().setData(Uri.fromFile(File(it).absoluteFile)) }
        }
        forResult = null
        shadowOf(activity).receiveResult(request, if (arg.startsWith("ok")) Activity.RESULT_OK else Activity.RESULT_CANCELED, data)
    }

    /**
     * A message from the push server, as Play services hands it to the app's messaging service (the one for MESSAGING_EVENT):
     * the received intent goes to FirebaseMessagingService.handleIntent, off the main thread.
     */
    private fun push(data: Map<String, String>) {
        val event = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
        val info = app.packageManager.resolveService(event, 0)!!.serviceInfo
        val service = services.getOrPut(info.name) {
            Robolectric.buildService(Class.forName(info.name, true, javaClass.classLoader).asSubclass(Service::class.java), event).create()
        }.get() as com.google.firebase.messaging.FirebaseMessagingService
        val message = Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.packageName)
            .putExtra("google.message_id", "m${++messages}").putExtra("from", "push-server")
        data.forEach { (k, v) -> message.putExtra(k, v) }
        Thread { service.handleIntent(message) }.apply { start(); join() }
    }

    private fun notifications() = shadowOf(app.getSystemService(NotificationManager::class.java)).activeNotifications.toList()

    /** The device's network goes off (no active network) or back on. */
    private fun network(on: Boolean) {
        val cm = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        if (!on) network = network ?: app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        cm.setActiveNetworkInfo(if (on) network else null)
        cm.setDefaultNetworkActive(on)
    }

    /**
     * The open dialogs of the resumed activity, in the window manager's order (newest window last). Robolectric lists a
     * dialog once per show(), and a DialogFragment shows its dialog again on each start, so it is listed once here;
     * dialogs of activities that are finished or below the resumed one are not on the screen.
     */
    private fun dialogs(): List<Dialog> = windows().let { windows ->
        ShadowDialog.getShownDialogs().distinct().filter { it.isShowing && owner(it) === top }.sortedBy { windows.indexOf(it.window!!.decorView) }
    }

    /** The activity whose window a dialog belongs to (its context, or the context it wraps). */
    private fun owner(dialog: Dialog): Activity? =
        generateSequence(dialog.context) { (it as? ContextWrapper)?.baseContext }.firstNotNullOfOrNull { it as? Activity }

    private fun roots(): List<View> = listOf(top.window.decorView) + dialogs().map { it.window!!.decorView } + popups()

    /** The root views of the windows added to the window manager, oldest first. */
    private fun windows(): List<View> = WindowManagerGlobal.getInstance().let { wm -> wm.viewRootNames.mapNotNull { wm.getRootView(it) } }

    /** Open popup windows (a popup menu's list), newest last. */
    private fun popups(): List<View> = windows().filter { it.javaClass.name.startsWith(PopupWindow::class.java.name) && it.isShown }

    private fun find(key: String): View {
        val id = app.resources.getIdentifier(key, "id", app.packageName)
        return roots().reversed().firstNotNullOfOrNull { root ->
            // a view on the screen first (a page kept off the screen may hold a view of the same id), else one scrolled off it
            (if (id != 0) views(root).firstOrNull { it.id == id } ?: root.findViewById<View>(id)?.takeIf { it.isShown } else null)
                ?: views(root).firstOrNull { it is TextView && it.text.toString() == key }
        } ?: roots().reversed().firstNotNullOfOrNull { root -> shown(root).firstOrNull { it is TextView && it.text.toString() == key } } // scrolled to
            ?: error("no view with id or text '$key' on screen")
    }

    /** A link (clickable span) whose text is [key], in a shown text view (on the screen or scrolled off it). */
    private fun link(key: String): Pair<TextView, ClickableSpan>? = roots().reversed().flatMap(::shown).filterIsInstance<TextView>()
        .firstNotNullOfOrNull { view ->
            val text = view.text as? Spanned ?: return@firstNotNullOfOrNull null
            text.getSpans(0, text.length, ClickableSpan::class.java)
                .firstOrNull { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) == key }?.let { view to it }
        }

    /** A tap as View.onTouchEvent takes it: a view that takes focus in touch mode (an edit field) gets focus, else a click. */
    private fun touch(view: View) {
        // A row of a list (a popup menu's item) is the list's item click, as AbsListView takes it
        (view.parent as? AbsListView)?.let { list -> list.performItemClick(view, list.getPositionForView(view), 0); return }
        if (view.isFocusable && view.isFocusableInTouchMode && !view.isFocused && view.requestFocus()) return
        view.performClick()
    }

    /** Turns a number picker's wheel to [value]; the picker tells its listener, as a scroll does. */
    private fun turn(picker: NumberPicker, value: Int) {
        NumberPicker::class.java.getDeclaredMethod("setValueInternal", Int::class.java, Boolean::class.java)
            .apply { isAccessible = true }.invoke(picker, value, true)
    }

    /** The list and its row that hold [view], if it is in a list (an AdapterView's child or inside one). */
    private fun row(view: View): Pair<AdapterView<*>, View>? =
        (view.parent as? AdapterView<*>)?.let { it to view } ?: (view.parent as? View)?.let(::row)

    private fun clickable(view: View): View =
        if (view.isClickable || view.parent !is View || view.parent is AbsListView) view else clickable(view.parent as View)

    private fun charts(root: View): List<Chart<*>> = if (!root.isShown) emptyList() else when (root) {
        is Chart<*> -> listOf(root)
        is ViewGroup -> (0 until root.childCount).flatMap { charts(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** The views shown in [root], on the screen or scrolled off it. */
    private fun shown(root: View): List<View> = if (!root.isShown) emptyList()
        else listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shown(g.getChildAt(it)) } } ?: emptyList())

    private fun views(root: View): List<View> =
        if (!root.isShown || !root.getGlobalVisibleRect(Rect())) emptyList()
        else listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun show(step: String, n: Int) {
        println("== [$n] $step")
        if (stack.isEmpty()) { println("(no activity: the app has left the screen)"); return }
        println("activity: ${top.javaClass.simpleName}")
        (top as? FragmentActivity)?.let { println("fragments: " + fragments(it.supportFragmentManager).joinToString()) }
        dialogs().forEach { println("dialog: ${it.javaClass.simpleName}") }
        notifications().filter { posted.add(it.id) }.forEach {
            println("notification: ${it.notification.extras.getCharSequence("android.title")} / ${it.notification.extras.getCharSequence("android.text")}")
        }
        if (ShadowToast.shownToastCount() > toasts) { toasts = ShadowToast.shownToastCount(); println("toast: ${ShadowToast.getTextOfLatestToast()}") }
        roots().forEach { root ->
            views(root).filter { it is EditText || (it is TextView && it.text.isNotBlank()) || (it.isClickable && it.id > 0) }.forEach {
                val name = if (it.id > 0) runCatching { app.resources.getResourceEntryName(it.id) }.getOrNull() else null
                val text = when {
                    it is EditText -> it.text.ifEmpty { "(${it.hint ?: ""})" }
                    it is TextView && it.text.isNotBlank() -> it.text
                    else -> "<${it.javaClass.simpleName}>"
                }
                println("  " + (name?.let { n -> "[$n] " } ?: "") + text)
            }
            charts(root).forEach { chart -> // the chart library's stand-in draws nothing: its entries (x=y) are printed
                val sets = chart.data?.dataSets.orEmpty().map { set -> set.entries.joinToString(" ") { "%.0f=%s".format(it.x, it.y) } }
                println("  [${runCatching { app.resources.getResourceEntryName(chart.id) }.getOrDefault("chart")}] chart: " + sets.joinToString(" | ").ifEmpty { "(no data)" })
            }
        }
        (top as? FragmentActivity)?.let { visibleFragments(it.supportFragmentManager) }.orEmpty()
            .flatMap { shown(it.requireView()) }.filterIsInstance<WebView>().distinct().forEach { println("  web page: ${it.url}") }
        png(File("target/start/screen-%02d.png".format(n)))
    }

    /** The signed-in user's profile as the health server holds it (GET /v1/users/me with the app's stored JWT). */
    private fun showServerProfile() =
        if (EncryptedPreferencesStore(app).getJwtToken().isEmpty()) println("the app holds no login JWT (signed out)") else showServer("v1/users/me")

    /** What the health server answers the signed-in user for GET /<path> (with the app's stored JWT). */
    private fun showServer(path: String) {
        val jwt = EncryptedPreferencesStore(app).getJwtToken().takeIf { it.isNotEmpty() } ?: return
        val me = java.net.URL(System.getProperty(HealthServer.URL_PROPERTY) + path.removePrefix("/")).openConnection() as java.net.HttpURLConnection
        me.setRequestProperty("Authorization", "Bearer $jwt")
        println("health server, GET /$path: ${me.responseCode} " + (if (me.responseCode == 200) me.inputStream else me.errorStream).reader().readText())
    }

    /** Whether the push SDK holds this device's registration (its record of one that the push server accepted). */
    private fun showPushRegistration() {
        val sdk = push.PushManager.instance!!.pnpPushManager
        val token = sdk.getCurrentToken()
        val registered = token.isNotEmpty() && sdk.isAlreadyRegistered(null, token, sdk.getStringPref("fcm.last_registered_token"))
        println("push: this device (FCM token ${token.take(16).ifEmpty { "none" }}...) is ${if (registered) "" else "not "}registered at the push server")
    }

    private fun fragments(fm: FragmentManager): List<String> = visibleFragments(fm).map { it.javaClass.simpleName }

    private fun visibleFragments(fm: FragmentManager): List<Fragment> = fm.fragments.filter { it.isVisible && it.view!!.getGlobalVisibleRect(Rect()) }
        .flatMap { listOf(it) + visibleFragments(it.childFragmentManager) }

    private fun png(file: File) {
        val decor = top.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(decor.width, 1), maxOf(decor.height, 1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap).apply { drawColor(Color.WHITE) }
        decor.draw(canvas)
        // Each window over the activity (dialogs, then popups) where the window manager put it (its gravity, size and
        // offsets); as there, the screen is dimmed once, behind the topmost window that asks for a dim
        val windows = dialogs().map { it.window!!.decorView } + popups()
        val dim = windows.indexOfLast { (it.layoutParams as WindowManager.LayoutParams).flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0 }
        windows.forEachIndexed { i, window ->
            if (i == dim) canvas.drawColor(Color.argb(((window.layoutParams as WindowManager.LayoutParams).dimAmount * 255).toInt(), 0, 0, 0))
            val at = IntArray(2).also(window::getLocationOnScreen)
            canvas.save(); canvas.translate(at[0].toFloat(), at[1].toFloat()); window.draw(canvas); canvas.restore()
        }
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: $file")
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            System.setProperty("start.steps", args.joinToString("\n"))
            // A window that wraps its content is as large as its content and placed at its gravity, as the window manager
            // does (by default Robolectric gives every window the whole display)
            System.setProperty("robolectric.windowManager.useRequestedSize", "true")
            // Robolectric reads android-all from the local Maven repository, the one that holds JUnit
            val junitJar = File(JUnitCore::class.java.protectionDomain.codeSource.location.toURI())
            System.setProperty("maven.repo.local", junitJar.parentFile.parentFile.parentFile.parentFile.path)
            // The health-server stand-in runs in this JVM before the app; the app reads its URL from the setting
            System.setProperty(HealthServer.URL_PROPERTY, HealthServer.start().toString())
            System.setProperty("healthserver.log", "true") // the stand-in prints each request it answers
            System.setProperty(ExperimentServer.URL_PROPERTY, ExperimentServer.start().toString()) // and the A/B-testing server's
            System.setProperty("experimentserver.log", "true")
            // So does the push-server stand-in, which the push SDK reaches through its setting
            System.setProperty(PushServer.URL_PROPERTY, PushServer.start().toString())
            System.setProperty("pushserver.log", "true")
            val result = JUnitCore().run(StartApp::class.java)
            result.failures.forEach { println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
