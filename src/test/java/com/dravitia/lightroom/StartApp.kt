package com.dravitia.lightroom

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start (README: ./start), not a test: starts the catalogue stand-in and launches the app from its manifest's
 * launcher activity under LGHTROOM, follows the activities it starts, runs the main looper until it rests, prints
 * which activity and fragments show and saves a PNG of the screen (system property start.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        AppHost.start()
        var activity = AppHost.launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val looper = shadowOf(Looper.getMainLooper())
        var quiet = 0
        val deadline = System.currentTimeMillis() + 60_000
        // At rest: one second without a task on the main looper or a started activity
        while (quiet < 10 && System.currentTimeMillis() < deadline) {
            looper.idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
            val started = AppHost.launchStarted()
            quiet = if (started == null && looper.nextScheduledTaskTime == Duration.ZERO) quiet + 1 else 0
            activity = started ?: activity
        }
        println("Application: ${app.javaClass.name}" + if (quiet < 10) " (the main looper did not rest in 60 s)" else "")
        println("Activity: ${activity.javaClass.name}")
        println("Fragments: " + ((activity as? FragmentActivity)?.supportFragmentManager?.let(::shown) ?: "none"))
        val png = File(System.getProperty("start.png", "start.png"))
        save(activity, png)
        println("Screen: ${png.absolutePath}")
        AppHost.stop()
    }

    /** The fragments that show, each with the ones it holds in brackets. */
    private fun shown(manager: FragmentManager): String = manager.fragments.filter(Fragment::isVisible)
        .joinToString { f -> f.javaClass.simpleName + shown(f.childFragmentManager).let { if (it.isEmpty()) "" else " [$it]" } }

    private fun save(activity: Activity, png: File) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
