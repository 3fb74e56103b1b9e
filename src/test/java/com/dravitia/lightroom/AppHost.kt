package com.dravitia.lightroom

import android.accounts.AccountManager
import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import catalogserver.CatalogServer
import com.dravitia.lightroom.ui.activities.MainActivity
import com.dravitia.lightroom.ui.activities.SplashActivity
import com.obriria.afbilling.R as LibR
import com.obriria.data.AFDataManager
import com.obriria.db.shared.preferences.AFSharedPreferencesManager
import java.nio.file.Path
import java.nio.file.Paths
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The parts of Android that Robolectric leaves to the test: the manifest's content providers, started activities. */
object AppHost {
    private val app get() = RuntimeEnvironment.getApplication()
    /** The catalogue stand-in of the running test. */
    var server: CatalogServer? = null
        private set

    /**
     * The app as it starts, with the catalogue stand-in serving [data]: its providers, then the store configuration of
     * its remote defaults.
     */
    fun start(data: Path = Paths.get("stubs/catalogserver/data")) {
        server = CatalogServer(data, 0).start()
        System.setProperty("catalog.base.url", server!!.baseUrl)
        startProviders()
        awaitMain { AFDataManager.getInstance().configuration.spots.isNotEmpty() }
    }

    fun stop() {
        server?.stop()
        System.clearProperty("catalog.base.url")
    }

    /** Skipped sign-in with the tutorial done: the "New session" paywall, closed unpaid, then the main screen. */
    fun mainAfterPaywall(): MainActivity {
        AFSharedPreferencesManager.getInstance().putUserSkipperSignIn(true)
        AFSharedPreferencesManager.getInstance().putTutorialCompleted(true)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        launchStarted()!!.findViewById<View>(LibR.id.btnClose).performClick()
        return launchStarted() as MainActivity
    }

    /** The main screen's navigation host. */
    fun navHost(main: FragmentActivity) = main.supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment

    /** Answers the account chooser that [activity] started last with the account [email]. */
    fun answerAccountChooser(activity: Activity, email: String) {
        val chooser = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, email))
    }

    /** Creates the manifest's content providers (e.g. FacebookInitProvider), as Android does when the process starts. */
    fun startProviders() {
        // A new process has no FileProvider roots cached; Robolectric keeps those of the last test's folders
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
        val flags = PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA
        app.packageManager.getPackageInfo(app.packageName, flags).providers?.forEach {
            Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it)
        }
    }

    /** Launches the activity that [intent] names or resolves to, as Android does for a started activity. */
    fun launch(intent: Intent): Activity {
        val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity::class.java), intent).setup().get()
    }

    /** The activity started last, launched; null when none was started. */
    fun launchStarted(): Activity? = shadowOf(app).nextStartedActivity?.let { launch(it) }

    /** Runs the main looper, and waits for work off it, until [done] or [timeoutMillis] have passed. */
    fun awaitMain(timeoutMillis: Long = 10_000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMillis
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
