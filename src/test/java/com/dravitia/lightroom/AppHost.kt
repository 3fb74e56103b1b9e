package com.dravitia.lightroom

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import androidx.core.content.FileProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The parts of Android that Robolectric leaves to the test: the manifest's content providers, started activities. */
object AppHost {
    private val app get() = RuntimeEnvironment.getApplication()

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

    /** Runs the main looper, and waits for work off it, until [done] or 10 seconds have passed. */
    fun awaitMain(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
